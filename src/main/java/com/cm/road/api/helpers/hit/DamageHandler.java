/*
 * On a self-overlap, switches the source's alert actor to state 5; the source's uiGroup must be a
 * RocketAlertActor.
 */
package com.cm.road.api.helpers.hit;

import com.cm.road.link.RocketAlertActor;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.OverlapListener;

public final class DamageHandler implements OverlapListener {
    public static DamageHandler instance = new DamageHandler();

    @Override
    public final void onOverlap(GameObject source, GameObject target) {
        if (source == target) {
            ((RocketAlertActor)source.uiGroup).setState(5);
        }
    }

}
