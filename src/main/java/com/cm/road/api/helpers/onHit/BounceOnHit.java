/*
 * Pushes two overlapping enemies apart. Each gets a bounce velocity along the line between their
 * centres, weighted by the other's mass, and both are nudged a tenth of that distance apart. Their
 * y speeds are then averaged and each takes the other's side damage.
 */
package com.cm.road.api.helpers.onHit;

import com.badlogic.gdx.math.Vector2;
import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectType;

public final class BounceOnHit implements HitListener
{
    public static final BounceOnHit INSTANCE = new BounceOnHit();
    Vector2 tempVectorA = new Vector2();
    Vector2 tempVectorB = new Vector2();

    private RaceApi raceApi = GameApplication.getService(RaceApi.class);

    private BounceOnHit() {
    }

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        if (thisObj.isNotType(ObjectType.Enemy))
            return;
        if (otherObj.isNotType(ObjectType.Enemy))
            return;

        if (Rect.overlaps(thisObj.rect, otherObj.rect))
        {
            tempVectorA.set(thisObj.rect.position);
            tempVectorA.add(thisObj.rect.width / 2, thisObj.rect.height / 2);
            tempVectorB.set(otherObj.rect.position);
            tempVectorB.add(otherObj.rect.width / 2, otherObj.rect.height / 2);
            // tempVectorA now points from the other object's centre to this one's.
            tempVectorA.sub(tempVectorB);

            // The two shares sum to 2; masses 1 and 3 give this object 1.5 and the other 0.5, so
            // the lighter one bounces harder.
            float thisObjShare = otherObj.mass * 2.0f / (thisObj.mass + otherObj.mass);
            float otherObjShare = thisObj.mass * 2.0f / (thisObj.mass + otherObj.mass);

            thisObj.speedBounce.set(tempVectorA.x * thisObjShare, tempVectorA.y * thisObjShare);
            otherObj.speedBounce.set(-tempVectorA.x * otherObjShare, -tempVectorA.y * otherObjShare);

            // Separates by a tenth of the centre offset each way: an offset of (40, 0) moves this
            // object +4 in x and the other -4.
            tempVectorA.scl(0.1f);
            thisObj.rect.translate(tempVectorA);
            tempVectorA.scl(-1);
            otherObj.rect.translate(tempVectorA);

            // make enemies have the same speed
            float y = (thisObj.speed.y + otherObj.speed.y) * 0.5f;
            thisObj.speed.y = y;
            otherObj.speed.y = y;

            // Damage is mutual and always sideDamage, whichever side made contact.
            raceApi.applyDamage(otherObj, thisObj.sideDamage, thisObj);
            raceApi.applyDamage(thisObj, otherObj.sideDamage, otherObj);
        }
    }
}
