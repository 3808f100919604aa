package app.common.util.impl;

import cm.common.util.array.Matcher;

/**
 * A mutable int. A holder made by ofArray or fromValues also knows its index in that array, and
 * VALUE_MATCHER finds it by that index. reset returns the value the holder was made with.
 */
public final class IntHolder {

    public static final IntHolder DEFAULT = new IntHolder(1);

    public static final Matcher<IntHolder, Integer> VALUE_MATCHER = new Matcher<IntHolder, Integer>() {
        @Override
        public boolean matches(IntHolder holder, Integer index) {
            return holder.index == index;
        }
    };

    private final int initial;
    private int value;
    private int index = -1;

    public IntHolder(int value) {
        this.initial = value;
        this.value = value;
    }

    public static IntHolder[] fromValues(int[] values) {
        IntHolder[] holders = new IntHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            holders[i] = new IntHolder(values[i]);
            holders[i].index = i;
        }
        return holders;
    }

    public static IntHolder[] ofArray(int[] values) {
        return fromValues(values);
    }

    public static void resetAll(IntHolder[] holders) {
        for (IntHolder holder : holders)
            holder.value = holder.initial;
    }

    public int get() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
