/*
 * Shows the warning and launch animations for an incoming rocket, driven by an integer state set
 * from outside. linkModel fetches RaceApi and sets state 1. While the race is not paused, act
 * keeps the group in front of its siblings and reacts once to state 2 or 4, then moves to state 6
 * so nothing repeats. setState(5) and remove detach whichever animation is showing.
 */
package com.cm.road.link;

import cm.common.gdx.app.ServiceLocator;
import com.cm.road.api.RaceApi;
import com.cm.road.api.SoundApi;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.SpineCache;
import com.cm.road.model.common.objects.GameObject;

public class RocketAlertActor extends ModelLinkGroup {
    /**
     * Shared by all instances of this class. It is separate from EnemyHud's own throttle field.
     */
    private static long lastAlertMillis = 0;
    private RaceApi raceApi;
    private int state;
    private SpineActor alertActor;

    /**
     * State 5 only removes the animation. Every other value is just stored and handled in the next
     * unpaused act.
     */
    public final void setState(int newState) {
        if (newState == 5 && this.alertActor != null) {
            this.alertActor.remove();
            this.alertActor = null;
        }
        this.state = newState;
    }

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        raceApi = ServiceLocator.getService(RaceApi.class);
        this.state = 1;
    }

    @Override
    public void act(float delta) {
        if (!raceApi.paused) {
            super.act(delta);
            (this).toFront();
            switch (this.state) {
                case 2: // rocket missle
                    alertActor = SpineCache.acquire("misslealert");
                    if (alertActor != null) {
                        long current = System.currentTimeMillis();
                        // The sound plays at most once per 250 ms across all rocket alerts. A
                        // suppressed sound still shows the animation.
                        if (lastAlertMillis == 0 || (lastAlertMillis + 250) < current) {
                            ServiceLocator.getService(SoundApi.class).playEventSound(alertActor);
                            lastAlertMillis = current;
                        }
                        // Both animations are centred on the model's width at y 0 of this group.
                        this.alertActor.setPosition(((GameObject) this.model).rect.width * 0.5f, 0);
                        this.alertActor.setAnimation("idle", true);
                        this.addActor(alertActor);
                    }
                    this.state = 6;
                    break;
                case 4:// start rocket
                    if (this.alertActor != null) {
                        // The warning is detached before the rocket animation takes the same
                        // field. The rocket sound is not throttled.
                        this.removeActor(this.alertActor);
                        this.alertActor.remove();
                    }
                    this.alertActor = SpineCache.acquire("rocket");
                    if (this.alertActor != null) {
                        ServiceLocator.getService(SoundApi.class).playEventSound(alertActor);
                        this.addActor(this.alertActor);
                        this.alertActor.setPosition(((GameObject) this.model).rect.width * 0.5f, 0);
                        this.alertActor.setAnimation("idle", true);
                    }
                    this.state = 6;
                    break;
            }

        }
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }

    @Override
    public boolean remove() {
        if (alertActor != null) {
            alertActor.remove();
            alertActor = null;
        }
        return super.remove();
    }
}
