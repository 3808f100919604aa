/*
 * Mutable position with selected and onFire flags. Constructors default to the origin and to not
 * selected, and onFire starts false until CarFireFilter sets it.
 */
package com.cm.road.api.helpers;

public class PositionData {
    public float x;
    public float y;
    public boolean selected;
    public boolean onFire;

    public PositionData() {
        this(0, 0, false);
    }

    public PositionData(float x, float y) {
        this(x, y, false);
    }

    public PositionData(float x, float y, boolean selected) {
        this.x = x;
        this.y = y;
        this.selected = selected;
    }
}
