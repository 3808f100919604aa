/*
 * Groups integer holders for side weapon, tower, car price, unlock level and paint against one
 * PlayerCar, and has no logic of its own.
 */
package com.cm.road.model.common;

import app.common.util.impl.IntHolder;
import cm.common.util.reflect.KeepClass;

import com.cm.road.api.PlayerApi.PlayerCar;

@KeepClass
public class PlayerCarPrice {
    public PlayerCar PlayerCar;
    public IntHolder SideWeapon;
    public IntHolder Tower;
    public IntHolder CarPrice;
    public IntHolder UnlockLevel;
    public IntHolder Paint;
}
