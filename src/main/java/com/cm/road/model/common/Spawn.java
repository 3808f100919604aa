/*
 * Plain data record of spawn timing: an int duration, two spawn delays and fourteen numbered time
 * maxima. toString lists them through ReflectUtil.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

@KeepClass
public class Spawn {
    public int duration;
    public float spawnDelay1, spawnDelay2;
    public float timeMax1, timeMax2, timeMax3, timeMax4, timeMax5, timeMax6, timeMax7, timeMax8, timeMax9, timeMax10,
            timeMax11, timeMax12, timeMax13, timeMax14;

    @Override
    public String toString() {
        return ReflectUtil.toFieldString(this);
    }
}
