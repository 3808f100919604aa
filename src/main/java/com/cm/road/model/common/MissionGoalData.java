/*
 * Describes one goal of a mission: its texts, target count and progress, plus a Factory constant
 * naming the goal kind, with enums that narrow what the goal counts. copy gives a new goal with
 * the same settings. toString shows only the qualifiers that apply to the factory, followed by
 * progress against the objective.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;

@KeepClass
public class MissionGoalData {
	public enum Factory {
		MissionGoalGold,
		MissionGoalKill,
		MissionGoalBoostKill,
		MissionGoalKillAll,
		MissionGoalPickup,
		MissionGoalMultiplier,
		MissionGoalUpgrade,
		MissionGoalDistance,
		MissionGoalScore,
		MissionGoalAvoidDamage,
		MissionGoalDie,
		MissionGoalSideswipe,
		MissionGoalAvoidMissile,
		MissionGoalAvoidBarricade,
		MissionGoalDestroyMissile,
		MissionGoalDestroyBarricade,
		MissionGoalAvoidPickups,
		MissionGoalPickupStack,
		MissionGoalAvoidCoins,
		MissionGoalCollectAllCoins,
		MissionGoalPickupTimed,
		MissionGoalChangeLanes,
		MissionGoalAvoidLanes,
		MissionGoalSpendKeys,
		MissionGoalLeaderBoard,
		
		MissionGoalEnd
		;
	}
	
	public enum DeathType {
		none,
		any,
		doubleshot,
		area,
		multiplier
	}

	public enum VicType {
		none,
		any,
		miniboss,
		fuel,
		armor
	}
	
	public enum PickupType {
		none,
		speed,
		wrench,
		magnet,
		score;
	}
	
	public enum UpgradeType {
		none,
		armor,
		mainweapon,
		pickup;
	}
	
	public int missionId;
	public int goalId;
	public String newMissionText;
	public String pauseText;
	public String bannerText;
	public int objective;
	public boolean cumulative;
	public boolean hideNum;
	/**
	 * Progress measured against objective; toString prints it as current/objective.
	 */
	public int current;
	
	
	public Factory factory;
	public boolean useMagnet;
	public boolean oneShot;
	public boolean highScore;
	public boolean barricade;
	public boolean score;
	public VicType vicType;
	
	public DeathType deathType;
	public PickupType pickupType;
	public UpgradeType upgradeType;

	/**
	 * current is not carried over, so the copy starts at 0. The three texts must be non-null,
	 * since new String fails on null.
	 */
	public MissionGoalData copy() {
		MissionGoalData r = new MissionGoalData();
		r.missionId = missionId;
		r.goalId = goalId;
		r.newMissionText = new String(newMissionText);
		r.pauseText = new String(pauseText);
		r.bannerText = new String(bannerText);
		r.objective = objective;
		r.cumulative = cumulative;
		r.hideNum = hideNum;
		r.factory = factory;
		r.useMagnet = useMagnet;
		r.oneShot = oneShot;
		r.highScore = highScore;
		r.barricade = barricade;
		r.score = score;
		r.vicType = vicType;
		r.deathType = deathType;
		r.pickupType = pickupType;
		r.upgradeType = upgradeType;
		return r;
	}

	@Override
	public String toString() {
		// For MissionGoalKill with vicType any, deathType none, current 3, objective 10 and
		// cumulative false, the result is Factory:MissionGoalKill:any:none objective:3/10
		// cumulative:false. For MissionGoalGold the magnet suffix appears only when useMagnet is
		// true.
		return
			"Factory:"+factory+
				((factory==Factory.MissionGoalKill) ? ":"+vicType+":"+deathType : "")+
				((factory==Factory.MissionGoalUpgrade) ? ":"+upgradeType : "")+
				((factory==Factory.MissionGoalGold) ? (useMagnet ? ":magnet" : "") : "")+
				((factory==Factory.MissionGoalPickup) ? ":"+pickupType : "")+
				((factory==Factory.MissionGoalScore) ? ":"+highScore : "")+
				" objective:"+current+"/"+objective+" cumulative:"+cumulative;
	}

	
	
}
