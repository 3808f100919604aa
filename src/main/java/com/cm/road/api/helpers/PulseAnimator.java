/*
 * Pulses a scene2d actor from a background thread: every two seconds it posts a short
 * scale-up-and-back action to the application thread. A static map keeps one running animator per
 * actor, and start stops any previous one first. stop sets the volatile flag, so the worker loop
 * exits and drops its actor reference.
 */
package com.cm.road.api.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

import java.util.HashMap;

public final class PulseAnimator implements Runnable {

    private static HashMap<Actor, PulseAnimator> pulsers = new HashMap<Actor, PulseAnimator>();
    private Actor actor;
    private volatile boolean stopped;

    private PulseAnimator(Actor actor) {
        this.actor = actor;
        ActorTree.fillParent(actor);
        this.stopped = false;
    }

    public static void start(Actor actor) {
        stop(actor);
        final PulseAnimator animator = new PulseAnimator(actor);
        pulsers.put(actor, animator);
        new Thread(animator).start();
    }

    public static void stop(Actor actor) {
        final PulseAnimator animator = pulsers.get(actor);
        if (animator != null) {
            animator.stopped = true;
            pulsers.remove(actor);
        }
    }

    @Override
    public final void run() {
        // Starting one second in the past makes the first pulse fire about one second after start.
        long timer = System.currentTimeMillis() - 1000L;
        final long pulseTime = 2000;
        while (!stopped) {
            if (System.currentTimeMillis() - timer > (float) pulseTime) {
                // Advancing by the period, instead of resetting to now, keeps pulses on a fixed
                // two-second grid.
                timer += pulseTime;
                final Actor target = actor;
                // The action is added on the application thread through postRunnable, not from
                // this worker thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        target.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f, null), Actions.scaleTo(1, 1, 0.3f, null)));
                    }
                });
            }
            try {
                // Polling every 30 ms limits how late a pulse or a stop is noticed; an interrupt
                // is printed and the loop continues.
                Thread.sleep(30);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        actor = null;
    }
}
