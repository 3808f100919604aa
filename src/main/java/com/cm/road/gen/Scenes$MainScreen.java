package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of MainScreen, the largest scene set. Numbered families (bCar1 to bCar10, and bCoinSlot,
 * bGemSlot and bKeySlot 1 to 6) are separate constants. Another car or slot needs a new constant
 * here and in AllTags.
 */
public enum Scenes$MainScreen implements TextProvider, TextGetter {
	aCarSelect("aCarSelect"),
	aCarUpgrade("aCarUpgrade"),
	aCoins("aCoins"),
	aGems("aGems"),
	aKeys("aKeys"),
	aPickups("aPickups"),
	aPlayerInfo("aPlayerInfo"),
	aProgress("aProgress"),
	aShopContent("aShopContent"),
	bAchievmentsScreen("bAchievmentsScreen"),
	/**
	 * Each ...Dis tag is its own constant beside its plain twin; bAchievmentsScreen, bDailyScreen,
	 * bMissionScreen, bSpin and hMovie all have one.
	 */
	bAchievmentsScreenDis("bAchievmentsScreenDis"),
	bArmor("bArmor"),
	bBoost("bBoost"),
	bCar1("bCar1"),
	/**
	 * bCar10 sits after bCar1 because names sort as text.
	 */
	bCar10("bCar10"),
	bCar2("bCar2"),
	bCar3("bCar3"),
	bCar4("bCar4"),
	bCar5("bCar5"),
	bCar6("bCar6"),
	bCar7("bCar7"),
	bCar8("bCar8"),
	bCar9("bCar9"),
	bCoinSlot1("bCoinSlot1"),
	bCoinSlot2("bCoinSlot2"),
	bCoinSlot3("bCoinSlot3"),
	bCoinSlot4("bCoinSlot4"),
	bCoinSlot5("bCoinSlot5"),
	bCoinSlot6("bCoinSlot6"),
	bDailyScreen("bDailyScreen"),
	bDailyScreenDis("bDailyScreenDis"),
	bDoubleCoins("bDoubleCoins"),
	bDoubleFire("bDoubleFire"),
	bGemSlot1("bGemSlot1"),
	bGemSlot2("bGemSlot2"),
	bGemSlot3("bGemSlot3"),
	bGemSlot4("bGemSlot4"),
	bGemSlot5("bGemSlot5"),
	bGemSlot6("bGemSlot6"),
	bKeySlot1("bKeySlot1"),
	bKeySlot2("bKeySlot2"),
	bKeySlot3("bKeySlot3"),
	bKeySlot4("bKeySlot4"),
	bKeySlot5("bKeySlot5"),
	bKeySlot6("bKeySlot6"),
	bMagnet("bMagnet"),
	bMainWeapon("bMainWeapon"),
	bMissionScreen("bMissionScreen"),
	bMissionScreenDis("bMissionScreenDis"),
	bPaintShop("bPaintShop"),
	bPlay("bPlay"),
	bRepair("bRepair"),
	bScore("bScore"),
	bSideWeapon("bSideWeapon"),
	bSpin("bSpin"),
	bSpinDis("bSpinDis"),
	bTurret("bTurret"),
	cCount("cCount"),
	hCar("hCar"),
	hGreenBg("hGreenBg"),
	hGreyBg("hGreyBg"),
	hLeaderboardComponent("hLeaderboardComponent"),
	hMovie("hMovie"),
	hMovieDis("hMovieDis"),
	hProgress("hProgress"),
	hReward("hReward"),
	hRewardCoin("hRewardCoin"),
	hSettings("hSettings"),
	hShortCar("hShortCar"),
	hShortTiledBg("hShortTiledBg"),
	hUpgradeAvailable("hUpgradeAvailable"),
	iBg("iBg"),
	iBlueBg("iBlueBg"),
	iCar("iCar"),
	iComingSoon("iComingSoon"),
	iIcon("iIcon"),
	iMissionBG("iMissionBG"),
	iSelect("iSelect"),
	lHighScore("lHighScore"),
	lLevel("lLevel"),
	lName("lName"),
	lPlayerName("lPlayerName"),
	lShortCount("lShortCount"),
	lShortHighScore("lShortHighScore"),
	lShortLine("lShortLine"),
	lShortPlayerLevel("lShortPlayerLevel"),
	lShortPrice("lShortPrice"),
	lShortYouLevel("lShortYouLevel"),
	;
	final String data;
	Scenes$MainScreen (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "MainScreen";}
}
