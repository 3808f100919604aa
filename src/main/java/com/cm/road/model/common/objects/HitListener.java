/*
 * Callback that GameObject.notifyHit invokes, with the hit object as me and the hitter as other.
 */
package com.cm.road.model.common.objects;

public interface HitListener {
    public void onHit(GameObject me, GameObject other);
}
