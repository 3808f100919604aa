/*
 * Aims a turret owner at the player and fires it, keeping the owner centered on a moving source.
 * Reload time and burst size come from the enemy hit data of the owner's parent. While the player
 * is 500 to 800 units below the source, each update adds dt to the reload timer and fires bursts
 * with shots 0.15 seconds apart.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.cm.road.api.CarDataApi;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.EnemyHitData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class TurretBehavior implements UpdateListener {

    private RaceApi raceApi;
    private GameObject owner;
    private float reloadTimer;
    private float reloadTime;
    private int bulletCount;
    private float shotsFired;

    public TurretBehavior(GameObject owner) {
        this.owner = owner;
        this.raceApi = GameApplication.getService(RaceApi.class);
        if (owner.parent != null) {
            final EnemyData enemyData = owner.parent.findAttachment(EnemyData.class);

            final CarDataApi carDataApi = GameApplication.getService(CarDataApi.class);

            reloadTime = carDataApi.getEnemyHitData(enemyData).getData(EnemyHitData.DataType.TurretReloadTime);
            bulletCount = (int) carDataApi.getEnemyHitData(enemyData).getData(EnemyHitData.DataType.TurretBulletCount);

            // Starting the timer full lets the first burst fire as soon as the player is in range.
            // Without a parent, both values stay zero and no shot is fired.
            reloadTimer = reloadTime;
        }
        shotsFired = 0;
    }

    @Override
    public final void onUpdate(GameObject source, float dt) {
        if (owner != null) {
            owner.alignTo(source, Align.CENTER);

            GameObject target = raceApi.playerObject;

            final float xPos = target.getCenterX() - source.getCenterX();

            final float yPos = source.getCenterY() - target.getCenterY();
            if (shotsFired == 0) {
                // Aim is set only between bursts, so each burst keeps one direction. A player
                // straight below, with xPos 0 and yPos 600, gives a rotation of 180.
                owner.rotation = (float) (yPos > 0 ? 180 : 0) + (float) Math.toDegrees(Math.atan(xPos / yPos));
            }

            if (800 > yPos && yPos > 500 && bulletCount > 0) {
                reloadTimer += dt;
                // With reloadTime 1 and 3 bullets, shots fire once the timer passes 1.0, 1.15 and
                // 1.30, and then both counters reset.
                if (reloadTimer > reloadTime && reloadTimer > reloadTime + shotsFired * 0.15f) {
                    shotsFired++;
                    raceApi.spawnBullet(owner, false);
                }
                if (shotsFired >= bulletCount) {
                    reloadTimer = 0;
                    shotsFired = 0;
                }
            }
        }
    }

}
