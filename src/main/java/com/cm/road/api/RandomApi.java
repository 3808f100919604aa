/*
 * Shares one java.util.Random through a static accessor: setup stores the registered service and
 * dispose clears it, so getRandom works only between those two calls.
 */
package com.cm.road.api;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Initializable;

import java.util.Random;

public class RandomApi extends BaseModule implements Initializable {
	private static RandomApi instance;
	
	public static Random getRandom() {
		return instance.random;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		instance = null;
	}
	
	Random random;
	
	public RandomApi() {
		random = new Random();
	}
	
	@Override
	public void setup() {
		instance = GameApplication.getService(RandomApi.class);
	}

}
