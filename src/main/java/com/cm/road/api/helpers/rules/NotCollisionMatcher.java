/*
 * Matches a GameObject subject whose rect does not overlap the Rect parameter, the exact inverse
 * of the overlap test.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;

public final class NotCollisionMatcher implements Matcher {

    @Override
    public final boolean matches(Object subject, Object parameter) {
        GameObject object = (GameObject) subject;
        Rect rect = (Rect) parameter;
        return !Rect.overlaps(object.rect, rect);
    }

}
