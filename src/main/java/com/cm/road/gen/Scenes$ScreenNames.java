package com.cm.road.gen;

import cm.common.gdx.text.TextProvider;

/**
 * Maps each scene name to the enum class holding its tags. Entries run components, then MainScene,
 * then popups, then screens, each group in name order; ordinals follow this listing.
 */
public enum Scenes$ScreenNames implements TextProvider {
	AchievmentsScrollComponent("AchievmentsScrollComponent", Scenes$AchievmentsScrollComponent.class),
	LeaderboardScrollComponent("LeaderboardScrollComponent", Scenes$LeaderboardScrollComponent.class),
	MenuHudComponent("MenuHudComponent", Scenes$MenuHudComponent.class),
	StartGameComponent("StartGameComponent", Scenes$StartGameComponent.class),
	/**
	 * MainScene has no tag enum, so getClazz returns null for it and callers must check. MainScene
	 * and MainScreen are different entries.
	 */
	MainScene("MainScene", null),
	AchievmentsPopup("AchievmentsPopup", Scenes$AchievmentsPopup.class),
	BuyWeaponPopup("BuyWeaponPopup", Scenes$BuyWeaponPopup.class),
	CarSelectPopup("CarSelectPopup", Scenes$CarSelectPopup.class),
	CarUpgradePopup("CarUpgradePopup", Scenes$CarUpgradePopup.class),
	DailyPopup("DailyPopup", Scenes$DailyPopup.class),
	DoubleCoinPopup("DoubleCoinPopup", Scenes$DoubleCoinPopup.class),
	ErrorPopup("ErrorPopup", Scenes$ErrorPopup.class),
	LevelUpPopup("LevelUpPopup", Scenes$LevelUpPopup.class),
	MissionsPopup("MissionsPopup", Scenes$MissionsPopup.class),
	PaintShopPopup("PaintShopPopup", Scenes$PaintShopPopup.class),
	PickupPopup("PickupPopup", Scenes$PickupPopup.class),
	SaveMePopup("SaveMePopup", Scenes$SaveMePopup.class),
	ShopPopup("ShopPopup", Scenes$ShopPopup.class),
	SkipMissionPopup("SkipMissionPopup", Scenes$SkipMissionPopup.class),
	SpinPopup("SpinPopup", Scenes$SpinPopup.class),
	ToastPopup("ToastPopup", Scenes$ToastPopup.class),
	TutorialPopup("TutorialPopup", Scenes$TutorialPopup.class),
	LoadingScreen("LoadingScreen", Scenes$LoadingScreen.class),
	MainScreen("MainScreen", Scenes$MainScreen.class),
	PauseScreen("PauseScreen", Scenes$PauseScreen.class),
	RaceScreen("RaceScreen", Scenes$RaceScreen.class),
	ResultsScreen("ResultsScreen", Scenes$ResultsScreen.class),
	;
	final String data;
	final Class clazz;
	Scenes$ScreenNames (String data, Class clazz){this.data=data;this.clazz=clazz;}
	public final Class getClazz (){return clazz;}
	public final String getText (){return data;}

}
