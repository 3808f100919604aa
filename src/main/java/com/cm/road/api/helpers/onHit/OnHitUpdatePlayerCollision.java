/*
 * Resolves contact between the player and an enemy while the race is not boosting. Both get a
 * bounce velocity, then a sector is chosen from the angle of the offset between their centres. The
 * player is moved flush against the enemy's edge on that side and mutual damage follows. Up or
 * down contacts use plain damage; left or right ones use sideDamage and also report the enemy to
 * MissionGoalTracker.
 */
package com.cm.road.api.helpers.onHit;

import com.badlogic.gdx.math.Vector2;
import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import com.cm.road.api.RaceApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectType;

public final class OnHitUpdatePlayerCollision implements HitListener
{
    public static final OnHitUpdatePlayerCollision INSTANCE = new OnHitUpdatePlayerCollision();

    private Vector2 tempVectorA = new Vector2();
    private Vector2 tempVectorB = new Vector2();

    private RaceApi raceApi = GameApplication.getService(RaceApi.class);
    private MissionGoalTracker objectResolver = GameApplication.getService(MissionGoalTracker.class);

    private OnHitUpdatePlayerCollision() {}

    /**
     * Both objects take damage from each other: damage for top or bottom contact, sideDamage for
     * left or right.
     */
    private void resolveCollision(GameObject thisObj, GameObject otherObj, boolean isTopOrBottom) {
        if (!isTopOrBottom) objectResolver.onObjectAdded(otherObj);
        raceApi.applyDamage(otherObj, isTopOrBottom ? thisObj.damage : thisObj.sideDamage, thisObj);
        raceApi.applyDamage(thisObj, isTopOrBottom ? otherObj.damage : otherObj.sideDamage, otherObj);
    }

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        // While boosting this listener applies no bounce, separation or damage.
        if (thisObj.isNotType(ObjectType.Player) || otherObj.isNotType(ObjectType.Enemy) || raceApi.boosting)
            return;

        if (Rect.overlaps(thisObj.rect, otherObj.rect))
        {
            tempVectorA.set(thisObj.rect.position);
            tempVectorA.add(thisObj.rect.width / 2, thisObj.rect.height / 2);
            tempVectorB.set(otherObj.rect.position);
            tempVectorB.add(otherObj.rect.width / 2, otherObj.rect.height / 2);
            tempVectorA.sub(tempVectorB);

            // The player's bounce is horizontal only, 1.2 times the x offset; the enemy is knocked
            // the other way on both axes at 2.5 times.
            thisObj.speedBounce.set(tempVectorA.x * 1.2f, 0);
            otherObj.speedBounce.set(-tempVectorA.x * 2.5f, -tempVectorA.y * 2.5f);

            // Vector2.angle gives degrees counterclockwise from +x, and 450 - angle mod 360 makes
            // it clockwise from +y. Offset (0, -50) has angle 270, giving 180, which is DOWN;
            // (-50, 0) gives 270, LEFT; (50, 0) gives 90, RIGHT.
            Sector sector = Sector.get((360 - (int) tempVectorA.angle() + 90) % 360);
            switch (sector)
            {
                case DOWN: {
                    // The player's max y is put on the enemy's y; the enemy's translate then reads
                    // the player's moved edge.
                    thisObj.rect.translate(0, otherObj.rect.getY() - thisObj.rect.getMaxY());
                    otherObj.rect.translate(0, thisObj.rect.getMaxY() - otherObj.rect.getY());
                    resolveCollision(thisObj, otherObj, true);
                } break;
                case LEFT: {
                    // The player's max x is put on the enemy's x, leaving the player on the
                    // enemy's smaller-x side.
                    thisObj.rect.translate(otherObj.rect.getX() - thisObj.rect.getMaxX(), 0);
                    otherObj.rect.translate(thisObj.rect.getMaxX() - otherObj.rect.getX(), 0);
                    resolveCollision(thisObj, otherObj, false);
                } break;
                case RIGHT: {
                    // The player's x is put on the enemy's max x.
                    thisObj.rect.translate(otherObj.rect.getMaxX() - thisObj.rect.getX(), 0);
                    otherObj.rect.translate(thisObj.rect.getX() - otherObj.rect.getMaxX(), 0);
                    resolveCollision(thisObj, otherObj, false);
                } break;
                case UP: {
                    // The player's y is put on the enemy's max y.
                    thisObj.rect.translate(0, otherObj.rect.getMaxY() - thisObj.rect.getY());
                    otherObj.rect.translate(0, thisObj.rect.getY() - otherObj.rect.getMaxY());
                    resolveCollision(thisObj, otherObj, true);
                } break;
            }
        }
    }

    /**
     * Angle ranges in degrees clockwise from +y, as mapped in onHit, tried in declaration order.
     */
    enum Sector
    {
        DOWN(165, 30),
        LEFT(195, 160),
        RIGHT(5, 160),
        UP(0, 0);

        private float start;
        private float endAngle;

        /**
         * Stored as the min and max of start and start + offset: DOWN 165 to 195, LEFT 195 to 355,
         * RIGHT 5 to 165, UP only 0.
         */
        Sector(float startAngle, float offset)
        {
            float start = startAngle < 0 ? 360 + startAngle : startAngle;
            float end = offset + startAngle;
            this.start = Math.min(start, end);
            this.endAngle = Math.max(start, end);
        }

        /**
         * Returns the first sector whose range holds the angle per MathUtils.isFloatInRange, so
         * angles such as 2 or 358 reach the UP fallback.
         */
        public static Sector get(float angle)
        {
            for (Sector sector: Sector.values())
            {
                if (MathUtils.isFloatInRange(angle, sector.start, sector.endAngle))
                    return sector;
            }
            // angles outside every sector count as UP
            return UP;
        }
    }
}
