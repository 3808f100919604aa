/*
 * Keeps the tutorial step, saved in FTUEStep, in line with player level. setup loads the saved
 * step and, unless the player is new, replaces it with a value picked from the current level.
 * advanceStep moves forward, skipping ahead under auto-fire and never going past 17, and saves
 * after each change. The level helpers compare the saved PlayerLevel, which must hold an Integer
 * for the cast to work.
 */
package com.cm.road.api;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Initializable;

import com.badlogic.gdx.math.Vector2;
import com.cm.road.GameSettings;

import java.io.PrintStream;

public class FtueApi extends BaseModule implements Initializable {
	public TranslationApi ftueView;
	public Vector2 position = new Vector2();
	public static boolean isTutorialSkipped() {
		return false;
	}
	public final boolean isFinalStep() {
		return step == 17;
	}
	public final boolean isStep(int stepValue) {
		return stepValue == this.step;
	}
	private static int getPlayerLevel() {
		return (Integer) PlayerApi.PlayerSave.PlayerLevel.get();
	}
	public static boolean isLevel4Reached() {
		return getPlayerLevel() >= 4;
	}
	public static boolean isLevel10Reached() {
		return getPlayerLevel() >= 10;
	}
	public static boolean isLevel7Reached() {
		return getPlayerLevel() >= 7;
	}
	public static boolean isLevel6Reached() {
		return getPlayerLevel() >= 6;
	}
	public static boolean isLevel8Reached() {
		return getPlayerLevel() >= 8;
	}
	public int step;
	public static boolean isLevel5Reached() {
		return getPlayerLevel() >= 5;
	}
	public final void advanceStep() {
		// From step 0 with auto-fire the step jumps straight to 5; otherwise it moves up by one.
		if (this.step == 0 && GameSettings.fireScheme == RaceApi.FireScheme.AUTO_FIRE) {
			this.step = 5;
		} else {
			this.step++;
		}
		// step 10 is skipped
		if (this.step == 10) {
			this.step = 11;
		}
		// Step 17 is the cap that isFinalStep tests, so further calls keep it there.
		if (this.step > 17) {
			this.step = 17;
		}		
		PrintStream out = System.out;
		new StringBuilder("FTUE next! ").append(this.step);
		PlayerApi.PlayerSave.FTUEStep.put(this.step);
	}
	@Override
	public void setup() {
		ftueView = GameApplication.getService(TranslationApi.class);
		this.step = (Integer) PlayerApi.PlayerSave.FTUEStep.get();
		PrintStream out = System.out;
		new StringBuilder("FTUE raw step ").append(this.step);
		// Only step 0 at level 1 keeps its saved value. Any other saved step is replaced by a
		// value based on level: step 3 at level 2 becomes 8, step 9 at level 2 falls through to
		// 12, level 7 gives 16, and level 10 or more gives 17.
		if (this.step == 0 && getPlayerLevel() == 1) {
			
		} else {
			if (this.step <= 8 && getPlayerLevel() < 3) {				
				this.step = 8;
				PrintStream out1 = System.out;
				new StringBuilder("FTUE validateStep ").append(this.step);
			} else if (getPlayerLevel() < 4) {
				this.step = 12;
				PrintStream out1 = System.out;
				new StringBuilder("FTUE validateStep ").append(this.step);
			} else if (getPlayerLevel() < 6) {
				this.step = 14;
				PrintStream out1 = System.out;
				new StringBuilder("FTUE validateStep ").append(this.step);
			} else if (getPlayerLevel() < 10) {
				this.step = 16;
				PrintStream out1 = System.out;
				new StringBuilder("FTUE validateStep ").append(this.step);
			} else {
				this.step = 17;
				PrintStream out1 = System.out;
				new StringBuilder("FTUE validateStep ").append(this.step);
			}
		}
		PrintStream out1 = System.out;
		new StringBuilder("FTUE Current step: ").append(this.step);
		PlayerApi.PlayerSave.FTUEStep.put(this.step);
	}
}
