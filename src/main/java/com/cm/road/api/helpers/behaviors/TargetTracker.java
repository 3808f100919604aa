/*
 * Keeps a target for its object. When there is no target, or the current one stops matching the
 * filter rect under enemyOrAreaMatcher, it picks the first matching race object in y order. An
 * overlap with the current target, or a self-overlap, clears the target so the next update picks
 * again.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.OverlapListener;
import com.cm.road.model.common.objects.UpdateListener;

import java.util.ArrayList;
import java.util.Comparator;

public class TargetTracker implements OverlapListener, UpdateListener {

    public GameObject target;

    private Rect targetFilter;

    public TargetTracker(Rect targetFilter) {
        this.targetFilter = targetFilter;
    }

    @Override
    public final void onUpdate(GameObject object, float delta) {
        if (target == null || !ArrayUtils.matches(target, targetFilter, RaceGenerationApi.enemyOrAreaMatcher)) {
            final ArrayList<GameObject> objects = GameApplication.getService(RaceApi.class).objects;
            // The sort runs in place on RaceApi's shared list, so the list's order changes for
            // every other reader too.
            ArrayUtils.sort(objects, byDistance);

            target = ArrayUtils.findFirst(objects, targetFilter, RaceGenerationApi.enemyOrAreaMatcher);
        }
    }

    /**
     * Only y is compared, so the object with the lowest y sorts first.
     */
    final static Comparator<GameObject> byDistance = new Comparator<GameObject>() {
        @Override
        public final int compare(GameObject o1, GameObject o2) {
            return MathUtils.compareFloats(o1.rect.getY(), o2.rect.getY());
        }
    };

    @Override
    public final void onOverlap(GameObject source, GameObject target) {
        if (this.target == target || source == target) {
            this.target = null;
        }
    }

}
