/*
 * Moves an object by its own speed, with y taken relative to the race's render speed. Objects with
 * alive set move vertically at twice that relative rate. Other objects move at the plain rate and
 * get alive set once their rect sits wholly to one side of the player's.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class GroundMover implements UpdateListener
{
    public static final GroundMover INSTANCE = new GroundMover();

    private RaceApi raceApi = GameApplication.getService(RaceApi.class);

    private GroundMover() {}

    @Override
    public final void onUpdate(GameObject gameObject, float deltaTime)
    {
        gameObject.rect.setX(gameObject.rect.getX() + gameObject.speed.x * deltaTime);
        // An object whose speed.y equals the render speed keeps its y; with speed.y 100 below the
        // render speed and deltaTime 0.5, an alive object moves -100 and a non-alive one -50.
        if (gameObject.alive)
            gameObject.rect.setY(gameObject.rect.getY() + (gameObject.speed.y - raceApi.getRenderSpeed()) * deltaTime * 2);
        else
        {
            gameObject.rect.setY(gameObject.rect.getY() + (gameObject.speed.y - raceApi.getRenderSpeed()) * deltaTime);
            final Rect playerRect = raceApi.playerObject.rect;
            final Rect enemyRect = gameObject.rect;
            // set the flag once the object is clear of the player horizontally and not past the player's top edge
            if (enemyRect.position.x + enemyRect.width < playerRect.position.x || enemyRect.position.x > playerRect.position.x + playerRect.width)
            {
                // The y test compares the object's y with the player's y plus height, so at player
                // y 200 and height 100 an object at y 300 qualifies and one at 301 does not.
                if (enemyRect.position.y <= playerRect.position.y + playerRect.height)
                    gameObject.alive = true;
            }
        }
    }
}
