/*
 * Computes a race speed curve from the selected car's weapon level. setup derives a start speed
 * and a cap, reads a starting coefficient for the current difficulty, and returns the start speed.
 * getGameSpeed is then called per frame to move the speed toward the cap. getUpdatedDuration
 * advances a separate time value and grows startGameCoef as it goes. setup must run first, because
 * both calculations read the fields it sets.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import cm.common.util.reflect.KeepClass;

import com.cm.road.api.CarDataApi;
import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.RaceGenerationApi;

@KeepClass
public class GameSpeedData {
	private float gameSpeedKStart;
	private float gameSpeedKAccel;
	private float gameSpeedMax;
	private float multiplier = 2.f;
	private float accelerationMax = 200;
	private float weaponLevel;
	private float startGameCoef;
	
	public float getGameSpeed(final float delta, final float current) {
		// Acceleration grows with weapon level up to accelerationMax but never drops below 10.
		gameSpeedKAccel = Math.max(10f, MathUtils.lerp(0.0001f, accelerationMax, weaponLevel));
		// Fraction of the way from start speed to cap; the denominator is always positive, because
		// the cap lies 180 to 300 above the start across weapon levels 0 to 1.
		final float gsKSpeed = (current - gameSpeedKStart) / (gameSpeedMax - gameSpeedKStart);
		// Acceleration falls linearly to half as speed nears the cap. With weaponLevel 0.5 (start
		// 410, cap 650, acceleration about 100), speed 530 gives a factor of 0.75, so delta 0.1
		// adds 7.5.
		final float gsAccel = MathUtils.lerp(1f, 0.5f, MathUtils.clamp(gsKSpeed, 0f, 1f)) * delta * gameSpeedKAccel;
		return Math.min(gsAccel + current, gameSpeedMax);
	}
	public float getGameSpeedKStart() {
		return gameSpeedKStart;
	}
	public float getGameSpeedMax() {
		return gameSpeedMax;
	}
	public float getMultiplier() {
		return multiplier;
	}
	public float getStartGameCoef() {
		return startGameCoef;
	}
	
	public float getUpdatedDuration(final float d, final float delta) {
		// Each call raises the coefficient by 0.01 per unit of delta, and the added time is delta
		// scaled by that coefficient, capped at 5 times delta.
		startGameCoef += 0.01f * delta;
		return d + delta * Math.min(5f, startGameCoef);
	}

	public float setup(PlayerCar selectedCar) {
		// Scaled to 0..1: a max weapon level of 1 maps to 0, level 8 to 0.5, and level 15 or above
		// to 1.
		weaponLevel = selectedCar.getWeaponMaxLevel() - 1;
		weaponLevel /= 14f;
		weaponLevel = MathUtils.clamp(weaponLevel, 0f, 1f);
		gameSpeedKStart = MathUtils.lerp(120, 700, weaponLevel);
		final float getGameSpeedKStart = gameSpeedKStart;
		gameSpeedMax = MathUtils.lerp(300, 1000, weaponLevel);
		startGameCoef = GameApplication.getService(CarDataApi.class).getGenerationMatrix2(GameApplication.getService(RaceGenerationApi.class).computeDifficultyLevel()).GAME_SPEED_START;
		return getGameSpeedKStart;
	}
	
	@Override
	public String toString() {
		return "gameSpeedKStart:" + gameSpeedKStart 
				+ " gameSpeedKAccel:" + gameSpeedKAccel 
				+ " gameSpeedMax:" + gameSpeedMax 
				+ " multiplier:" + multiplier
				+ " accelerationMax:" + accelerationMax
				+ " weaponLevel:" + weaponLevel
				+ " startGameCoef:" + startGameCoef;
	}
	
	
	
}
