/*
 * Axis-aligned rectangle with a float origin and an int size; it also serves as RectBounds and as
 * a FloatPairConsumer that moves its origin. The constructor turns negative sizes positive by
 * shifting the origin. The getters re-check that only when assertions are on. overlaps tests two
 * rects by their raw fields.
 */
package com.cm.road.model.common;

import cm.common.util.FloatPairConsumer;

import com.badlogic.gdx.math.Vector2;

public class Rect implements FloatPairConsumer, RectBounds {

    public final Vector2 position = new Vector2();
    public int width, height;

    public Rect() {
        this(0, 0, 0, 0);
    }

    public Rect(Rect rect) {
        this(rect.position.x, rect.position.y, rect.width, rect.height);
    }

    /**
     * Position is float but size is int. normalize runs only here, so a negative size set later
     * through the fields or setSize is not corrected.
     */
    public Rect(float x, float y, int width, int height) {
        this.position.x = x;
        this.position.y = y;
        this.width = width;
        this.height = height;
        normalize();
    }

    public final Rect translate(Vector2 offset) {
        position.add(offset);
        return this;
    }

    // Turns a negative width or height into a positive one, moving the origin; returns true if anything changed.
    private boolean normalize() {
        boolean fixed = false;
        // Example: y 10 with height -4 becomes height 4 and y 6, which covers the same span.
        if (height < 0) {
            height = -height;
            position.y -= height;
            fixed = true;
        }

        if (width < 0) {
            width = -width;
            position.x -= width;
            fixed = true;
        }
        return fixed;
    }

    @Override
    public final float getX() {
        // With assertions on, this normalizes and fails if a fix was needed. With assertions off,
        // no check runs.
        assert !normalize();
        return position.x;
    }

    public final void setX(float x) {
        this.position.x = x;
    }

    @Override
    public final float getY() {
        assert !normalize();
        return position.y;
    }

    public final void setY(float y) {
        this.position.y = y;
    }

    public final Rect translate(float x, float y) {
        position.x += x;
        position.y += y;
        return this;
    }

    @Override
    public final int getWidth() {
        assert !normalize();
        return width;
    }

    @Override
    public final int getHeight() {
        assert !normalize();
        return height;
    }

    public final float getMaxX() {
        return position.x + width;
    }

    public final void setLocation(float x, float y) {
        this.position.x = x;
        this.position.y = y;
    }

    public final void setSize(float x, float y) {
        // The casts truncate toward zero, so 3.9 becomes 3 and -2.5 becomes -2. No normalize runs
        // here.
        this.width = (int) x;
        this.height = (int) y;
    }

    @Override
    public final void accept(float x, float y) {
        this.position.x = x;
        this.position.y = y;
    }

    public final float getMaxY() {
        return position.y + height;
    }

    @Override
    public String toString() {
        return "Rect [x=" + position.x + ", y=" + position.y + ", width=" + width + ", height=" + height + "]";
    }

    /**
     * The tests use strict comparisons, so rects that share only an edge still count as
     * overlapping. Example: x 0..10 and x 10..20 fails neither test (10 < 10 is false), so the
     * result is true.
     */
    public static boolean overlaps(Rect r1, Rect r2) {
        if (r1.position.y > r2.position.y + r2.height)
            return false;
        if (r1.position.y + r1.height < r2.position.y)
            return false;
        if (r1.position.x > r2.position.x + r2.width)
            return false;
        if (r1.position.x + r1.width < r2.position.x)
            return false;
        return true;
    }
}
