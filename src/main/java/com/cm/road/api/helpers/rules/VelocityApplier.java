/*
 * Copies the subject point's x and y into the parameter object's speed. It always returns false,
 * so it never counts as a match.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import cm.common.util.geometry.Point;
import com.cm.road.model.common.objects.GameObject;

public final class VelocityApplier implements Matcher {

    @Override
    public final boolean matches(Object subject, Object parameter) {
        Point source = (Point) subject;
        GameObject object = (GameObject) parameter;
        object.speed.x = source.x;
        object.speed.y = source.y;
        return false;
    }

}
