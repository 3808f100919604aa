/*
 * Draws the player's car as stacked images (shadow, body, armor, side weapon, turret) chosen by
 * setCar. It keeps a shared count per texture atlas in AssetHolder.counts, so an atlas loads when
 * the first actor uses it and unloads when the last one lets go. linkModel places the group in the
 * world, picks the saved car if none is set, and positions the model's turret target and left and
 * right objects from the sprites. act turns the turret with the target and spawns a "fire"
 * animation at the muzzle on each shot. remove calls setCar(null) to release the atlas.
 */
package com.cm.road.link;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.utils.Align;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.AssetHolder;
import com.cm.road.api.helpers.ObjectCache;
import com.cm.road.api.helpers.PositionData;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.SpineCache;
import com.cm.road.spine.race.PairImage;
import com.cm.road.model.common.objects.GameObject;
import cm.common.gdx.api.assets.TextureAssetDescriptor;

public class PlayerCarActor extends ModelLinkGroup {
    public PlayerApi.PlayerCar car;
    private GameObject target;
    /**
     * Per-car tables indexed by car.ordinal(). Each has ten entries, so ordinals must stay below
     * 10.
     */
    private float[] bodyOffsetsX = {70, 83, 65, 41, 73, 45, 110, 138, 51, 216};
    private float[] turretOffsetsY = {31, 50, 15, 16, 0, 37, 45, 47, 22, 0};
    private float[] muzzleOffsetsY = {94, 00, 112, 88, 00, 91, 0, 112, 88, 0};
    private float[] turretOriginY = {25, 34, 22, 23, 00, 25, 34, 22, 23, 0};

    private PairImage shadowSprite = new PairImage();
    public CImage bodyImage;
    private PairImage armorSprite, sideWeaponSprite;
    private CImage turretImage;


    public PlayerCarActor() {
        // Children are added bottom to top, so the turret draws over the side weapon, armor, body
        // and shadow.
        this.addActor(shadowSprite);

        this.addActor(bodyImage = new CImage());

        armorSprite = new PairImage();
        this.addActor(armorSprite);

        sideWeaponSprite = new PairImage();
        this.addActor(sideWeaponSprite);

        turretImage = new CImage();
        this.addActor(turretImage);
    }

    public final void setCar(PlayerApi.PlayerCar car, boolean forceHide) {
        // Every layer and the target are cleared first, so a layer the new car lacks is left
        // blank.
        shadowSprite.clearImage();
        bodyImage.unsetImage();
        armorSprite.clearImage();
        sideWeaponSprite.clearImage();
        turretImage.unsetImage();
        target = null;
        if (this.car != null && this.car != car) {
            // release one reference to the previous car's atlas and unload it when unused
            String atlasName = this.car.getAtlasName();
            AssetHolder.init();
            Integer count = AssetHolder.counts.get(atlasName);
            int refCount;
            if (count == null) {
                refCount = 0;
            } else {
                refCount = count;
            }
            // Example: a stored count of 2 becomes 1 and the atlas stays loaded. A count of 1
            // becomes 0, is stored, and the atlas unloads. A missing entry becomes -1, which is
            // neither stored nor unloaded.
            if (--refCount >= 0) {
                AssetHolder.counts.put(atlasName, refCount);
            }
            if (refCount == 0) {
                AssetHolder.assetApi.unload(atlasName);
            }
        }
        PlayerApi.PlayerCar oldCar = this.car;
        this.car = car;

        if (car != null) {
            // Passing the same car again skips the count change and only re-applies the images and
            // visibility.
            if (oldCar != car) {
                // take a reference to the new car's atlas and load it on first use
                String atlasName = car.getAtlasName();
                AssetHolder.init();
                Integer count = AssetHolder.counts.get(atlasName);
                int refCount;
                if (count == null) {
                    refCount = 0;
                } else {
                    refCount = count;
                }
                // Example: the first actor using an atlas moves its count from 0 to 1 and loads
                // it. A second actor sharing it moves the count from 1 to 2 without loading.
                refCount++;
                AssetHolder.counts.put(atlasName, refCount);
                if (refCount == 1) {
                    AssetHolder.assetApi.loadAsset(atlasName, TextureAtlas.class, null);
                }
            }
            int n = car.ordinal();
            bodyImage.setImage(car.getBodyTexture());
            // The group takes the body's size before anything else is placed, because every later
            // position is relative to its centre.
            setSize(bodyImage.getWidth(), bodyImage.getHeight());
            TextureAssetDescriptor shadowTd = car.getShadowTexture();
            shadowSprite.setImage(shadowTd);
            shadowSprite.setOrigin(shadowTd.getWidth() * 0.5f, shadowTd.getHeight() * 0.5f);
            // Shadow centred 15 right and 10 below the body centre.
            shadowSprite.setPosition(getWidth() * 0.5f + 15, getHeight() * 0.5f - 10, Align.center);
            TextureAssetDescriptor armorTd = car.getArmorTexture(false);
            // forceHide hides the armor, side weapon and turret but never the shadow or the body.
            armorSprite.setVisible(armorTd != null && !forceHide);
            if (armorTd != null) {
                armorSprite.setImage(armorTd);
                float armorW = armorTd.getWidth();
                armorSprite.setShadowHidden(armorW > 80);
                armorSprite.setOrigin(armorW * 0.5f, armorTd.getHeight() * 0.5f);
                armorSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f, Align.center);
            }
            TextureAssetDescriptor sideWeaponTd = car.getSideWeaponTexture(true);
            // The side weapon also needs a SideWeaponLevel above 0 in the car's save data.
            sideWeaponSprite.setVisible(sideWeaponTd != null && !forceHide && car.getInt(CarSaveStorage.SideWeaponLevel) > 0);
            if (sideWeaponTd != null) {
                sideWeaponSprite.setImage(sideWeaponTd);
                // The x puts the sprite's right edge at the group centre. The y comes from
                // bodyOffsetsX for this car.
                sideWeaponSprite.setPosition(getWidth() * 0.5f - sideWeaponTd.getWidth(), bodyOffsetsX[n]);
            }
            TextureAssetDescriptor turretTd = car.getTurretTexture(true);
            turretImage.setVisible(turretTd != null && !forceHide);
            if (turretTd != null) {
                turretImage.setImage(turretTd);
                float turW = turretTd.getWidth();
                // Centred horizontally: a group width of 120 and a turret width of 40 give x 40.
                // The y and the pivot height come from the tables.
                turretImage.setPosition(getWidth() * 0.5f - turW * 0.5f, turretOffsetsY[n]);
                turretImage.setOrigin(turW * 0.5f, turretOriginY[n]);
                turretImage.setRotation(0);
            }
        }
    }

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        setScale(1f);
        if (car == null) {
            // A car set earlier through setCar is kept. Otherwise the saved selected car is shown,
            // and it is not force-hidden.
            setCar((PlayerApi.PlayerCar) PlayerApi.PlayerSave.PlayerSelectedCar.get(), false);
        }
        ((GameObject) this.model).uiGroup = this;
        target = null;

        float x = ((GameObject) this.model).getWorldX();
        // The x adds RaceWorldData.leftOffset to the model's world x. The y is the world y
        // unchanged.
        setPosition(RaceWorldData.leftOffset + x, ((GameObject) this.model).getWorldY());
        // linkModel requires the model to carry an ObjectCache attachment, whose fields are read
        // directly.
        ObjectCache oc = ((GameObject) this.model).findAttachment(ObjectCache.class);
        target = oc.playerObject;
        turretImage.setRotation(0f);
        if (target != null) {
            // The target's rect takes the turret's size and position in this group's coordinates.
            target.rect.setSize(turretImage.getWidth(), turretImage.getHeight());
            target.rect.setLocation(turretImage.getX(), turretImage.getY());
        }
        GameObject lo = oc.leftObject;
        if (lo != null) {
            lo.rect.setSize(1, 1);
            // The left and right objects are 1 by 1 points, 61 either side of the side weapon's
            // centre and 75 above its bottom, angled 15 and -15 degrees. A centre x of 100 and a
            // bottom of 40 give (39, 115) and (161, 115).
            lo.rect.setLocation(sideWeaponSprite.getX(Align.center) - 61, sideWeaponSprite.getY() + 75);
            lo.rotation = 15f;
        }
        GameObject ro = oc.rightObject;
        if (ro != null) {
            ro.rect.setSize(1, 1);
            ro.rect.setLocation(sideWeaponSprite.getX(Align.center) + 61, sideWeaponSprite.getY() + 75);
            ro.rotation = -15f;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (turretImage.isVisible() && target != null) {
            // The turret copies the target's rotation every frame.
            turretImage.setRotation(target.rotation);
            PositionData data = target.findAttachment(PositionData.class);
            if (data != null && data.onFire) {
                // Clearing onFire consumes the shot, so each time the flag is set, one animation
                // is spawned.
                data.onFire = false;

                SpineActor spineActor = SpineCache.acquire("fire");
                if (spineActor != null) {
                    // The muzzle point is given in turret-local coordinates and converted to this
                    // group's, so it follows the turret's rotation and position.
                    Vector2 v = new Vector2(turretImage.getWidth() * 0.5f, muzzleOffsetsY[car.ordinal()]);
                    turretImage.localToAscendantCoordinates(this, v);
                    spineActor.setPosition(v.x, v.y);
                    spineActor.setRotation(target.rotation);
                    this.addActor(spineActor);
                    spineActor.setAnimation("idle");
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
        setCar(null, false);
        return super.remove();
    }

}
