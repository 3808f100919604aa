/*
 * Maps each UI scene's element names to Java enum constants so that code can refer to an element
 * by constant rather than by string literal. Each nested enum covers one scene. Its constants
 * carry a string, returned by getText(), that matches the constant's name, and its getText2()
 * returns the scene's own name, so a constant yields both the element name and the scene it
 * belongs to. AllTags gathers the tag names under one type, and ScreenNames links each scene name
 * to the enum class that lists its tags. Apart from the scene name that getText2() returns, no
 * state is shared between the enums.
 */
package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Declares no members of its own; each scene's tags live in a nested enum.
 */
public interface Scenes {

/**
 * Tags of the AchievmentsPopup scene; getText2() returns the same string as
 * ScreenNames.AchievmentsPopup.getText(), which is what ties a tag to its scene entry.
 */
public enum AchievmentsPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	hAchievmentsComponent("hAchievmentsComponent"),
	hLabel("hLabel"),
	iBg("iBg"),
	lName("lName"),
	;
	/**
	 * Set once by the constructor and never changed; for every constant in this enum it equals the
	 * constant's name, e.g. iBg holds "iBg".
	 */
	final String data;
	AchievmentsPopup (String data){this.data=data;}
	/**
	 * Returns the stored string rather than name(), so the value comes from the constructor
	 * argument, not from the identifier.
	 */
	public final String getText (){return data;}
	/**
	 * Returns the same literal for every constant, so two tags with equal getText() from different
	 * scenes, such as bClose here and in DailyPopup, can still be told apart by this value.
	 */
	public final String getText2 (){return "AchievmentsPopup";}
}

/**
 * Tags of the AchievmentsScrollComponent scene. It shares several names with AchievmentsPopup's
 * row data, for example lDescription, but none of its constants is the same Java value as a
 * constant elsewhere. Comparisons across scenes therefore have to use the strings.
 */
public enum AchievmentsScrollComponent implements TextProvider, TextGetter {
	aProgress("aProgress"),
	container("container"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	iGem("iGem"),
	iProgressBg("iProgressBg"),
	lDescription("lDescription"),
	lPrice("lPrice"),
	lRewardHeader("lRewardHeader"),
	lShortFooter("lShortFooter"),
	lShortHeader("lShortHeader"),
	pCollector("pCollector"),
	pDriver("pDriver"),
	pDriving("pDriving"),
	pFilm("pFilm"),
	pGlobetrotter("pGlobetrotter"),
	pWarrior("pWarrior"),
	;
	/**
	 * Holds the element name passed to the constructor; it is final, so a constant's text cannot
	 * change at run time.
	 */
	final String data;
	AchievmentsScrollComponent (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Yields "AchievmentsScrollComponent", the data string of
	 * ScreenNames.AchievmentsScrollComponent.
	 */
	public final String getText2 (){return "AchievmentsScrollComponent";}
}

/**
 * Tag names under one type. It implements only TextProvider and has no getText2(), so its
 * constants carry no scene name. A name used by several scenes, such as bClose, appears here once.
 * Code holding an AllTags constant must pick the scene separately.
 */
public enum AllTags implements TextProvider {
	aCarSelect("aCarSelect"),
	aCarUpgrade("aCarUpgrade"),
	aCoins("aCoins"),
	aColorSelect("aColorSelect"),
	aGarageWithArrow("aGarageWithArrow"),
	aGems("aGems"),
	aHealth("aHealth"),
	aHighlight("aHighlight"),
	aIcon("aIcon"),
	aKeys("aKeys"),
	aMessage("aMessage"),
	aMissionGoal1("aMissionGoal1"),
	aMissionGoal2("aMissionGoal2"),
	aMissionGoal3("aMissionGoal3"),
	aMoney("aMoney"),
	aNewIcon("aNewIcon"),
	anim("anim"),
	aPickups("aPickups"),
	aPlayerInfo("aPlayerInfo"),
	aProgress("aProgress"),
	aResourcesInfo("aResourcesInfo"),
	aRoll("aRoll"),
	aShopContent("aShopContent"),
	bAchievmentsScreen("bAchievmentsScreen"),
	bAchievmentsScreenDis("bAchievmentsScreenDis"),
	bArmor("bArmor"),
	bBoost("bBoost"),
	bBuy("bBuy"),
	bCar1("bCar1"),
	bCar10("bCar10"),
	bCar2("bCar2"),
	bCar3("bCar3"),
	bCar4("bCar4"),
	bCar5("bCar5"),
	bCar6("bCar6"),
	bCar7("bCar7"),
	bCar8("bCar8"),
	bCar9("bCar9"),
	bClose("bClose"),
	bCoinSlot1("bCoinSlot1"),
	bCoinSlot2("bCoinSlot2"),
	bCoinSlot3("bCoinSlot3"),
	bCoinSlot4("bCoinSlot4"),
	bCoinSlot5("bCoinSlot5"),
	bCoinSlot6("bCoinSlot6"),
	bDailyScreen("bDailyScreen"),
	bDailyScreenDis("bDailyScreenDis"),
	bDoubleCoinPopup("bDoubleCoinPopup"),
	bDoubleCoins("bDoubleCoins"),
	bDoubleFire("bDoubleFire"),
	bGems("bGems"),
	bGemSlot1("bGemSlot1"),
	bGemSlot2("bGemSlot2"),
	bGemSlot3("bGemSlot3"),
	bGemSlot4("bGemSlot4"),
	bGemSlot5("bGemSlot5"),
	bGemSlot6("bGemSlot6"),
	bGold("bGold"),
	bKeys("bKeys"),
	bKeySlot1("bKeySlot1"),
	bKeySlot2("bKeySlot2"),
	bKeySlot3("bKeySlot3"),
	bKeySlot4("bKeySlot4"),
	bKeySlot5("bKeySlot5"),
	bKeySlot6("bKeySlot6"),
	bLockDaily("bLockDaily"),
	bLockMission("bLockMission"),
	bMagnet("bMagnet"),
	bMainWeapon("bMainWeapon"),
	bMissionScreen("bMissionScreen"),
	bMissionScreenDis("bMissionScreenDis"),
	bOk("bOk"),
	bPaintShop("bPaintShop"),
	bPlay("bPlay"),
	bRepair("bRepair"),
	bRun("bRun"),
	bScore("bScore"),
	bScorePrice("bScorePrice"),
	bShopKeysScreen("bShopKeysScreen"),
	bShopMoneyScreen("bShopMoneyScreen"),
	bShopPremScreen("bShopPremScreen"),
	bSideWeapon("bSideWeapon"),
	bSkip("bSkip"),
	bSlot1("bSlot1"),
	bSlot2("bSlot2"),
	bSlot3("bSlot3"),
	bSlot4("bSlot4"),
	bSlot5("bSlot5"),
	bSlot6("bSlot6"),
	bSpeed("bSpeed"),
	bSpin("bSpin"),
	bSpinDis("bSpinDis"),
	bStart("bStart"),
	bTimer("bTimer"),
	bTimerPrice("bTimerPrice"),
	bTurret("bTurret"),
	cCount("cCount"),
	container("container"),
	cPrice("cPrice"),
	gBack("gBack"),
	gMainScreen("gMainScreen"),
	gPauseScreen("gPauseScreen"),
	gResultsScreen("gResultsScreen"),
	hAchievmentsComponent("hAchievmentsComponent"),
	hBgComplete("hBgComplete"),
	hCar("hCar"),
	hComplete("hComplete"),
	hComplete1("hComplete1"),
	hComplete2("hComplete2"),
	hComplete3("hComplete3"),
	hComplete4("hComplete4"),
	hComplete5("hComplete5"),
	hDone("hDone"),
	hDoubleCoin("hDoubleCoin"),
	hGreenBg("hGreenBg"),
	hGreyBg("hGreyBg"),
	hLabel("hLabel"),
	hLabelGarage("hLabelGarage"),
	hLabelRace("hLabelRace"),
	hLabelRating("hLabelRating"),
	hLabelShop("hLabelShop"),
	hLeaderboardComponent("hLeaderboardComponent"),
	hMissionGoal1("hMissionGoal1"),
	hMissionGoal2("hMissionGoal2"),
	hMissionGoal3("hMissionGoal3"),
	hMovie("hMovie"),
	hMovieDis("hMovieDis"),
	hNewLevel("hNewLevel"),
	hPauseBg("hPauseBg"),
	hProgress("hProgress"),
	hReward("hReward"),
	hRewardCoin("hRewardCoin"),
	hSettings("hSettings"),
	hShortCar("hShortCar"),
	hShortClickZone("hShortClickZone"),
	hShortTiledBg("hShortTiledBg"),
	hStar("hStar"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	hStar4("hStar4"),
	hStar5("hStar5"),
	hStarBg1("hStarBg1"),
	hStarBg2("hStarBg2"),
	hStarBg3("hStarBg3"),
	hStarBg4("hStarBg4"),
	hStarBg5("hStarBg5"),
	hTimer("hTimer"),
	hUnlocked1("hUnlocked1"),
	hUnlocked2("hUnlocked2"),
	hUpgradeAvailable("hUpgradeAvailable"),
	iArmor("iArmor"),
	iBallon("iBallon"),
	iBg("iBg"),
	iBlueBg("iBlueBg"),
	iCar("iCar"),
	iComingSoon("iComingSoon"),
	iGarage("iGarage"),
	iGarageIcon("iGarageIcon"),
	iGem("iGem"),
	iGemBtn("iGemBtn"),
	iGemsInfo("iGemsInfo"),
	iGirl("iGirl"),
	iGoldInfo("iGoldInfo"),
	iIcon("iIcon"),
	iItem("iItem"),
	iKeyInfo("iKeyInfo"),
	iKeysInfo("iKeysInfo"),
	iLeftArr("iLeftArr"),
	iMainWeapon("iMainWeapon"),
	iMissionBG("iMissionBG"),
	iMoneyInfo("iMoneyInfo"),
	iNewItem("iNewItem"),
	iPainted("iPainted"),
	iPremInfo("iPremInfo"),
	iProgressBg("iProgressBg"),
	iRace("iRace"),
	iRating("iRating"),
	iRevive("iRevive"),
	iRightArr("iRightArr"),
	iRoll("iRoll"),
	iScreenIndicator("iScreenIndicator"),
	iSelect("iSelect"),
	iSelected("iSelected"),
	iShop("iShop"),
	iShopIcon("iShopIcon"),
	iSideWeapon("iSideWeapon"),
	iSplit1("iSplit1"),
	iSplit2("iSplit2"),
	iSplit3("iSplit3"),
	iStart("iStart"),
	iTurret("iTurret"),
	iWinBoost("iWinBoost"),
	iWinCoin("iWinCoin"),
	iWinCoins("iWinCoins"),
	iWinGems("iWinGems"),
	iWinJackpot("iWinJackpot"),
	iWinKey("iWinKey"),
	iWinKeys("iWinKeys"),
	iWinScore("iWinScore"),
	iWinTime("iWinTime"),
	lAdditionalDescription("lAdditionalDescription"),
	lBonus("lBonus"),
	lCoins("lCoins"),
	lDay1("lDay1"),
	lDay2("lDay2"),
	lDay3("lDay3"),
	lDay4("lDay4"),
	lDay5("lDay5"),
	lDescription("lDescription"),
	lDistance("lDistance"),
	lEnemyName("lEnemyName"),
	lFree("lFree"),
	lHighScore("lHighScore"),
	lHighScoreTxt("lHighScoreTxt"),
	lKillScore("lKillScore"),
	lLevel("lLevel"),
	lLoading("lLoading"),
	lMessage("lMessage"),
	lMissionName("lMissionName"),
	lMissionReward("lMissionReward"),
	lMyName("lMyName"),
	lName("lName"),
	lNewLevel("lNewLevel"),
	lNext("lNext"),
	lPlayerName("lPlayerName"),
	lPrice("lPrice"),
	lReward("lReward"),
	lRewardHeader("lRewardHeader"),
	lShortCount("lShortCount"),
	lShortEnemyScore("lShortEnemyScore"),
	lShortFooter("lShortFooter"),
	lShortGemsInfo("lShortGemsInfo"),
	lShortGoldInfo("lShortGoldInfo"),
	lShortHeader("lShortHeader"),
	lShortHighScore("lShortHighScore"),
	lShortKeyInfo("lShortKeyInfo"),
	lShortKeysInfo("lShortKeysInfo"),
	lShortLine("lShortLine"),
	lShortMoney("lShortMoney"),
	lShortMoneyInfo("lShortMoneyInfo"),
	lShortMyScore("lShortMyScore"),
	lShortPlayerLevel("lShortPlayerLevel"),
	lShortPremInfo("lShortPremInfo"),
	lShortPrice("lShortPrice"),
	lShortYouLevel("lShortYouLevel"),
	lStatus("lStatus"),
	lText("lText"),
	lTimer("lTimer"),
	lTotalScore("lTotalScore"),
	pCollector("pCollector"),
	pCommon1("pCommon1"),
	pCommon2("pCommon2"),
	pCommon3("pCommon3"),
	pDriver("pDriver"),
	pDriving("pDriving"),
	pFilm("pFilm"),
	pGlobetrotter("pGlobetrotter"),
	pWarrior("pWarrior"),
	pYou("pYou"),
	;
	/**
	 * Same role as in the per-scene enums: the element name, fixed at construction and equal to
	 * the constant's name, e.g. bCar10 holds "bCar10".
	 */
	final String data;
	AllTags (String data){this.data=data;}
	/**
	 * The only accessor here; a caller expecting getText2() cannot use this enum.
	 */
	public final String getText (){return data;}

}

/**
 * Tags of BuyWeaponPopup. lShortPrice also occurs in CarSelectPopup, CarUpgradePopup,
 * PaintShopPopup, PickupPopup and ShopPopup. Each occurrence is a separate constant with the same
 * text.
 */
public enum BuyWeaponPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	lDescription("lDescription"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	BuyWeaponPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "BuyWeaponPopup", matching ScreenNames.BuyWeaponPopup's text.
	 */
	public final String getText2 (){return "BuyWeaponPopup";}
}

/**
 * Tags of CarSelectPopup; hShortCar also appears in MainScreen and PaintShopPopup with the same
 * text.
 */
public enum CarSelectPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	hShortCar("hShortCar"),
	iBg("iBg"),
	iGarageIcon("iGarageIcon"),
	iShopIcon("iShopIcon"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	CarSelectPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name for every tag of this enum, equal to ScreenNames.CarSelectPopup.getText().
	 */
	public final String getText2 (){return "CarSelectPopup";}
}

/**
 * Tags of CarUpgradePopup. Constant order fixes ordinal() and the order of values(), so inserting
 * a tag in the middle shifts the ordinals of every later constant. Code that stores ordinals would
 * then read different tags.
 */
public enum CarUpgradePopup implements TextProvider, TextGetter {
	aIcon("aIcon"),
	aNewIcon("aNewIcon"),
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iArmor("iArmor"),
	iBg("iBg"),
	iItem("iItem"),
	iMainWeapon("iMainWeapon"),
	iNewItem("iNewItem"),
	iSideWeapon("iSideWeapon"),
	iTurret("iTurret"),
	lDescription("lDescription"),
	lLevel("lLevel"),
	lName("lName"),
	lNewLevel("lNewLevel"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	CarUpgradePopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "CarUpgradePopup" for each of its 17 constants.
	 */
	public final String getText2 (){return "CarUpgradePopup";}
}

/**
 * Tags of DailyPopup: five numbered groups of hComplete, hStar, hStarBg and lDay, each numbered 1
 * to 5, plus shared names such as bClose and lName. A loop that builds names like "hStar" + i for
 * i from 1 to 5 matches these constants' strings only while all five numbers stay declared.
 */
public enum DailyPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	hComplete1("hComplete1"),
	hComplete2("hComplete2"),
	hComplete3("hComplete3"),
	hComplete4("hComplete4"),
	hComplete5("hComplete5"),
	hLabel("hLabel"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	hStar4("hStar4"),
	hStar5("hStar5"),
	hStarBg1("hStarBg1"),
	hStarBg2("hStarBg2"),
	hStarBg3("hStarBg3"),
	hStarBg4("hStarBg4"),
	hStarBg5("hStarBg5"),
	iBg("iBg"),
	lDay1("lDay1"),
	lDay2("lDay2"),
	lDay3("lDay3"),
	lDay4("lDay4"),
	lDay5("lDay5"),
	lName("lName"),
	lNext("lNext"),
	lStatus("lStatus"),
	;
	final String data;
	DailyPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name "DailyPopup", equal to ScreenNames.DailyPopup's text.
	 */
	public final String getText2 (){return "DailyPopup";}
}

/**
 * Tags of DoubleCoinPopup, only three: bBuy, bClose and hLabel.
 */
public enum DoubleCoinPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	;
	final String data;
	DoubleCoinPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "DoubleCoinPopup"; ResultsScreen's bDoubleCoinPopup is a different constant, whose
	 * text is "bDoubleCoinPopup".
	 */
	public final String getText2 (){return "DoubleCoinPopup";}
}

/**
 * ErrorPopup has the single tag lMessage; ToastPopup and TutorialPopup also declare lMessage, and
 * all three give the same getText() value.
 */
public enum ErrorPopup implements TextProvider, TextGetter {
	lMessage("lMessage"),
	;
	final String data;
	ErrorPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Distinguishes this scene's lMessage from ToastPopup's by returning "ErrorPopup".
	 */
	public final String getText2 (){return "ErrorPopup";}
}

/**
 * Tags of LeaderboardScrollComponent; the numbered pCommon1 to pCommon3 run only to 3, unlike the
 * five-step groups in DailyPopup.
 */
public enum LeaderboardScrollComponent implements TextProvider, TextGetter {
	container("container"),
	lLevel("lLevel"),
	lPrice("lPrice"),
	pCommon1("pCommon1"),
	pCommon2("pCommon2"),
	pCommon3("pCommon3"),
	pYou("pYou"),
	;
	final String data;
	LeaderboardScrollComponent (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "LeaderboardScrollComponent", the data string of its ScreenNames entry.
	 */
	public final String getText2 (){return "LeaderboardScrollComponent";}
}

/**
 * Tags of LevelUpPopup; hUnlocked runs from 1 to 2 only.
 */
public enum LevelUpPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	bOk("bOk"),
	hLabel("hLabel"),
	hNewLevel("hNewLevel"),
	hUnlocked1("hUnlocked1"),
	hUnlocked2("hUnlocked2"),
	lBonus("lBonus"),
	lReward("lReward"),
	;
	final String data;
	LevelUpPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name "LevelUpPopup" for each of its constants.
	 */
	public final String getText2 (){return "LevelUpPopup";}
}

/**
 * LoadingScreen has one tag, lLoading, and no other enum here besides AllTags declares it.
 */
public enum LoadingScreen implements TextProvider, TextGetter {
	lLoading("lLoading"),
	;
	final String data;
	LoadingScreen (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "LoadingScreen", matching ScreenNames.LoadingScreen.
	 */
	public final String getText2 (){return "LoadingScreen";}
}

/**
 * The largest per-scene enum, with 88 tags. It includes bCar1 to bCar10, declared in string order,
 * so bCar10 comes before bCar2. It also has six slots each for bCoinSlot, bGemSlot and bKeySlot.
 * Because bCar10 sorts second, ordinal() does not follow the number in the name; code that needs
 * car n should look up "bCar" + n by text rather than by position.
 */
public enum MainScreen implements TextProvider, TextGetter {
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
	bAchievmentsScreenDis("bAchievmentsScreenDis"),
	bArmor("bArmor"),
	bBoost("bBoost"),
	bCar1("bCar1"),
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
	/**
	 * The element name for each MainScreen constant, e.g. bCoinSlot3 holds "bCoinSlot3".
	 */
	final String data;
	MainScreen (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "MainScreen", equal to ScreenNames.MainScreen.getText(); ScreenNames also has a
	 * separate MainScene entry, which is a different name.
	 */
	public final String getText2 (){return "MainScreen";}
}

/**
 * Tags of MenuHudComponent; hUpgradeAvailable is shared with MainScreen, so a lookup by text alone
 * cannot tell which scene is meant without getText2().
 */
public enum MenuHudComponent implements TextProvider, TextGetter {
	aGarageWithArrow("aGarageWithArrow"),
	aResourcesInfo("aResourcesInfo"),
	bGems("bGems"),
	bGold("bGold"),
	bKeys("bKeys"),
	hLabelGarage("hLabelGarage"),
	hLabelRace("hLabelRace"),
	hLabelRating("hLabelRating"),
	hLabelShop("hLabelShop"),
	hTimer("hTimer"),
	hUpgradeAvailable("hUpgradeAvailable"),
	iGarage("iGarage"),
	iGemsInfo("iGemsInfo"),
	iGoldInfo("iGoldInfo"),
	iKeysInfo("iKeysInfo"),
	iLeftArr("iLeftArr"),
	iRace("iRace"),
	iRating("iRating"),
	iRightArr("iRightArr"),
	iScreenIndicator("iScreenIndicator"),
	iShop("iShop"),
	iSplit1("iSplit1"),
	iSplit2("iSplit2"),
	iSplit3("iSplit3"),
	lShortGemsInfo("lShortGemsInfo"),
	lShortGoldInfo("lShortGoldInfo"),
	lShortKeysInfo("lShortKeysInfo"),
	lTimer("lTimer"),
	;
	final String data;
	MenuHudComponent (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "MenuHudComponent" for each constant.
	 */
	public final String getText2 (){return "MenuHudComponent";}
}

/**
 * Tags of MissionsPopup. Three goal slots each pair an aMissionGoal tag with an hMissionGoal tag.
 * bSkip also appears in SaveMePopup and SkipMissionPopup.
 */
public enum MissionsPopup implements TextProvider, TextGetter {
	aMissionGoal1("aMissionGoal1"),
	aMissionGoal2("aMissionGoal2"),
	aMissionGoal3("aMissionGoal3"),
	aProgress("aProgress"),
	bClose("bClose"),
	bSkip("bSkip"),
	hBgComplete("hBgComplete"),
	hComplete("hComplete"),
	hLabel("hLabel"),
	hMissionGoal1("hMissionGoal1"),
	hMissionGoal2("hMissionGoal2"),
	hMissionGoal3("hMissionGoal3"),
	iBg("iBg"),
	lMissionName("lMissionName"),
	lMissionReward("lMissionReward"),
	lName("lName"),
	lText("lText"),
	;
	final String data;
	MissionsPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name "MissionsPopup", matching its ScreenNames entry.
	 */
	public final String getText2 (){return "MissionsPopup";}
}

/**
 * Tags of PaintShopPopup. bSlot1 to bSlot6 are six slots, the same count as MainScreen's coin, gem
 * and key slot groups.
 */
public enum PaintShopPopup implements TextProvider, TextGetter {
	aColorSelect("aColorSelect"),
	aHighlight("aHighlight"),
	bBuy("bBuy"),
	bClose("bClose"),
	bSlot1("bSlot1"),
	bSlot2("bSlot2"),
	bSlot3("bSlot3"),
	bSlot4("bSlot4"),
	bSlot5("bSlot5"),
	bSlot6("bSlot6"),
	hLabel("hLabel"),
	hShortCar("hShortCar"),
	iBg("iBg"),
	iPainted("iPainted"),
	iSelected("iSelected"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	PaintShopPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "PaintShopPopup".
	 */
	public final String getText2 (){return "PaintShopPopup";}
}

/**
 * Tags of PauseScreen. It repeats the mission goal tags of MissionsPopup and the five star groups
 * of DailyPopup, plus its own currency info tags. Their strings match those scenes' strings, but
 * getText2() differs.
 */
public enum PauseScreen implements TextProvider, TextGetter {
	aMissionGoal1("aMissionGoal1"),
	aMissionGoal2("aMissionGoal2"),
	aMissionGoal3("aMissionGoal3"),
	aProgress("aProgress"),
	bLockDaily("bLockDaily"),
	bLockMission("bLockMission"),
	bShopKeysScreen("bShopKeysScreen"),
	bShopMoneyScreen("bShopMoneyScreen"),
	bShopPremScreen("bShopPremScreen"),
	gBack("gBack"),
	gResultsScreen("gResultsScreen"),
	hBgComplete("hBgComplete"),
	hComplete("hComplete"),
	hSettings("hSettings"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	hStar4("hStar4"),
	hStar5("hStar5"),
	hStarBg1("hStarBg1"),
	hStarBg2("hStarBg2"),
	hStarBg3("hStarBg3"),
	hStarBg4("hStarBg4"),
	hStarBg5("hStarBg5"),
	iBg("iBg"),
	iKeyInfo("iKeyInfo"),
	iMoneyInfo("iMoneyInfo"),
	iPremInfo("iPremInfo"),
	lMissionName("lMissionName"),
	lShortKeyInfo("lShortKeyInfo"),
	lShortMoneyInfo("lShortMoneyInfo"),
	lShortPremInfo("lShortPremInfo"),
	lText("lText"),
	;
	final String data;
	PauseScreen (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "PauseScreen", the same string as ScreenNames.PauseScreen and RaceScreen's
	 * gPauseScreen minus the leading "g".
	 */
	public final String getText2 (){return "PauseScreen";}
}

/**
 * Tags of PickupPopup; lAdditionalDescription is declared by no other per-scene enum here.
 */
public enum PickupPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	lAdditionalDescription("lAdditionalDescription"),
	lDescription("lDescription"),
	lLevel("lLevel"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	PickupPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name "PickupPopup" for each constant.
	 */
	public final String getText2 (){return "PickupPopup";}
}

/**
 * Tags of RaceScreen, ten in all, including the score labels for both named players.
 */
public enum RaceScreen implements TextProvider, TextGetter {
	aHealth("aHealth"),
	aMoney("aMoney"),
	gPauseScreen("gPauseScreen"),
	hPauseBg("hPauseBg"),
	hShortClickZone("hShortClickZone"),
	lEnemyName("lEnemyName"),
	lMyName("lMyName"),
	lShortEnemyScore("lShortEnemyScore"),
	lShortMoney("lShortMoney"),
	lShortMyScore("lShortMyScore"),
	;
	final String data;
	RaceScreen (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "RaceScreen".
	 */
	public final String getText2 (){return "RaceScreen";}
}

/**
 * Tags of ResultsScreen; lHighScore is shared with MainScreen, while lHighScoreTxt is declared
 * only here and in AllTags.
 */
public enum ResultsScreen implements TextProvider, TextGetter {
	aProgress("aProgress"),
	bDoubleCoinPopup("bDoubleCoinPopup"),
	gMainScreen("gMainScreen"),
	hDoubleCoin("hDoubleCoin"),
	lBonus("lBonus"),
	lCoins("lCoins"),
	lDistance("lDistance"),
	lHighScore("lHighScore"),
	lHighScoreTxt("lHighScoreTxt"),
	lKillScore("lKillScore"),
	lLevel("lLevel"),
	lTotalScore("lTotalScore"),
	;
	final String data;
	ResultsScreen (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "ResultsScreen", equal to ScreenNames.ResultsScreen's text.
	 */
	public final String getText2 (){return "ResultsScreen";}
}

/**
 * Tags of SaveMePopup; iGemBtn, lFree and lPrice also occur in SpinPopup with identical strings.
 */
public enum SaveMePopup implements TextProvider, TextGetter {
	anim("anim"),
	bSkip("bSkip"),
	iGemBtn("iGemBtn"),
	lFree("lFree"),
	lPrice("lPrice"),
	lTimer("lTimer"),
	;
	final String data;
	SaveMePopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "SaveMePopup".
	 */
	public final String getText2 (){return "SaveMePopup";}
}

/**
 * Links scene names to the enum classes holding their tags; like AllTags it has no getText2().
 * Every nested tag enum except AllTags has an entry here, and each entry's class is the nested
 * enum with the same name. MainScene is the one exception, with no class.
 */
public enum ScreenNames implements TextProvider {
	AchievmentsScrollComponent("AchievmentsScrollComponent", Scenes.AchievmentsScrollComponent.class),
	LeaderboardScrollComponent("LeaderboardScrollComponent", Scenes.LeaderboardScrollComponent.class),
	MenuHudComponent("MenuHudComponent", Scenes.MenuHudComponent.class),
	StartGameComponent("StartGameComponent", Scenes.StartGameComponent.class),
	/**
	 * MainScene has a null class, so getClazz() returns null for it. Any loop over values() that
	 * uses the class, for example calling getEnumConstants() on it, must skip or check this entry
	 * first or it throws NullPointerException.
	 */
	MainScene("MainScene", null),
	AchievmentsPopup("AchievmentsPopup", Scenes.AchievmentsPopup.class),
	BuyWeaponPopup("BuyWeaponPopup", Scenes.BuyWeaponPopup.class),
	CarSelectPopup("CarSelectPopup", Scenes.CarSelectPopup.class),
	CarUpgradePopup("CarUpgradePopup", Scenes.CarUpgradePopup.class),
	DailyPopup("DailyPopup", Scenes.DailyPopup.class),
	DoubleCoinPopup("DoubleCoinPopup", Scenes.DoubleCoinPopup.class),
	ErrorPopup("ErrorPopup", Scenes.ErrorPopup.class),
	LevelUpPopup("LevelUpPopup", Scenes.LevelUpPopup.class),
	MissionsPopup("MissionsPopup", Scenes.MissionsPopup.class),
	PaintShopPopup("PaintShopPopup", Scenes.PaintShopPopup.class),
	PickupPopup("PickupPopup", Scenes.PickupPopup.class),
	SaveMePopup("SaveMePopup", Scenes.SaveMePopup.class),
	ShopPopup("ShopPopup", Scenes.ShopPopup.class),
	SkipMissionPopup("SkipMissionPopup", Scenes.SkipMissionPopup.class),
	SpinPopup("SpinPopup", Scenes.SpinPopup.class),
	ToastPopup("ToastPopup", Scenes.ToastPopup.class),
	TutorialPopup("TutorialPopup", Scenes.TutorialPopup.class),
	LoadingScreen("LoadingScreen", Scenes.LoadingScreen.class),
	MainScreen("MainScreen", Scenes.MainScreen.class),
	PauseScreen("PauseScreen", Scenes.PauseScreen.class),
	RaceScreen("RaceScreen", Scenes.RaceScreen.class),
	ResultsScreen("ResultsScreen", Scenes.ResultsScreen.class),
	;
	final String data;
	/**
	 * Raw Class reference to the scene's tag enum, or null for MainScene; set once at
	 * construction.
	 */
	final Class clazz;
	ScreenNames (String data, Class clazz){this.data=data;this.clazz=clazz;}
	/**
	 * Returns the stored class unchanged, including null, so callers get no substitute value.
	 */
	public final Class getClazz (){return clazz;}
	/**
	 * The scene name; for each entry it equals the getText2() value of the linked enum, e.g.
	 * ShopPopup gives "ShopPopup" here and ShopPopup.bBuy.getText2() gives the same.
	 */
	public final String getText (){return data;}

}

/**
 * Tags of ShopPopup; iShopIcon is shared with CarSelectPopup.
 */
public enum ShopPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	iShopIcon("iShopIcon"),
	lDescription("lDescription"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	ShopPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "ShopPopup".
	 */
	public final String getText2 (){return "ShopPopup";}
}

/**
 * Tags of SkipMissionPopup, four in all: bClose, bSkip, hLabel and lPrice.
 */
public enum SkipMissionPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	bSkip("bSkip"),
	hLabel("hLabel"),
	lPrice("lPrice"),
	;
	final String data;
	SkipMissionPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Scene name "SkipMissionPopup", equal to its ScreenNames text.
	 */
	public final String getText2 (){return "SkipMissionPopup";}
}

/**
 * Tags of SpinPopup, 18 in all, most of them iWin image tags.
 */
public enum SpinPopup implements TextProvider, TextGetter {
	aRoll("aRoll"),
	bClose("bClose"),
	bRun("bRun"),
	hLabel("hLabel"),
	iGemBtn("iGemBtn"),
	iRevive("iRevive"),
	iRoll("iRoll"),
	iWinBoost("iWinBoost"),
	iWinCoin("iWinCoin"),
	iWinCoins("iWinCoins"),
	iWinGems("iWinGems"),
	iWinJackpot("iWinJackpot"),
	iWinKey("iWinKey"),
	iWinKeys("iWinKeys"),
	iWinScore("iWinScore"),
	iWinTime("iWinTime"),
	lFree("lFree"),
	lPrice("lPrice"),
	;
	final String data;
	SpinPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "SpinPopup".
	 */
	public final String getText2 (){return "SpinPopup";}
}

/**
 * Tags of StartGameComponent, including the bShop buttons and currency info tags that PauseScreen
 * also declares.
 */
public enum StartGameComponent implements TextProvider, TextGetter {
	bScore("bScore"),
	bScorePrice("bScorePrice"),
	bShopKeysScreen("bShopKeysScreen"),
	bShopMoneyScreen("bShopMoneyScreen"),
	bShopPremScreen("bShopPremScreen"),
	bSpeed("bSpeed"),
	bStart("bStart"),
	bTimer("bTimer"),
	bTimerPrice("bTimerPrice"),
	cPrice("cPrice"),
	hDone("hDone"),
	hStar("hStar"),
	iBg("iBg"),
	iKeyInfo("iKeyInfo"),
	iMoneyInfo("iMoneyInfo"),
	iPremInfo("iPremInfo"),
	iStart("iStart"),
	lFree("lFree"),
	lShortKeyInfo("lShortKeyInfo"),
	lShortMoneyInfo("lShortMoneyInfo"),
	lShortPremInfo("lShortPremInfo"),
	;
	final String data;
	StartGameComponent (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "StartGameComponent", matching ScreenNames.StartGameComponent.
	 */
	public final String getText2 (){return "StartGameComponent";}
}

/**
 * ToastPopup's only tag is lMessage, as in ErrorPopup; getText2() is what separates the two.
 */
public enum ToastPopup implements TextProvider, TextGetter {
	lMessage("lMessage"),
	;
	final String data;
	ToastPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "ToastPopup".
	 */
	public final String getText2 (){return "ToastPopup";}
}

/**
 * Tags of TutorialPopup, four in all.
 */
public enum TutorialPopup implements TextProvider, TextGetter {
	aMessage("aMessage"),
	iBallon("iBallon"),
	iGirl("iGirl"),
	lMessage("lMessage"),
	;
	final String data;
	TutorialPopup (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Returns "TutorialPopup", the last scene name linked in ScreenNames' popup group.
	 */
	public final String getText2 (){return "TutorialPopup";}
}
}
