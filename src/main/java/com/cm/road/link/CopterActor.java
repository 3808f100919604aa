/*
 * Builds a helicopter visual for a game object from a cached "copter" spine animation, a rotor
 * image and two light bars that appear only once the object has taken damage. linkModel sizes the
 * group, tilts the animation and rotor by the sign of the object's x, and places the lights. act
 * shows or hides the lights and does nothing while the race is paused. remove detaches the spine
 * actor.
 */
package com.cm.road.link;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_TOP;

import cm.common.gdx.app.ServiceLocator;
import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.utils.Align;
import com.cm.road.api.RaceApi;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.SpineCache;
import com.cm.road.spine.race.ClipProgressImage;
import com.cm.road.spine.race.PairImage;
import com.cm.road.gen.Region.cars_enemy;
import com.cm.road.gen.Region.ui;
import com.cm.road.model.common.objects.GameObject;

public class CopterActor extends ModelLinkGroup {
    private SpineActor copterActor;
    private PairImage rotorSprite = (PairImage) ActorBuilders.actor(this, new PairImage())
            .image(cars_enemy.dailybg).build();
    private ClipProgressImage leftLight, rightLight;

    private RaceApi raceApi;

    /**
     * The rotor's origin is set to its centre so the later 60 degree rotations turn it in place.
     */
    public CopterActor() {
        rotorSprite.setOrigin(rotorSprite.getWidth() * 0.5f, rotorSprite.getHeight() * 0.5f);
        leftLight = (ClipProgressImage) ActorBuilders.actor(this, new ClipProgressImage())
                .image(ui.life_full)
                .alpha(0.4f).build();
        rightLight = (ClipProgressImage) ActorBuilders.actor(this, new ClipProgressImage())
                .image(ui.life_full).build();

    }

    @Override
    public final void linkModel(GameObject model) {

        super.linkModel(model);
        // act reads raceApi, which is fetched here, so linkModel must run before the first act
        // call.
        raceApi = ServiceLocator.getService(RaceApi.class);
        float w = ((GameObject) this.model).rect.width;
        float h = ((GameObject) this.model).rect.height;
        this.setSize(w, h);
        // If the cache yields no spine actor, the group is still sized, but the rotor and lights
        // keep whatever placement they had before.
        this.copterActor = SpineCache.acquire("copter");
        if (this.copterActor != null) {
            copterActor.setPosition(w * 0.5f, h * 0.5f);
            copterActor.setAnimation("idle", true);
            // Objects with x above zero get +60 degrees and a rotor 50 right of centre. At zero or
            // below they get -60 degrees and a rotor 25 left of centre. In both cases the rotor
            // sits 90 below the centre.
            if (((GameObject) this.model).rect.getX() > 0) {
                copterActor.setRotation(60);
                this.rotorSprite.setRotation(60);
                this.rotorSprite.setPosition(w * 0.5f + 50, h * 0.5f - 90, Align.center);
            } else {
                copterActor.setRotation(-60);
                this.rotorSprite.setRotation(-60);
                this.rotorSprite.setPosition(w * 0.5f - 25, h * 0.5f - 90, Align.center);
            }
            this.addActor(copterActor);
            rightLight.link((GameObject) this.model);
            // Stretches both lights to 70 percent of the group width: with w 200 and a light 100
            // wide, the scale is 200 / 100 * 0.7 = 1.4.
            float scale = w / rightLight.getWidth() * 0.7f;
            rightLight.setScaleX(scale);
            leftLight.setScaleX(scale);
            // The left light's top centre goes to (w/2, -60), below the group's origin, and the
            // right light is then centred on it so the two overlap.
            CreateHelper.alignInBounds(leftLight, w * 0.5f, -60, CENTER_TOP);
            CreateHelper.alignToTarget(rightLight, leftLight, CENTER);

        }
    }

    @Override
    public void act(float delta) {
        if (!raceApi.paused) {
            super.act(delta);
            // The lights show only while the health ratio is below 1, that is after any damage. A
            // null model keeps them hidden.
            boolean isDamaged = this.model != null && ((GameObject) this.model).health.getRatio() < 1;
            leftLight.setVisible(isDamaged);
            rightLight.setVisible(isDamaged);
        }
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }

    @Override
    public boolean remove() {
        // Detaches the spine actor and clears the field so that the next linkModel acquires a
        // fresh one.
        if (copterActor != null) {
            copterActor.remove();
            copterActor = null;
        }
        return super.remove();
    }
}
