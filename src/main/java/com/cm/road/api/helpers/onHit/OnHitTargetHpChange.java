/*
 * Each constant pairs an attacker type with a target type and, on a hit between exactly those
 * types, applies the attacker's damage to the target. The four pairs are player bullets on
 * helicopters and on enemies, and enemy bullets and missiles on the player.
 */
package com.cm.road.api.helpers.onHit;

import cm.common.gdx.app.GameApplication;
import com.cm.road.annotation.AOnHit;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;
import com.cm.road.model.common.objects.ObjectType;

@AOnHit
public enum OnHitTargetHpChange implements HitListener
{
    OnHitTargetHpChange_PlayerBullet_vs_Helicopter(ObjectType.PlayerBullet, ObjectType.Helicopter),
    OnHitTargetHpChange_PlayerBullet_vs_Enemy(ObjectType.PlayerBullet, ObjectType.Enemy),
    OnHitTargetHpChange_EnemyBullet_vs_Player(ObjectType.EnemyBullet, ObjectType.Player),
    OnHitTargetHpChange_EnemyMissile_vs_Player(ObjectType.EnemyMissile, ObjectType.Player);

    RaceApi raceApi = GameApplication.getService(RaceApi.class);

    ObjectType thisObjType;
    ObjectType targetObjType;

    OnHitTargetHpChange(ObjectType thisObjType, ObjectType targetObjType)
    {
        this.thisObjType = thisObjType;
        this.targetObjType = targetObjType;
    }

    @Override
    public final void onHit(GameObject thisObj, GameObject otherObj)
    {
        if (thisObj.type != thisObjType) return;
        if (targetObjType != otherObj.type) return;
        // Player bullets do nothing to targets with y above 1234: a target at 1234 is still hit,
        // one at 1235 is ignored.
        if (thisObjType == ObjectType.PlayerBullet && (otherObj.rect.getY() > 1234)) return;
        raceApi.applyDamage(otherObj, thisObj.damage, thisObj);
    }
}
