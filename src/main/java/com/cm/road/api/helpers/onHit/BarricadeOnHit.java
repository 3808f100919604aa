/*
 * Resolves hits where this object is a barricade. A player explosion area deals the barricade its
 * full hp and an enemy takes its own full hp. A player takes its full hp under the original
 * control scheme. Otherwise the player takes the barricade's damage or is pushed sideways with
 * side damage, depending on how much of the barricade's width the car overlaps and how far it
 * reaches vertically.
 */
package com.cm.road.api.helpers.onHit;

import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import com.cm.road.GameSettings;
import com.cm.road.annotation.AOnHit;
import com.cm.road.api.RaceApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectType;

@AOnHit
public final class BarricadeOnHit implements HitListener
{
    public static BarricadeOnHit INSTANCE = new BarricadeOnHit();

    private RaceApi raceApi = GameApplication.getService(RaceApi.class);
    private MissionGoalTracker objectResolver = GameApplication.getService(MissionGoalTracker.class);

    private BarricadeOnHit() {
    }

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        if (!thisObj.isType(ObjectType.Barricade))
            return;
        if (otherObj.isType(ObjectType.ExplosionAreaPlayer))
            raceApi.applyDamage(thisObj, thisObj.health.hp, otherObj);
        else if (otherObj.isType(ObjectType.Enemy))
            raceApi.applyDamage(otherObj, otherObj.health.hp, thisObj);
        else if (otherObj.isType(ObjectType.Player)) {
            // Under the original scheme any contact deals the player's whole hp, with no overlap
            // test.
            if (GameSettings.controlScheme == RaceApi.ControlScheme.ORIGINAL) {
                raceApi.applyDamage(otherObj, otherObj.health.hp, thisObj);
            } else {
                float objDirection = -1;
                float barrierXStart = thisObj.rect.getX();
                float barrierXEnd = barrierXStart + thisObj.rect.width;
                float carXStart = otherObj.rect.getX();
                float carXEnd = carXStart + otherObj.rect.width;

                float totalOverlap;
                // Right edge of the car inside the barricade: overlap runs from the barricade's
                // left edge and direction stays -1 (toward smaller x). Left edge of the car
                // inside: overlap runs to the barricade's right edge and direction becomes 1.
                // Otherwise the car spans the barricade and the overlap is its full width.
                if (carXEnd > barrierXStart && carXEnd <= barrierXEnd) {
                    totalOverlap = carXEnd - barrierXStart;
                } else if (carXStart < barrierXEnd && barrierXStart <= carXStart) {
                    totalOverlap = barrierXEnd - carXStart;
                    objDirection = 1;
                } else {
                    totalOverlap = thisObj.rect.width;
                }

                // share of the barricade's width covered by the car, in percent
                int percentOverlap = (int) MathUtils.remapRange(totalOverlap, 0, thisObj.rect.width, 0, 100);
                // Frontal hit needs over 20 percent overlap and the car's max y no higher than the
                // barricade's y plus a fifth of its height; e.g. car x 70 to 170 on a barricade 0
                // to 100 gives overlap 30, i.e. 30 percent.
                if (percentOverlap > 20 && !(otherObj.rect.getY() + otherObj.rect.height > thisObj.rect.getY() + thisObj.rect.height * 0.2f)) {
                    raceApi.applyDamage(otherObj, thisObj.damage, thisObj);
                } else {
                    objectResolver.onObjectAdded(thisObj);

                    // Moves the car overlap + 2 units along objDirection from its pre-hit x; with
                    // overlap 30, direction 1 and x 70 the car goes to 102, just past the
                    // barricade's end at 100.
                    otherObj.rect.setX(objDirection * (totalOverlap + 2) + carXStart);
                    // Bounce is 15 percent of the player's sideways speed, reversed: speed.x 200
                    // gives speedBounce.x -30.
                    raceApi.playerObject.speedBounce.x = -raceApi.playerObject.speed.x * 0.15f;
                    raceApi.applyDamage(otherObj, thisObj.sideDamage, thisObj);
                }
            }
        }
    }
}
