/*
 * Renders the HUD for a game object. Its pieces are the body sprite with turret and shield
 * overlays taken from the second and third textures, a life bar shown once the object is damaged,
 * and a turret image that follows a child turret's world rotation. Objects carrying EnemyData also
 * get a 1.5 second "minibossalert" animation with a throttled sound. linkModel resets per-link
 * state, assigns images and scales, then realigns. act updates these pieces every frame, and
 * remove drops an alert that is still running. Debug labels and speed arcs are drawn only when the
 * debugUi system property is true.
 */
package com.cm.road.link;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_BOTTOM;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.app.ServiceLocator;
import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.utils.Align;
import com.cm.road.api.SoundApi;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.race.ArcShape;
import com.cm.road.spine.race.ClipProgressImage;
import com.cm.road.spine.race.PairImage;
import com.cm.road.spine.SpineCache;
import com.cm.road.gen.Fonts;
import com.cm.road.gen.Region.ui;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

public class EnemyHud extends ModelLinkGroup {
    /**
     * Shared by every EnemyHud, so the 250 millisecond throttle applies across all instances
     * rather than per enemy.
     */
    private static long lastAlertMillis = 0;
    /**
     * Boolean.valueOf yields true only for "true" in any letter case. The property is read once
     * per instance, at construction.
     */
    boolean debugUi = Boolean.valueOf(System.getProperty("debugUi", "false"));
    public PairImage centerSprite = (PairImage) ActorBuilders.actor(this, new PairImage()).build();
    PairImage turretSprite = (PairImage) ActorBuilders.actor(this, new PairImage())
            .alignToOffset(centerSprite, CENTER, 8, -10)
            .build();
    CImage shieldImage = (CImage) ActorBuilders.image((ActorHolder) this).alignTo(centerSprite, CENTER).build();
    CImage turretImage = (CImage) ActorBuilders.image((ActorHolder) this).build();
    CLabel nameLabel = (CLabel) ActorBuilders.label(this, Fonts.zekton_debug.getAssetData()).visible(debugUi)
            .alignTo(centerSprite, CENTER)
            .build();
    CLabel speedLabel = (CLabel) ActorBuilders.label(this, Fonts.zekton_debug.getAssetData()).visible(debugUi)
            .alignToOffset(centerSprite, CENTER, 0, 50)
            .build();
    CLabel hpLabel = (CLabel) ActorBuilders.label(this, Fonts.zekton_debug.getAssetData()).visible(debugUi)
            .alignToOffset(centerSprite, CENTER, 0, 100)
            .build();
    ArcShape needleSprite = (ArcShape) ActorBuilders.actor(this, new ArcShape())
            .size(150, 150)
            .visible(debugUi)
            .alignTo(centerSprite, CENTER).build();
    ArcShape needleHighlight = (ArcShape) ActorBuilders.actor(this, new ArcShape())
            .size(150, 150)
            .visible(debugUi)
            .alignTo(centerSprite, CENTER).color(255, 255, 0).build();
    /**
     * Sits 10 below the outside bottom centre of the body sprite and starts hidden. act shows it
     * once the object is damaged.
     */
    ClipProgressImage lifeBar = (ClipProgressImage) ActorBuilders.actor(this, new ClipProgressImage())
            .alignToOffset(centerSprite, OUTSIDE_CENTER_BOTTOM, 0, -10)
            .visible(false)
            .image(ui.life_full)
            .alpha(0.4f)
            .build();
    ClipProgressImage lifeBarBackground = (ClipProgressImage) ActorBuilders.actor(this, new ClipProgressImage())
            .alignTo(lifeBar, CENTER)
            .image(ui.life_full)
            .visible(false)
            .build();
    /**
     * Set to the first child of type EnemyTurret found during linkModel. It stays null when there
     * is none, which turns off turret following in act.
     */
    GameObject targetEnemy;
    private SpineActor alertActor;
    /**
     * Seconds left before the alert animation is removed. A value of 0 means no alert is showing.
     */
    private float alertTimer;

    @Override
    public final void linkModel(GameObject model) {
        // Reset first so that an actor relinked to another model keeps no turret or alert from the
        // previous one.
        targetEnemy = null;
        alertActor = null;
        alertTimer = 0;
        turretImage.unsetImage();
        super.linkModel(model);
        centerSprite.setImage(model.texture);
        // Textures wider than 80 get their shadow hidden. The turret sprite follows the same rule.
        centerSprite.setShadowHidden(model.texture.getWidth() > 80);
        turretSprite.setImage(model.texture2);
        turretSprite.setShadowHidden(model.texture2.getWidth() > 80);
        shieldImage.setImage(model.texture3);
        if (model.findAttachment(EnemyData.class) != null) {
            // begin() and end() bracket the scan over the children. end() is still reached after
            // the break, because the break only leaves the loop.
            GameObject[] array = model.children.begin();
            int size = model.children.size;
            for (int i = 0; i < size; i++) {
                if (array[i].type == ObjectType.EnemyTurret) {
                    targetEnemy = array[i];
                    turretImage.setImage(targetEnemy.texture);
                    // The pivot is the horizontal centre at one third of the turret's height, so a
                    // 30 by 60 turret rotates about (15, 20).
                    turretImage.setOrigin(targetEnemy.rect.width / 2f, targetEnemy.rect.height * 0.33333334f);
                    break;
                }
            }
            model.children.end();
            // Only models with EnemyData get the alert. If the cache returns null, no sound plays
            // and alertTimer stays 0.
            alertActor = SpineCache.acquire("minibossalert");
            if (alertActor != null) {
                long current = System.currentTimeMillis();
                // throttle the alert sound when several enemies appear at once
                if (lastAlertMillis == 0 || (lastAlertMillis + 250) < current) {
                    // Example: with a last alert at 1000 ms, a call at 1200 stays silent because
                    // 1250 is not below 1200. A call at 1300 plays and becomes the new mark.
                    ServiceLocator.getService(SoundApi.class).playEventSound(alertActor);
                    lastAlertMillis = current;
                }
                // Centred on the object's width. The y is a fixed value minus the object's y, and
                // act recomputes it every frame while the alert runs.
                alertActor.setPosition(0.5f * ((GameObject) this.model).rect.width, 1164 - ((GameObject) this.model).rect.getY());
                alertActor.setAnimation("idle", true);
                addActor(alertActor);
                // Example: at a frame delta of about 0.0167 seconds, the alert lasts about 90
                // frames.
                alertTimer = 1.5f;
            }
        }
        // Shows the mass until debug mode overwrites it every frame with the speed vector.
        nameLabel.setText(Float.valueOf(model.mass));
        // act reads health through this linked background bar. Both bars are scaled to the body
        // sprite width, so a 200 wide sprite and a 100 wide bar give a scale of 2.
        lifeBarBackground.link(model);
        lifeBarBackground.setScaleX(centerSprite.getWidth() / lifeBarBackground.getWidth());
        lifeBar.setScaleX(centerSprite.getWidth() / lifeBar.getWidth());
        // Called last, after the images and scales are set, so it sees the final sizes.
        realign();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (debugUi) {
            // The checker flag makes the body take a new random tint every frame. The shift and OR
            // keep the upper 24 bits and set the lowest byte to 0xff.
            if (((GameObject) this.model).checker) {
                ColorUtils.applyColor(this.centerSprite, (ColorUtils.randomColor() >>> 8 << 8) | 0xff);
            }
            Vector2 speed = ((GameObject) this.model).speed;
            float len = speed.len();
            // The arcs are sized to the speed magnitude, so a speed of (3, 4) gives 5 by 5.
            needleSprite.setSize(len, len);
            needleHighlight.setSize(len, len);
            needleSprite.setSweepToMinimum();
            // Example: if angle() returns 90, the rotation is 360.
            needleSprite.setRotation(360 - speed.angle() + 90f);
            nameLabel.disableColoring(true);
            speedLabel.disableColoring(true);
            nameLabel.setText(speed);
            speedLabel.setText(((GameObject) this.model).debugInfo);
            hpLabel.setText(((GameObject) this.model).health.hp + "/" + ((GameObject) this.model).health.maxHp);
            realign();
        }
        // Life bar visibility and turret following run only for ObjectType.Enemy. Other types keep
        // the bars as they were last set.
        if (this.model != null && ((GameObject) this.model).type == ObjectType.Enemy) {
            boolean isDamaged = ((GameObject) lifeBarBackground.getModel()).health.getRatio() < 1;
            lifeBarBackground.setVisible(isDamaged);
            lifeBar.setVisible(isDamaged);
            if (this.targetEnemy != null) {
                // Every frame the turret copies the child's world rotation and is re-centred on
                // the body sprite.
                this.turretImage.setRotation(this.targetEnemy.getWorldRotation());
                this.turretImage.setPosition(this.centerSprite.getX(Align.center), this.centerSprite.getY(Align.center), Align.center);
            }
        }
        if (this.alertTimer > 0) {
            // The alert is removed on the first frame its timer reaches zero or below, for example
            // 0.01 minus 0.0167.
            this.alertTimer -= delta;
            if (this.alertActor != null) {
                this.alertActor.toFront();
                this.alertActor.setPosition(0.5f * ((GameObject) this.model).rect.width, 1164 - ((GameObject) this.model).rect.getY());
                if (this.alertTimer <= 0) {
                    this.removeActor(this.alertActor);
                    this.alertActor.remove();
                    this.alertActor = null;
                }
            }
        }
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }

    @Override
    public boolean remove() {
        // Detaches an alert that is still running so it does not stay in the scene after this
        // group is removed.
        if (alertActor != null) {
            this.removeActor(this.alertActor);
            this.alertActor.remove();
            this.alertActor = null;
            this.alertTimer = 0;
        }
        return super.remove();
    }
}
