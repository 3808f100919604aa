/*
 * Holds current and maximum hit points; reset sets both to one value, and setHpFraction sets
 * current points as a share of the maximum.
 */
package com.cm.road.model.common;

public final class Health {
    public float maxHp = 1.f;
    public float hp = 1.f;

    public final float getRatio() {
        // With maxHp at zero, this float division gives infinity or NaN rather than throwing.
        return hp / maxHp;
    }

    public final void reset(float newHp) {
        hp = maxHp = newHp;
    }

    public final void setHpFraction(float v) {
        hp = maxHp * v;
    }

    @Override
    public final String toString() {
        return " HP " + hp + "/" + maxHp;
    }

}
