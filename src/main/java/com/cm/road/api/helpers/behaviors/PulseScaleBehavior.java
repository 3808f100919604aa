/*
 * Grows an object centered on the player, then moves it up past the base bounds and kills it.
 * During the 0.8-second grow phase, the rect and image scale linearly from texture size to 1.6
 * times that size. In this phase the physics body is also released and the object passed to
 * RaceGenerationApi.bonusObjects. The hold phase then lifts the object over 1.8 seconds from where
 * growth ended to just above the top of the base bounds, and sets hp to zero.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.link.BodyImageActor;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class PulseScaleBehavior implements UpdateListener {

    private final float GROW_TIME = 0.8f;
    private final float HOLD_TIME = 1.8f;
    private final float PEAK_SCALE = 1.6f;

    private final int PHASE_GROW = 0;
    private final int PHASE_HOLD = 1;
    private final int PHASE_SHRINK = 2;

    private int phase = PHASE_GROW;
    private float anchorY = 0;
    private float elapsed = 0;

    private RaceApi raceApi;
    public PulseScaleBehavior() {
        this.raceApi = GameApplication.getService(RaceApi.class);
    }

    private int frameCounter=0;

    @Override
    public final void onUpdate(GameObject object, float dt) {
        if (phase == PHASE_GROW) {
            elapsed += dt;

            // At 0.4 seconds, t is 0.5 and the scale is 1.3.
            float t = Math.min(elapsed, GROW_TIME) / GROW_TIME;
            float scale = 1 + t * (PEAK_SCALE - 1);

            object.rect.setSize(scale * object.texture.getWidth(), scale * object.texture.getHeight());

            object.alignTo(raceApi.playerObject, Align.CENTER);

            final BodyImageActor actor = (BodyImageActor) object.uiGroup;
            // The image is resized to the model's rect, so the drawn size follows the scaled rect.
            actor.image.setSize(((GameObject) actor.model).rect.getWidth(), ((GameObject) actor.model).rect.getHeight());

            frameCounter++;
            // The counter reaches 2 every third frame, so the body release and bonusObjects.accept
            // run every third frame and once more on the frame growth ends.
            if(frameCounter%3==2 || elapsed>GROW_TIME) {
                frameCounter=0;
                object.box2dBody.release();
                RaceGenerationApi.bonusObjects.accept(object, 0);
            }

            if (elapsed > GROW_TIME) {
                // Time beyond the grow limit is carried into the hold phase, which runs in the
                // same frame.
                dt = elapsed - GROW_TIME;
                phase = PHASE_HOLD;
                elapsed = 0;

                anchorY = object.rect.getY();
            }

        }
        if (phase == PHASE_HOLD) {
            elapsed += dt;

            final float startY = anchorY;

            // The end y is the top of the base bounds plus the object's height, so the object ends
            // fully above that top.
            final float endY = RaceWorldData.getBaseBounds().getMaxY() + object.rect.getHeight();

            float t = Math.min(elapsed, HOLD_TIME) / HOLD_TIME;

                float currentY = endY - startY;


            currentY *= t;

            currentY += startY;
            object.rect.setY(currentY);

            if (elapsed > HOLD_TIME) {
                phase = PHASE_SHRINK;
                elapsed = 0;

                // No branch handles PHASE_SHRINK, so after hp is set to zero, later updates leave
                // the object unchanged.
                object.health.hp = 0;
            }
        }
    }
}
