/*
 * Each constant names a pair in which this object takes damage equal to its own hp when it hits
 * the paired type, e.g. enemies in explosion areas or bullets reaching their target. Bonuses
 * touching a magnet area take no damage here; instead they are steered toward the player.
 */
package com.cm.road.api.helpers.onHit;

import cm.common.gdx.app.GameApplication;
import com.cm.road.annotation.AOnHit;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectType;

@AOnHit
public enum OnHitThisObjDie implements HitListener
{
    OnHitThisObjDie_Enemy_vs_ExplosionAreaPlayer(ObjectType.Enemy, ObjectType.ExplosionAreaPlayer),
    OnHitThisObjDie_EnemyBullet_vs_ExplosionAreaPlayer(ObjectType.EnemyBullet, ObjectType.ExplosionAreaPlayer),
    OnHitThisObjDie_EnemyMissile_vs_ExplosionAreaPlayer(ObjectType.EnemyMissile, ObjectType.ExplosionAreaPlayer),
    OnHitThisObjDie_Enemy_vs_ExplosionArea(ObjectType.Enemy, ObjectType.ExplosionArea),
    OnHitThisObjDie_PlayerBullet_vs_Enemy(ObjectType.PlayerBullet, ObjectType.Enemy),
    OnHitThisObjDie_PlayerBullet_vs_Helicopter(ObjectType.PlayerBullet, ObjectType.Helicopter),
    OnHitThisObjDie_EnemyBullet_vs_Player(ObjectType.EnemyBullet, ObjectType.Player),
    OnHitThisObjDie_EnemyMissile_vs_Player(ObjectType.EnemyMissile, ObjectType.Player),
    OnHitThisObjDie_Bonus_vs_Player(ObjectType.Bonus, ObjectType.Player),
    OnHitThisObjDie_Bonus_vs_MagnetArea(ObjectType.Bonus, ObjectType.MagnetArea);

    RaceApi raceApi = GameApplication.getService(RaceApi.class);

    ObjectType thisObjectType;
    ObjectType enemyCollisonType;

    OnHitThisObjDie(ObjectType thisObjectType, ObjectType enemyCollisonType)
    {
        this.thisObjectType = thisObjectType;
        this.enemyCollisonType = enemyCollisonType;
    }

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        // This check runs before the constant's own types, so any constant, not only
        // Bonus_vs_MagnetArea, steers a bonus that meets a magnet area.
        if (thisObj.type == ObjectType.Bonus && otherObj.type == ObjectType.MagnetArea)
        {
            GameObject player = raceApi.playerObject;
            // Speed is five times the offset from the bonus's rect position to the player's
            // centre, so it slows as it closes in; an offset of (20, -40) gives (100, -200).
            thisObj.speed.set(player.getCenterX(), player.getCenterY()).sub(thisObj.rect.position).scl(5);
            // Zeroing speedBounce drops any bounce velocity a bounce mover would otherwise keep
            // applying.
            thisObj.speedBounce.set(0, 0);
        }
        else if (thisObj.type == thisObjectType && enemyCollisonType == otherObj.type)
        {
            // Deals the object its whole remaining hp, with otherObj as the source.
            raceApi.applyDamage(thisObj, thisObj.health.hp, otherObj);
        }
    }
}
