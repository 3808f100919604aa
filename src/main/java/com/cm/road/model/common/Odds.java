/*
 * Holds one float per enemy type, ENEMY01 through ENEMY14, together with a duration bracket, and
 * getValue returns the field that matches a given EnemyTypeId. DurationType sorts a float into one
 * of three min/max ranges, and returns null when no range holds it.
 */
package com.cm.road.model.common;

import cm.common.util.MathUtils;
import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

import com.cm.road.api.helpers.GenerationData.EnemyTypeId;

@KeepClass
public class Odds {

    public DurationType duration;
    public float ENEMY01;
    public float ENEMY02;
    public float ENEMY03;
    public float ENEMY04;
    public float ENEMY05;
    public float ENEMY06;
    public float ENEMY07;
    public float ENEMY08;
    public float ENEMY09;
    public float ENEMY10;
    public float ENEMY11;
    public float ENEMY12;
    public float ENEMY13;
    public float ENEMY14;

    /**
     * Maps each EnemyTypeId constant to its same-named field. A constant with no case leaves the
     * value at 0, and a null type throws NullPointerException from the enum switch.
     */
    public float getValue(EnemyTypeId type) {
        float value = 0;
        switch (type) {
        case ENEMY01:
            value = ENEMY01;
            break;
        case ENEMY02:
            value = ENEMY02;
            break;
        case ENEMY03:
            value = ENEMY03;
            break;
        case ENEMY04:
            value = ENEMY04;
            break;
        case ENEMY05:
            value = ENEMY05;
            break;
        case ENEMY06:
            value = ENEMY06;
            break;
        case ENEMY07:
            value = ENEMY07;
            break;
        case ENEMY08:
            value = ENEMY08;
            break;
        case ENEMY09:
            value = ENEMY09;
            break;
        case ENEMY10:
            value = ENEMY10;
            break;
        case ENEMY11:
            value = ENEMY11;
            break;
        case ENEMY12:
            value = ENEMY12;
            break;
        case ENEMY13:
            value = ENEMY13;
            break;
        case ENEMY14:
            value = ENEMY14;
            break;
        }
        return value;
    }

    @Override
    public String toString() {
        return ReflectUtil.toFieldString(this);
    }

    /**
     * Brackets a float by min and max bounds. The last bracket runs to Float.MAX_VALUE, so it has
     * no practical upper limit.
     */
    public static enum DurationType {
        ZERO_TO_225(0f, 255f), MIDDLE_225_TO_260(255f, 260f), LAST_260_END(260f, Float.MAX_VALUE);

        private float min, max;

        private DurationType(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Tests the brackets in declaration order and returns the first one whose range holds the
         * value, or null when none does, so callers must handle null.
         */
        public static DurationType get(float value) {
            for (DurationType type : values()) {
                if (MathUtils.isFloatInRange(value, type.min, type.max)) {
                    return type;
                }
            }
            return null;
        }

    }
}
