/*
 * Matches a GameObject whose hp is zero or below; the parameter is ignored.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import com.cm.road.model.common.objects.GameObject;

public final class DeadMatcher implements Matcher {

    @Override
    public final boolean matches(Object subject, Object parameter) {
        GameObject object = (GameObject) subject;
        return object.health.hp <= 0;
    }

}
