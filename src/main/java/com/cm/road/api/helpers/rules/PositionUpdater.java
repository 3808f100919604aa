/*
 * Acts on an object rather than testing it. It moves the parameter object to a random point inside
 * the subject's bounds, drawing x and y separately from the RandomApi generator. It always returns
 * false, so it never counts as a match.
 */
package com.cm.road.api.helpers.rules;

import cm.common.util.array.Matcher;
import cm.common.util.MathUtils;
import com.cm.road.api.RandomApi;
import com.cm.road.model.common.RectBounds;
import com.cm.road.model.common.objects.GameObject;

public final class PositionUpdater implements Matcher {

    @Override
    public final boolean matches(Object subject, Object parameter) {
        RectBounds bounds = (RectBounds) subject;
        GameObject object = (GameObject) parameter;
        object.rect.setX(MathUtils.randomFloat(RandomApi.getRandom(), bounds.getX(), bounds.getX() + bounds.getWidth()));
        object.rect.setY(MathUtils.randomFloat(RandomApi.getRandom(), bounds.getY(), bounds.getY() + bounds.getHeight()));
        return false;
    }

}
