/*
 * Counts down a time taken from a SmoothingValue. Once the time drops below zero, it tests a
 * filter on the object on each update until the filter returns true, which restarts the countdown.
 * setTimer and setFilter return this, so calls can be chained.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.util.Predicate;
import cm.common.util.SmoothingValue;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class TimedEffect implements UpdateListener {

    public SmoothingValue timerSource;
    protected Predicate<GameObject> filter;
    private float remaining;

    private void resetTimer() {
        // setTimer must be called before any filter can pass, since this line reads timerSource.
        remaining = timerSource.factor;
    }

    @SuppressWarnings("unchecked")
    public final <T extends TimedEffect> T setTimer(SmoothingValue timer) {
        this.timerSource = timer;
        resetTimer();
        return (T) this;
    }
    @SuppressWarnings("unchecked")
    public final <T extends TimedEffect> T setFilter(Predicate<GameObject> filter) {
        this.filter = filter;
        return (T) this;
    }

    @Override
    public final void onUpdate(GameObject object, float dt) {
        remaining -= dt;
        if (remaining < 0) {
            // Without a filter, the timer stays expired and nothing happens.
            final boolean success = filter != null ? filter.test(object) : false;
            if (success) {
                resetTimer();
            }
        }
    }

}
