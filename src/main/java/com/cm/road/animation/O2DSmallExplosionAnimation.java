/*
 * Empty subclass of PooledActor, marked @KeepClass, adding no members or behaviour.
 */
package com.cm.road.animation;

import cm.common.util.reflect.KeepClass;

import com.cm.road.api.helpers.PooledActor;

@KeepClass
public class O2DSmallExplosionAnimation extends PooledActor {

}
