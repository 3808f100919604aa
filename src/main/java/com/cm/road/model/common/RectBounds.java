package com.cm.road.model.common;

/**
 * Read-only view of a rectangle, with its origin as floats and its size as ints; Rect implements
 * it.
 */
public interface RectBounds {
    float getX();

    float getY();

    int getWidth();

    int getHeight();
}
