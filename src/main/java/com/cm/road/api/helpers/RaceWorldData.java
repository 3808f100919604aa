/*
 * Static geometry of the race track: five lanes whose centers come from one of three column sets
 * picked by laneIndex, helpers that clamp, center and assign objects to lanes on the 660-wide road
 * starting at x 45, and bounds rectangles derived from that road.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.MathUtils;

import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;

public final class RaceWorldData {

    @SuppressWarnings("WeakerAccess")
    public enum Lanes {
        LANE1(97, 104, 104),
        LANE2(235, 237, 237),
        LANE3(375, 375, 375),
        LANE4(515, 513, 513),
        LANE5(653, 645, 645);

        // Центр полосы для каждого значения laneIndex
        private int[] centers = new int[3];

        Lanes(int center0, int center1, int center2) {
            centers[0] = center0;
            centers[1] = center1;
            centers[2] = center2;
        }

        public final int getCenter() {
            // laneIndex must be 0, 1 or 2, since each lane holds three centers; with index 1,
            // LANE2 gives 237.
            return centers[laneIndex];
        }
    }


    final static Rect baseBounds;

    @SuppressWarnings("WeakerAccess")
    public static float leftOffset = (ScreenHelper.BUILD_SCREEN_WIDTH - 750) / 2f;

    static int laneIndex = 0;

    public static void setLaneIndex(int laneIndex) {
        RaceWorldData.laneIndex = laneIndex;
    }

    public static boolean clampPosition(GameObject object) {
        // Ось x: позиция. Объект не должен выходить за края дорожки: от 45 до 705.

        final float left = object.rect.getX();
        // The left edge stays within [45, 705 - width], so the right edge never passes 705; width
        // 100 at x 650 becomes 605 and the method returns true.
        object.rect.setX(MathUtils.clampFloat(left, 45, 705 - object.rect.width));

        return object.rect.getX() != left;
    }

    public static float[] getLaneCenters() {
        return new float[]{Lanes.LANE1.getCenter(), RaceWorldData.Lanes.LANE2.getCenter(),
                Lanes.LANE3.getCenter(), RaceWorldData.Lanes.LANE4.getCenter(), RaceWorldData.Lanes.LANE5.getCenter()
        };
    }

    /**
     * Returns the first lane whose center lies in the object's [left, right) span; with laneIndex
     * 0, an object at x 200 and width 80 covers 235 and gets LANE2. A null object or no match
     * gives LANE1.
     */
    public static Lanes findLane(GameObject object) {

        if (object != null) {
            float objectCenter;
            float objectLeft = object.rect.position.x;
            float objectRight = objectLeft + object.rect.width;

            //
            // Проверим все полосы на совпадение с полосой объекта
            //
            for (RaceWorldData.Lanes lane : RaceWorldData.Lanes.values()) {
                objectCenter = lane.getCenter();
                if (objectCenter >= objectLeft && objectCenter < objectRight) {
                    return lane;
                }
            }
        }

        return Lanes.LANE1;
    }

    public static Rect getBaseBounds() {
        return baseBounds;
    }

    static {
        //
        // Основная граница дороги
        //
        baseBounds = new Rect(45, 0, 750 - 45 - 45, 1334);

    }


    /**
     * Static initializers run in textual order, so the static block above has already set
     * baseBounds; y here is 1334 - 200 = 1134.
     */
    public static final Rect bottomBounds = new Rect(baseBounds.getX(), baseBounds.getHeight() - 200, baseBounds.getWidth(), 450);
    public final Rect topBounds = new Rect(baseBounds.getX(), baseBounds.getHeight(), baseBounds.getWidth(), 250);

    public static void centerInTrack(GameObject object) {
        // Width 100 gives x = 45 + (660 - 100) / 2 = 325.
        object.rect.setX(45 + (660 - object.rect.getWidth()) * 0.5f);
    }

    /**
     * Grows the road by 200 on each side and 300 above and below, giving x -155, width 1060 and
     * height 1934.
     */
    public final Rect wideBounds = new Rect(baseBounds.getX() - 200, baseBounds.getY() - 300, baseBounds.getWidth() + 400, baseBounds.getHeight() + 600);

    public final Rect shiftedBounds = new Rect(wideBounds).translate(0, -375);

    public final Rect lowerBounds = new Rect(baseBounds.getX(), baseBounds.getY(), baseBounds.getWidth(), baseBounds.getHeight() - 300);

    public int pendingCount = 0;


}
