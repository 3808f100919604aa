/*
 * Drives an enemy missile through three stages: a wait, a warning and a fall. The object is sized
 * and placed near the top. After the start timer runs out, the alert actor shows a warning for 2.5
 * seconds, and during that time an aimed missile tracks the player's x. The missile then becomes
 * an EnemyMissile with hit listeners and drops down the screen.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceApi;
import com.cm.road.api.helpers.onHit.OnHitTargetHpChange;
import com.cm.road.api.helpers.onHit.OnHitThisObjDie;
import com.cm.road.link.RocketAlertActor;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.model.common.objects.UpdateListener;

public final class MissileBehavior implements UpdateListener {

    private RaceApi raceApi;

    public MissileBehavior(GameObject missileObject, float startXPosition, float timer) {
        raceApi = GameApplication.getService(RaceApi.class);
        // A start x of zero means aimed: the x follows the player's center instead of staying in a
        // fixed column.
        this.aimed = startXPosition == 0;
        this.timer = timer;
        missileObject.rect.setSize(50, 100);
        // Subtracting 25, half the 50-unit width, centers the missile on the chosen x.
        missileObject.rect.setLocation((aimed ? getTargetX() : startXPosition) - 25, 1164);
    }

    private boolean aimed;

    private float getTargetX() {
        Rect targetRect = raceApi.playerObject.rect;
        return targetRect.position.x + 0.5f * targetRect.width;
    }

    /**
     * States used: 0 counting down, 1 warning just started, 2 warning shown, 4 falling.
     */
    private int state = 0;
    private float timer;

    @Override
    public final void onUpdate(final GameObject object, float dt) {
        // wait
        switch (state) {
            // When the countdown ends, execution falls into default with state 1, which adds no
            // time, so the warning starts at timer zero.
            case 0:
                timer -= dt;

                if (timer > 0)
                    return;

                // start blink
                timer = 0;
                state = 1;
                // with no break
            default:
                // From state 2 on, timer counts up the time since the last state change.
                if (state > 1)
                    timer += dt;
        }
        // hit
        switch (state) {
            case 1:
                ((RocketAlertActor) object.uiGroup).setState(2);
                state = 2;
                break;
            case 2:
                if (timer > 2.5f) {
                    state = 4;
                    object.type = ObjectType.EnemyMissile;
                    object.addHitListener(OnHitThisObjDie.OnHitThisObjDie_EnemyMissile_vs_ExplosionAreaPlayer);
                    object.addHitListener(OnHitTargetHpChange.OnHitTargetHpChange_EnemyMissile_vs_Player);
                    object.addHitListener(OnHitThisObjDie.OnHitThisObjDie_EnemyMissile_vs_Player);
                    ((RocketAlertActor) object.uiGroup).setState(4);
                    timer = 0;
                    break;
                }
                // Tracking stops when timer reaches 2, so the x stays fixed for the last half
                // second of the warning.
                if (aimed && timer < 2)
                    object.rect.setX(getTargetX() - 25);
                break;
            case 3:
            default:
                break;
            case 4:
                // timer times 1334 is the distance fallen: at timer 0.5 the y is 667, and at timer
                // 1 it reaches 0.
                float velocity = timer * 1334f;
                object.rect.position.y = 1334f - velocity;
                break;
        }
    }
}
