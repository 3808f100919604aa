/*
 * Kinds of game object, each tied to one ObjectSide, which GameObject.isType and isOneOf compare
 * against. The warning kinds are Neutral. ExplosionArea is Enemy, while ExplosionAreaPlayer and
 * ExplosionFlyingArea are Player.
 */
package com.cm.road.model.common.objects;

public enum ObjectType {
    Neutral(ObjectSide.Neutral),
    Enemy(ObjectSide.Enemy),
    Player(ObjectSide.Player),
    MagnetArea(ObjectSide.Player),
    PlayerTurret(ObjectSide.Player),
    Bonus(ObjectSide.Neutral),
    EnemyTurret(ObjectSide.Enemy),
    EnemyBullet(ObjectSide.Enemy),
    BarricadeWarning(ObjectSide.Neutral),
    Barricade(ObjectSide.Enemy),
    EnemyWarningMissile(ObjectSide.Neutral),
    EnemyMissile(ObjectSide.Enemy),
    PlayerBullet(ObjectSide.Player),
    ExplosionArea(ObjectSide.Enemy),
    ExplosionAreaPlayer(ObjectSide.Player),
    ExplosionFlyingArea(ObjectSide.Player),
    Helicopter(ObjectSide.Enemy);
    public final ObjectSide side;

    private ObjectType(ObjectSide side) {
        this.side = side;
    }
}
