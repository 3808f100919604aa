/*
 * Matches a GameObject whose type is the same enum value given at construction; the parameter is
 * ignored.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

public final class ObjectTypeMatcher implements Matcher {

    ObjectType type;

    public ObjectTypeMatcher(ObjectType type) {
        this.type = type;
    }

    @Override
    public final boolean matches(Object subject, Object parameter) {
        final GameObject object = (GameObject) subject;
        return object.type == type;
    }
}
