package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the mission atlas, ids 462 to 487. Every constant reports the same 130 by 130 size,
 * whatever the region holds.
 */
public enum Region$mission implements TextureAssetDescriptor {
	MissionGoalAvoidBarricade(
			"MissionGoalAvoidBarricade",
			"462"),
	MissionGoalAvoidCoins(
			"MissionGoalAvoidCoins",
			"463"),
	MissionGoalAvoidDamage(
			"MissionGoalAvoidDamage",
			"464"),
	MissionGoalAvoidLanes(
			"MissionGoalAvoidLanes",
			"465"),
	MissionGoalAvoidMissile(
			"MissionGoalAvoidMissile",
			"466"),
	MissionGoalAvoidPickups(
			"MissionGoalAvoidPickups",
			"467"),
	MissionGoalBoostKill(
			"MissionGoalBoostKill",
			"468"),
	MissionGoalChangeLanes(
			"MissionGoalChangeLanes",
			"469"),
	MissionGoalCollectAllCoins(
			"MissionGoalCollectAllCoins",
			"470"),
	MissionGoalDestroyBarricade(
			"MissionGoalDestroyBarricade",
			"471"),
	MissionGoalDestroyMissile(
			"MissionGoalDestroyMissile",
			"472"),
	MissionGoalDie(
			"MissionGoalDie",
			"473"),
	MissionGoalDistance(
			"MissionGoalDistance",
			"474"),
	MissionGoalEnd(
			"MissionGoalEnd",
			"475"),
	MissionGoalGold(
			"MissionGoalGold",
			"476"),
	MissionGoalKill(
			"MissionGoalKill",
			"477"),
	MissionGoalKillAll(
			"MissionGoalKillAll",
			"478"),
	MissionGoalLeaderBoard(
			"MissionGoalLeaderBoard",
			"479"),
	MissionGoalMultiplier(
			"MissionGoalMultiplier",
			"480"),
	MissionGoalPickup(
			"MissionGoalPickup",
			"481"),
	MissionGoalPickupStack(
			"MissionGoalPickupStack",
			"482"),
	MissionGoalPickupTimed(
			"MissionGoalPickupTimed",
			"483"),
	MissionGoalScore(
			"MissionGoalScore",
			"484"),
	MissionGoalSideswipe(
			"MissionGoalSideswipe",
			"485"),
	MissionGoalSpendKeys(
			"MissionGoalSpendKeys",
			"486"),
	MissionGoalUpgrade(
			"MissionGoalUpgrade",
			"487"),
	;
	static final Atlas atlas = Atlas.mission;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Only region and id are passed in. A region of another size would need a constructor that
	 * takes its dimensions, as the other Region enums have.
	 */
	Region$mission(String region,String id) {
		this.region = region;
		this.id = id;
		// 130 is a compile-time constant that fits in a short, so the assignment needs no cast.
		this.width = 130;
		this.height = 130;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.a.c param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}
