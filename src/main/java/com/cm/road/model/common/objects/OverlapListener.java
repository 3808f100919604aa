/*
 * Callback for an object and another object it meets; GameObject keeps these in its
 * removeListeners list.
 */
package com.cm.road.model.common.objects;

public interface OverlapListener {
    public void onOverlap(GameObject me, GameObject other);
}
