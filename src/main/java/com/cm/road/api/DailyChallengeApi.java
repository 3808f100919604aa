/*
 * Runs a daily challenge whose progress lives in the player save, where day N asks for min(N, 5)
 * daily bonus stars. consumeNotice counts a star each time a daily bonus object is killed, and
 * when the count reaches the day's target it stores a reward value and shows a toast. Once setup
 * has run, render compares the local clock with the saved timer about once per second. It then
 * advances the day, keeps it, or resets the streak to day 1, and it refreshes the countdown that
 * getRemainingTimeText formats. The static helpers read the same save fields.
 */
package com.cm.road.api;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Initializable;
import cm.common.gdx.app.ScreenListener;
import cm.common.gdx.notice.Notice;
import cm.common.util.b.CommonUtils;

import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import java.util.TimeZone;

public class DailyChallengeApi extends BaseModule implements ScreenListener, Initializable {
	/**
	 * Seconds left until the next day check; it counts down by frame time and is set back to 1
	 * after each check.
	 */
	private float timerAccumulator;

	/**
	 * The target is the clamped day, so day 7 needs 5 stars and day 2 needs 2.
	 */
	public static boolean isDayComplete() {		
		int maxStars = Math.min(PlayerApi.PlayerSave.DailyCurrentDay.getInt(), 5);		
		return PlayerApi.PlayerSave.DailyStars.getInt() == maxStars;
	}	
	
	public static boolean hasDailyReward() {
		return PlayerApi.PlayerSave.DailyReward.getInt() > 0;
	}	
	
	/**
	 * True only for 5, the value consumeNotice stores when a day is completed at the clamped day
	 * 5.
	 */
	public static boolean isRewardReady() {
		return PlayerApi.PlayerSave.DailyReward.getInt() == 5;
	}	
	
	public static boolean isRewardClaimed() {
		return PlayerApi.PlayerSave.DailyReward.getInt() > 5;
	}
	
	public static int getCurrentDay() {
		return PlayerApi.PlayerSave.DailyCurrentDay.getInt();
	}	
	
	public static int getStars() {
		return PlayerApi.PlayerSave.DailyStars.getInt();
	}
	
	public static int getClampedDay() {
		return Math.min(PlayerApi.PlayerSave.DailyCurrentDay.getInt(), 5);
	}
	
	/**
	 * Raw offset of the default time zone in ms, which excludes daylight saving; adding it to UTC
	 * millis puts day boundaries at local midnight.
	 */
	private int timezoneOffset = 0;
	public boolean isWaiting;
	private boolean ready = false;
	public ToastApi toastApi;
	/**
	 * Two snapshots of the star count; recordStars accepts only index 0 or 1, and render zeroes
	 * both when the day advances.
	 */
	public int[] starsPerDay = new int[2];
	public FtueApi ftueApi;
	public final void recordStars(int index) {
		starsPerDay[index] = PlayerApi.PlayerSave.DailyStars.getInt();
	}
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.matchesId(RaceApi.objectKilledEvent)) {
			GameObject object = (GameObject) notice.args[0];
			if (object.type == ObjectType.Bonus) {
				RaceGenerationApi.BonusType bonusType = CommonUtils.enumByName(RaceGenerationApi.BonusType.class, object.objectId);
				if (bonusType == RaceGenerationApi.BonusType.daily) {
					// The clamped day goes to increaseInt as its second argument, and the reward
					// is written only when the count equals the day: on day 3 the third daily
					// bonus gives 3 stars and a reward of 300.
					int currentDay = Math.min(5, PlayerApi.PlayerSave.DailyCurrentDay.getInt());
					PlayerApi.PlayerSave.DailyStars.increaseInt(1, currentDay);
					int stars = PlayerApi.PlayerSave.DailyStars.getInt();
					if (stars == currentDay) {
						int reward;
						// Days 1 to 4 store 100 times the day; day 5 stores 5, the value
						// isRewardReady tests for.
						switch (stars) {
						case 1: reward = 100;
							break;
						case 2: reward = 200;
							break; 
						case 3: reward = 300;
							break; 
						case 4: reward = 400;
							break; 
						case 5: reward = 5;
							break; 
						default: reward = 0;
							break;
						}
						PlayerApi.PlayerSave.DailyReward.putInt(reward);						
						toastApi.showToast("Daily challenge completed!");
					}
				}
			}
		}
	}
	
	private int remainingMillis;	
	
	/**
	 * Splits remainingMillis into zero-padded hours, minutes and seconds, so 3723000 gives
	 * "01:02:03"; hours of 100 or more print in full.
	 */
	public final String getRemainingTimeText() {		
		int rest = remainingMillis;
		int hours = rest / 3600000;
		int minutes = rest % 3600000 / 60000;
		int seconds = rest % 60000 / 1000;
		return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}		
	
	@Override
	public void render(float dt) {
		if (ready) {
			timerAccumulator -= dt;
			// the day change is checked once per second
			if (timerAccumulator <= 0) {
				timerAccumulator = 1;
				boolean resetStreak = false;
				long target = PlayerApi.PlayerSave.DailyTimer.getLong();
				// Local wall-clock millis, on the same scale as the value stored in DailyTimer.
				long current = System.currentTimeMillis() + timezoneOffset;
				if (current >= target) {
					// Day numbers come from integer division by the ms in a day, so a timer on day
					// 19000 and a clock on day 19001 give elapsedDays 1.
					long daysTarget = target / 86400000l;
					long daysCurrent = current / 86400000l;
					long elapsedDays = daysCurrent - daysTarget;
					// On the very next day the streak advances only if the previous day's target
					// was met. The same day changes nothing, and a gap of two or more days resets
					// the streak.
					if (elapsedDays == 1) {
						int currentDay = Math.min(PlayerApi.PlayerSave.DailyCurrentDay.getInt(), 5);
						if (PlayerApi.PlayerSave.DailyStars.getInt() == currentDay) {
							PlayerApi.PlayerSave.DailyStars.putInt(0);							
							PlayerApi.PlayerSave.DailyCurrentDay.increaseInt(1);							
							for (int i = 0; i < 2; i++) {
								starsPerDay[i] = 0;
							}
						} else {
							resetStreak = true;
						}
					} else {
						if (daysCurrent != daysTarget) {
							resetStreak = true;
						}
					}
					// Time to the next local midnight: a clock 43200000 ms into its day leaves
					// 43200000 ms, shown as "12:00:00". Saving current makes the next check
					// compare against now.
					remainingMillis = (int) (86400000 - (current % 86400000));					
					PlayerApi.PlayerSave.DailyTimer.put(current);
				} else {
					// The clock is behind the saved timer. The streak resets on every check, the
					// timer is left unchanged, and the countdown covers whole days to the target
					// plus the rest of today.
					isWaiting = true;
					resetStreak = true;
					long daysLeft = (target - current) / 86400000l;
					long rest = 86400000l - (current % 86400000l);
					remainingMillis = (int) (daysLeft * 86400000l + rest);					
				}
				// A reset goes back to day 1 with no stars.
				if (resetStreak) {
					PlayerApi.PlayerSave.DailyStars.putInt(0);
					PlayerApi.PlayerSave.DailyCurrentDay.putInt(1);
				}
			}
		}
	}
	
	@Override
	public void setup() {
		toastApi = GameApplication.getService(ToastApi.class);
		this.ftueApi = GameApplication.getService(FtueApi.class);
		timezoneOffset = TimeZone.getDefault().getRawOffset();
		if (PlayerApi.PlayerSave.DailyTimer.getLong() == 0) {
			PlayerApi.PlayerSave.DailyTimer.put(System.currentTimeMillis() + timezoneOffset);
		}
		timerAccumulator = 1;
		isWaiting = false;
		remainingMillis = 0;
		consumeEventsFor(RaceApi.class);
		recordStars(0);
		recordStars(1);
		ready = true;
	}
}
