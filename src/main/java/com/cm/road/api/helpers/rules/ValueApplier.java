/*
 * Rotates the parameter object's speed vector by the subject angle, given in radians, and always
 * returns false.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import com.cm.road.model.common.objects.GameObject;

public final class ValueApplier implements Matcher {

    @Override
    public final boolean matches(Object subject, Object parameter) {
        Float value = (Float) subject;
        GameObject object = (GameObject) parameter;
        object.speed.rotateRad(value);
        return false;
    }

}
