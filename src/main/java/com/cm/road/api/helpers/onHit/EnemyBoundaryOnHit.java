/*
 * Gives an enemy-side object damage equal to its full hp when it touches the part of this object
 * whose y is under 1334, clipping this object's rect at that line before the overlap test.
 */
package com.cm.road.api.helpers.onHit;

import cm.common.gdx.app.GameApplication;
import com.cm.road.annotation.AOnHit;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectSide;

@AOnHit
public final class EnemyBoundaryOnHit implements HitListener
{
    public static EnemyBoundaryOnHit INSTANCE = new EnemyBoundaryOnHit();
    private RaceApi raceApi = GameApplication.getService(RaceApi.class);

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        if (otherObj.type.side != ObjectSide.Enemy) return;

        float boundingBoxHeight = 1334 - thisObj.rect.position.y;
        if (boundingBoxHeight <= 0) return;
        // Whole rect under the line: damage with no overlap test. Otherwise, e.g. y 1300 with
        // height 100, a copy 34 high is tested.
        if (boundingBoxHeight > thisObj.rect.height)
            raceApi.applyDamage(otherObj, otherObj.health.hp, thisObj);
        else {
            Rect rect = new Rect(thisObj.rect);
            rect.height = (int) boundingBoxHeight;
            if (Rect.overlaps(rect, otherObj.rect))
                raceApi.applyDamage(otherObj, otherObj.health.hp, thisObj);
        }
    }
}
