/*
 * Drives a four-page, horizontally swiped menu (shop, car upgrade, main, leaderboard) built from
 * scene layouts, plus the popups opened from its buttons. The constructor builds the popups and
 * the fly-effect coordinates. show() then fills the car, pickup, upgrade and button widgets,
 * finding their actors on first use and caching them. Button clicks arrive through call(), which
 * picks a popup, a purchase or a floating "Requires Level" label. Player-data notices refresh only
 * the widgets a change can affect. The gesture listener and scrollToPage() share the page index
 * and the moved flag, so a page changes at most once per gesture or running scroll animation.
 */
package com.cm.road.screen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.cm.road.UiHelper;
import com.cm.road.api.AchievementApi;
import com.cm.road.api.CarDataApi;
import com.cm.road.api.DailyChallengeApi;
import com.cm.road.api.FlyEffectApi;
import com.cm.road.api.FtueApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.ShopApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.CarsStorage;
import com.cm.road.api.helpers.PulseAnimator;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.component.O2DAchievmentsScrollComponent;
import com.cm.road.component.O2DLeaderboardScrollComponent;
import com.cm.road.component.O2DMenuHudComponent;
import com.cm.road.gen.Region;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.MenuHudPaths;
import com.cm.road.gen.MissionsPopupPaths;
import com.cm.road.gen.PaintShopPopupPaths;
import com.cm.road.gen.PickupPopupPaths;
import com.cm.road.gen.ShopPopupPaths;
import com.cm.road.gen.SkipMissionPopupPaths;
import com.cm.road.gen.SpinPopupPaths;
import com.cm.road.gen.BuyWeaponPopupPaths;
import com.cm.road.gen.CarSelectPopupPaths;
import com.cm.road.gen.CarUpgradePopupPaths;
import com.cm.road.gen.DailyPopupPaths;
import com.cm.road.gen.AchievmentsPopupPaths;
import com.cm.road.gen.AchievmentsScrollPaths;
import com.cm.road.gen.TutorialPopupPaths;
import com.cm.road.gen.LeaderboardScrollPaths;
import com.cm.road.gen.MainScreenPaths;
import com.cm.road.gen.MainShopPaths;
import com.cm.road.gen.MainShopGemsPaths;
import com.cm.road.gen.MainAchievmentsScreenPaths;
import com.cm.road.gen.MainAchievmentsRewardPaths;
import com.cm.road.gen.MainDailyScreenPaths;
import com.cm.road.gen.MainDailyRewardPaths;
import com.cm.road.gen.MainDailyRewardCoinPaths;
import com.cm.road.gen.MainMissionScreenPaths;
import com.cm.road.gen.MainMissionRewardPaths;
import com.cm.road.gen.MenuHudPaths2;
import com.cm.road.gen.MenuHudGaragePaths;
import com.cm.road.gen.MenuHudResourcesPaths;
import com.cm.road.gen.MenuHudGemsPaths;
import com.cm.road.model.common.MissionGoalData;
import com.cm.road.popup.O2DAchievmentsPopup;
import com.cm.road.popup.O2DBuyWeaponPopup;
import com.cm.road.popup.O2DCarSelectPopup;
import com.cm.road.popup.O2DCarUpgradePopup;
import com.cm.road.popup.O2DDailyPopup;
import com.cm.road.popup.O2DMissionsPopup;
import com.cm.road.popup.O2DPaintShopPopup;
import com.cm.road.popup.O2DPickupPopup;
import com.cm.road.popup.O2DShopPopup;
import com.cm.road.popup.O2DSkipMissionPopup;
import com.cm.road.popup.O2DSpinPopup;
import com.cm.road.link.PlayerCarActor;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.spine.race.PairImage;

import java.io.PrintStream;
import java.util.HashMap;

@KeepClass
public class SceneMainScreen extends O2DSceneScreen<Scenes.MainScreen> {

	/**
	 * Name given to the PairImage that updateUpgrades() adds to the armor slot, so updateUpgrade()
	 * can find it again by name.
	 */
	private static final String iEmptyArmorPicture = "iEmptyArmorPicture";

	/**
	 * Name given to the PairImage that updateUpgrades() adds to every upgrade slot;
	 * updateUpgrade() finds it by this name to set the slot's picture.
	 */
	private static final String iUpgradePicture = "iUpgradePicture";

	/**
	 * Width of one page step for the indicator formula in the pan handler. With it, a root X of
	 * 1500 (shop) maps to 0, 0 (main) to about 0.667 and -750 (leaderboard) to 1.
	 */
	private static final float width = 750;

	/**
	 * Prefix for the floating labels; call() appends the level, so "Requires Level " + 8 gives
	 * "Requires Level 8".
	 */
	public static final String LEVEL_IS_REQUIRED = "Requires Level ";

	private static final boolean LOGGING = false;

	/**
	 * Duration in seconds of the page slide and of the shop slide that follows it in
	 * scrollToPage().
	 */
	private static final float ANI_TIME = 0.3F;

	/**
	 * Threshold for two checks: fling speed on the X axis, and how far the root may be dragged
	 * from the current page's resting X before the page index moves.
	 */
	private static final float FLY_THRESHOLD = 250;

	/**
	 * Page indices index pagePositions and are clamped to PAGE_SHOP..PAGE_LEADERBOARD by the
	 * gesture code; a larger index lies further left.
	 */
	public static final int PAGE_SHOP = 0;

	public static final int PAGE_UPGRADE = 1;

	public static final int PAGE_MAIN = 2;

	public static final int PAGE_LEADERBOARD = 3;

	/**
	 * Leaderboard list content; the constructor adds it to the scroll list, and
	 * updateGlobalComponents() refreshes it.
	 */
	O2DLeaderboardScrollComponent items = (O2DLeaderboardScrollComponent) ActorBuilders.actor(null, create(LeaderboardScrollPaths.getPaths())).build();

	/**
	 * Index of the target page, not the page on screen: gestures change it as soon as a threshold
	 * is passed, before the root has finished moving.
	 */
	int page = PAGE_MAIN;

	/**
	 * Set by the first page change of a gesture, and by scrollToPage() while its slide runs. It
	 * stops a second change until touchUp or the end of the slide clears it.
	 */
	boolean moved = false;

	/**
	 * Splits one drag into horizontal paging or, on the shop page only, vertical scrolling of the
	 * shop. Whichever direction passes its threshold first locks out the other until touchUp.
	 */
	private ActorGestureListener mainScrollListener = new ActorGestureListener() {
		
		boolean horizontalPan = false;
		
		boolean verticalPan = false;

		// Vertical drag accumulated while deciding the direction. During shop scrolling it is
		// reset to the latest small delta, so touchUp projects a recent step rather than the whole
		// drag.
		float panDeltaY;
		
		// Horizontal drag total for this gesture; it only decides whether the pan counts as
		// horizontal.
		float panTotalX;

		@Override
		public void fling(InputEvent event, float velocityX, float velocityY, int button) {
			// A fast horizontal fling changes the page by one, opposite to the sign of the
			// velocity. A rightward fling of 400 moves main (2) to upgrade (1). It is skipped if
			// the pan already moved the page or the gesture locked to vertical.
			if (!moved && !verticalPan && Math.abs(velocityX) > FLY_THRESHOLD) {
				page -= Math.signum(velocityX);
				page = Math.max(PAGE_SHOP, Math.min(PAGE_LEADERBOARD, page));
				moved = true;
			}
		}

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			panTotalX += deltaX;
			panDeltaY += deltaY;
			// Thresholds scale with the screen: 20 scaled pixels sideways or 40 vertically. The
			// vertical lock only applies on the shop page.
			if (!verticalPan && Math.abs(panTotalX) > 20 * ScreenHelper.SCREEN_SCALE_X) {
				horizontalPan = true;
			}
			if (!horizontalPan && Math.abs(panDeltaY) > 40 * ScreenHelper.SCREEN_SCALE_Y && page == PAGE_SHOP) {
				verticalPan = true;
			}

			if (page == PAGE_SHOP && verticalPan) {
				// Only small per-event deltas replace the accumulator, so one large jump does not
				// become the release velocity used in touchUp.
				if (Math.abs(deltaY) < 10) {
					panDeltaY = deltaY;
				}

				// The shop follows the finger but is clamped to its scroll range widened by
				// SWIPE_OFFSET at each end. This allows an overscroll that touchUp pulls back.
				float scrollY = Math.max(-scrollAreaOffset - SOLID_UP_OFFSET - SWIPE_OFFSET, Math.min(SOLID_DOWN_OFFSET + SWIPE_OFFSET, shopComponent.getY() + deltaY));
				shopComponent.setPosition(shopComponent.getX(), scrollY);
			}

			if (horizontalPan) {
				// Drag limits on root X: 1500 + 150 = 1650 past the shop and -750 - 150 = -900
				// past the leaderboard. Because pagePositions falls as the index rises, min and
				// max are applied in that order.
				float minOffset = pagePositions[PAGE_SHOP] + SWIPE_OFFSET_X;
				float maxOffset = pagePositions[PAGE_LEADERBOARD] - SWIPE_OFFSET_X;

				// The touch delta is multiplied by NORMALIZED_SCALE to turn it into root
				// coordinates.
				float newScrollX = root.getX() + deltaX * ScreenHelper.NORMALIZED_SCALE;

				float value = Math.min(minOffset, Math.max(maxOffset, newScrollX));

				root.setX(value);
				
				float indicatorValue = 1 - ((value + width) / (3 * width));
				menuHudComponent.setIndicator(indicatorValue);

				// Once the root is over 250 away from the target page's X, the page steps once
				// against the drag direction. From main at 0, dragging to -260 with a negative
				// deltaX gives page 3 (leaderboard).
				if (Math.abs(pagePositions[page] - root.getX()) > FLY_THRESHOLD && !moved) {
					page -= Math.signum(deltaX);
					page = Math.max(PAGE_SHOP, Math.min(PAGE_LEADERBOARD, page));
					moved = true;
				}
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (page == PAGE_SHOP && verticalPan) {
				// On release the shop settles at its current Y plus four times the last small
				// delta. This is clamped to the range without the overscroll margin and animated
				// over 0.3 s.
				float scrollY = Math.max(-scrollAreaOffset - SOLID_UP_OFFSET, Math.min(SOLID_DOWN_OFFSET, shopComponent.getY() + panDeltaY * 4));
				panDeltaY = 0;
				shopComponent.addAction(Actions.moveTo(shopComponent.getX(), scrollY, 0.3F, Interpolation.sineOut));
			}

			// moved is cleared before the snap so scrollToPage() passes its guard. The snap then
			// sets moved again until its slide finishes.
			moved = false;
			if (horizontalPan) {
				// Snaps the root to the resting X of whatever page the gesture chose, including
				// the same page if no threshold was passed. Section 0 leaves the shop Y alone.
				scrollToPage(page, 0);
			}
			horizontalPan = false;
			verticalPan = false;
			panTotalX = 0;
			panDeltaY = 0;
		}
	};

	/**
	 * Makes updateLabels() run its full-tree pass only on the first show().
	 */
	private boolean labelsUpdated = false;

	/**
	 * Bonus order shared by index with the actor-name and image arrays in updatePickups(); the
	 * three must stay aligned.
	 */
	private PlayerApi.PlayerSave[] pickups = { PlayerApi.PlayerSave.BonusBoostLevel, PlayerApi.PlayerSave.BonusScoreLevel, PlayerApi.PlayerSave.BonusWrenchLevel, PlayerApi.PlayerSave.BonusDoubleWeaponLevel, PlayerApi.PlayerSave.BonusDoubleCoinsLevel,
			PlayerApi.PlayerSave.BonusMagnetLevel };

	private PlayerApi playerApi = GameApplication.getService(PlayerApi.class);

	private MissionGoalTracker missionApi = GameApplication.getService(MissionGoalTracker.class);

	private DailyChallengeApi dailyApi = GameApplication.getService(DailyChallengeApi.class);

	FtueApi ftueApi = GameApplication.getService(FtueApi.class);

	private FlyEffectApi flyingObjectsApi = GameApplication.getService(FlyEffectApi.class);

	private AchievementApi achievementApi = GameApplication.getService(AchievementApi.class);

	private CarDataApi carDataApi = GameApplication.getService(CarDataApi.class);

	/**
	 * Scroll list for the leaderboard page; the constructor sizes and centres it on the layout's
	 * leaderboard slot.
	 */
	ModelItemList scroll = new ModelItemList();

	/**
	 * Shop content that scrolls vertically on the shop page; both the pan handler and
	 * scrollToPage() move it.
	 */
	Actor shopComponent;

	/**
	 * How far the shop is taller than 1334 build-scaled units; its negative, minus
	 * SOLID_UP_OFFSET, is the lowest shop Y.
	 */
	float scrollAreaOffset;

	/**
	 * Height of the gem section, added to the lowest shop Y to reach the gold section in
	 * scrollToPage().
	 */
	private float shopSubCompPos;

	private O2DSpinPopup spinPopup;

	private O2DShopPopup shopPopup;

	private O2DPickupPopup pickupPopup;

	private O2DCarSelectPopup carSelectPopup;

	private O2DCarUpgradePopup carUpgradePopup;

	private O2DPaintShopPopup paintShopPopup;

	private O2DBuyWeaponPopup buyWeaponPopup;

	private O2DDailyPopup dailyPopup;

	private O2DMissionsPopup missionsPopup;

	private O2DAchievmentsPopup achievementsPopup;

	O2DMenuHudComponent menuHudComponent;

	/**
	 * Created only while the tutorial has steps left, matching showTutorial(), which only uses it
	 * in that case.
	 */
	private Popup tutorialPopup;

	/**
	 * Extra overscroll allowed while dragging the shop; touchUp removes it again.
	 */
	static final float SWIPE_OFFSET = 200 * ScreenHelper.BUILD_SCALE;

	/**
	 * Horizontal overscroll past the first and last page positions while dragging, in root
	 * coordinates.
	 */
	private static final float SWIPE_OFFSET_X = 150;

	/**
	 * Margins at the bottom and top of the shop's Y range, scaled by BUILD_SCALE like the shop
	 * itself.
	 */
	static final float SOLID_UP_OFFSET = 84 * ScreenHelper.BUILD_SCALE;

	static final float SOLID_DOWN_OFFSET = 151 * ScreenHelper.BUILD_SCALE;

	public SceneMainScreen() {
		// The leaderboard list is added to the screen, then sized and centred on the slot's
		// bounds, so the slot only gives the geometry.
		addActor(scroll);
		Actor leaderboardSlot = find(MainScreenPaths.hLeaderboardComponent);
		ActorTree.setActorSize(scroll, leaderboardSlot.getWidth(), leaderboardSlot.getHeight());
		CreateHelper.alignToTarget(scroll, leaderboardSlot, CreateHelper.Align.CENTER);
		scroll.addItems(items);
		addActor(find(MainScreenPaths.iComingSoon));

		// The shop's height is read here once; scrollAreaOffset and shopSubCompPos stay fixed
		// after this.
		shopComponent = find(MainShopPaths.getPaths());
		scrollAreaOffset = shopComponent.getHeight() - 1334 * ScreenHelper.BUILD_SCALE;
		shopSubCompPos = find(MainShopGemsPaths.getPaths()).getHeight();
		spinPopup = (O2DSpinPopup) create(SpinPopupPaths.getPaths());
		shopPopup = (O2DShopPopup) create(ShopPopupPaths.getPaths());
		pickupPopup = (O2DPickupPopup) create(PickupPopupPaths.getNames());
		carSelectPopup = (O2DCarSelectPopup) create(CarSelectPopupPaths.getPaths());
		carUpgradePopup = (O2DCarUpgradePopup) create(CarUpgradePopupPaths.getPaths());
		paintShopPopup = (O2DPaintShopPopup) create(PaintShopPopupPaths.getNames());
		buyWeaponPopup = (O2DBuyWeaponPopup) create(BuyWeaponPopupPaths.getPaths());
		dailyPopup = (O2DDailyPopup) create(DailyPopupPaths.getPaths());
		missionsPopup = (O2DMissionsPopup) create(MissionsPopupPaths.getNames());
		// The mission popup gets its own skip-mission popup; the achievements popup below likewise
		// gets its scroll list.
		missionsPopup.setup((O2DSkipMissionPopup) create(SkipMissionPopupPaths.getPaths()));

		achievementsPopup = (O2DAchievmentsPopup) create(AchievmentsPopupPaths.getPaths());
		O2DAchievmentsScrollComponent component = (O2DAchievmentsScrollComponent) create(AchievmentsScrollPaths.getPaths());
		achievementsPopup.setup(component);

		menuHudComponent = (O2DMenuHudComponent) create(MenuHudPaths2.getPaths());
		// The HUD receives this screen, and scrollToPage() later sets its bottom bar; it must
		// exist before any page change.
		menuHudComponent.setup(this);

		// Fly-effect coordinates are computed once here from the layout, so layout positions that
		// change later are not picked up.
		calculateCoordinates();
		if (!ftueApi.isFinalStep()) {
			tutorialPopup = (Popup) create(TutorialPopupPaths.getPaths());
		}
		// Asks for ScreenApi events; consumeNotice() reacts to popup hides among them.
		consumeEventsFor(ScreenApi.class);
	}

	/**
	 * Builds the start and end points for the reward icons that fly on button clicks. Each point
	 * is a parent's position plus a child's centre, which puts the child's centre in the parent's
	 * parent space.
	 */
	private void calculateCoordinates() {
		// alignment 1 is the actor's center
		Actor dailyScreenButton = find(MainDailyScreenPaths.getPaths());
		Actor gemSlot = find(MainDailyRewardPaths.getPaths());
		float x = dailyScreenButton.getX() + gemSlot.getX(1);
		float y = dailyScreenButton.getY() + gemSlot.getY(1);
		fromDailyGemVector = new Vector2(x, y);

		Actor coinSlot = find(MainDailyRewardCoinPaths.getPaths());
		float coinX = dailyScreenButton.getX() + coinSlot.getX(1);
		float coinY = dailyScreenButton.getY() + coinSlot.getY(1);
		fromDailyCoinVector = new Vector2(coinX, coinY);

		Actor missionScreenButton = find(MainMissionScreenPaths.getPaths());
		gemSlot = find(MainMissionRewardPaths.getPaths());
		x = missionScreenButton.getX() + gemSlot.getX(1);
		y = missionScreenButton.getY() + gemSlot.getY(1);
		fromMissionGemVector = new Vector2(x, y);

		Actor achievementScreenButton = find(MainAchievmentsScreenPaths.getPaths());
		gemSlot = find(MainAchievmentsRewardPaths.getPaths());
		x = achievementScreenButton.getX() + gemSlot.getX(1);
		y = achievementScreenButton.getY() + gemSlot.getY(1);
		fromAchievementGemVector = new Vector2(x, y);

		Actor indicator = find(MenuHudResourcesPaths.getPaths());
		Actor image = find(MenuHudGemsPaths.getPaths());
		Actor text = find(MenuHudGemsPaths.iGemsInfo.call());
		// The gem target adds three levels: resource bar, gem group, then the centre of the gem
		// label.
		x = indicator.getX() + image.getX() + text.getX(1);
		y = indicator.getY() + image.getY() + text.getY(1);
		toGemVector = new Vector2(x, y);

		// The coin target reuses the same resource-bar offset with the gold group and the gold
		// label.
		image = find(MenuHudPaths.getNames());
		text = find(MenuHudPaths.goldInfo.call());
		x = indicator.getX() + image.getX() + text.getX(1);
		y = indicator.getY() + image.getY() + text.getY(1);
		toCoinVector = new Vector2(x, y);
	}

	/**
	 * Lights the HUD's upgrade marker when the shown car can be upgraded or any of the six pickup
	 * bonuses can be bought. It reads mainCarUi, so updatePlayerCar() must have run first.
	 */
	private boolean isCarUpgradable() {
		return mainCarUi.car.canBeUpgraded() || playerApi.canBuyBonus(PlayerApi.PlayerSave.BonusBoostLevel) || playerApi.canBuyBonus(PlayerApi.PlayerSave.BonusScoreLevel) || playerApi.canBuyBonus(PlayerApi.PlayerSave.BonusWrenchLevel) || playerApi
				.canBuyBonus(PlayerApi.PlayerSave.BonusDoubleWeaponLevel) || playerApi.canBuyBonus(PlayerApi.PlayerSave.BonusDoubleCoinsLevel) || playerApi.canBuyBonus(PlayerApi.PlayerSave.BonusMagnetLevel);
	}

	/**
	 * Undoes what showTutorial() did: puts the highlighted button back under its old parent and
	 * closes the persistent popup. It does nothing unless a button is still active, so calling it
	 * twice is harmless.
	 */
	final void returnTutorialButton() {
		if (activeTutorButton != null && activeTutorButtonParent != null) {
			activeTutorButtonParent.addActor(activeTutorButton);
			activeTutorButton = null;
			activeTutorButtonParent = null;
			screenApi.removePersistentPopup();
		}
	}

	/**
	 * Runs at most one tutorial step per call, chosen by the FtueApi step and the player's level.
	 * Most branches show the persistent popup and reparent the target button into it, so the
	 * button is drawn above the popup and stays clickable. The button pulses until clicked. Some
	 * branches advance the step at once; others advance it inside the click handler.
	 */
	final void showTutorial() {
		if (!ftueApi.isFinalStep()) {
			if (ftueApi.isStep(0)) {
				screenApi.showPersistentPopup(tutorialPopup);
				activeTutorButton = find(Scenes.MainScreen.bPlay.getText());
				PulseAnimator.start(activeTutorButton);
				activeTutorButton.addListener(new CClickListener() {
					@Override
					public void click() {
						// Step 0 only closes the popup on click. The button stays inside the popup
						// until returnTutorialButton(), which show() calls at its start.
						screenApi.removePersistentPopup();
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
					}
				});
				activeTutorButtonParent = activeTutorButton.getParent();
				tutorialPopup.addActor(activeTutorButton);
			} else if (ftueApi.isStep(8) && PlayerApi.PlayerSave.PlayerLevel.getInt() > 1) {
				screenApi.showPersistentPopup(tutorialPopup);
				activeTutorButton = find(MenuHudGaragePaths.getPaths());
				PulseAnimator.start(activeTutorButton);
				activeTutorButton.addListener(new CClickListener() {
					@Override
					public void click() {
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
						returnTutorialButton();
						scrollToPage(PAGE_UPGRADE, 0);
						ftueApi.advanceStep();
						showTutorial();
					}
				});
				activeTutorButtonParent = activeTutorButton.getParent();
				tutorialPopup.addActor(activeTutorButton);
			} else if (ftueApi.isStep(9)) {
				screenApi.showPersistentPopup(tutorialPopup);
				activeTutorButton = find(Scenes.MainScreen.bMainWeapon.getText());
				PulseAnimator.start(activeTutorButton);
				activeTutorButtonParent = activeTutorButton.getParent();
				// Moved into the popup, the weapon button would lose its parent's offset. X gets
				// the world left offset and Y gets the parent's Y, which keeps it in place on
				// screen.
				activeTutorButton.setX(activeTutorButton.getX() + RaceWorldData.leftOffset);
				activeTutorButton.setY(activeTutorButton.getY() + activeTutorButtonParent.getY());
				activeTutorButton.addListener(new CClickListener() {
					public void click() {
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
						activeTutorButton.clearActions();
						// The click puts the button back at a fixed local position under its old
						// parent before returning it, which undoes the offset above.
						ActorTree.setPosition(activeTutorButton, 0F, 202F);
						returnTutorialButton();
					};
				});
				tutorialPopup.addActor(activeTutorButton);
				ftueApi.advanceStep();
			} else if (ftueApi.isStep(11)) {
				// Scrolls back to the main page before highlighting the play button; the click
				// advances past step 11.
				scrollToPage(PAGE_MAIN, 0);
				screenApi.showPersistentPopup(tutorialPopup);
				activeTutorButton = find(Scenes.MainScreen.bPlay.getText());
				PulseAnimator.start(activeTutorButton);
				activeTutorButton.addListener(new CClickListener() {
					@Override
					public void click() {
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
						ftueApi.advanceStep();
						screenApi.removePersistentPopup();
					}
				});
				activeTutorButtonParent = activeTutorButton.getParent();
				tutorialPopup.addActor(activeTutorButton);
			} else if (ftueApi.isStep(12) && FtueApi.isLevel4Reached() || ftueApi.isStep(14) && FtueApi.isLevel6Reached()) {
				screenApi.showPersistentPopup(tutorialPopup);
				// Step 12 highlights the daily button and step 14 the mission button.
				activeTutorButton = ftueApi.isStep(12) ? find(Scenes.MainScreen.bDailyScreen.getText()) : find(Scenes.MainScreen.bMissionScreen.getText());
				PulseAnimator.start(activeTutorButton);
				activeTutorButton.addListener(new CClickListener() {
					@Override
					public void click() {
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
						returnTutorialButton();
						showTutorial();
					}
				});
				activeTutorButtonParent = activeTutorButton.getParent();
				tutorialPopup.addActor(activeTutorButton);
				ftueApi.advanceStep();
			} else if (ftueApi.isStep(13) || ftueApi.isStep(15)) {
				screenApi.showPersistentPopup(tutorialPopup);
				ftueApi.advanceStep();
			} else if (ftueApi.isStep(16) && FtueApi.isLevel10Reached()) {
				scrollToPage(PAGE_UPGRADE, 0);
				screenApi.showPersistentPopup(tutorialPopup);
				// Step 16 uses bCar2's enum name rather than its text, and needs level 10. The
				// button is offset by the same method as step 9 and reset to (146, 146) on click.
				activeTutorButton = find(Scenes.MainScreen.bCar2.name());
				PulseAnimator.start(activeTutorButton);
				activeTutorButtonParent = activeTutorButton.getParent();
				activeTutorButton.setX(activeTutorButton.getX() + RaceWorldData.leftOffset);
				activeTutorButton.setY(activeTutorButton.getY() + activeTutorButtonParent.getY());
				activeTutorButton.addListener(new CClickListener() {
					public void click() {
						activeTutorButton.removeListener(this);
						PulseAnimator.stop(activeTutorButton);
						activeTutorButton.clearActions();
						ActorTree.setPosition(activeTutorButton, 146F, 146F);
						returnTutorialButton();
					};
				});
				tutorialPopup.addActor(activeTutorButton);
				ftueApi.advanceStep();
			}
		}
	}

	/**
	 * Sets the look of car button i from the PlayerCar at the same ordinal. Purchase implies
	 * unlock. A locked car shows its hidden-car placeholder and grey background. The selected car
	 * is green and cannot be touched. The upgrade marker shows when the car is bought and
	 * upgradable, or unlocked and affordable in gems.
	 */
	private void updateCar(int i) {

		CGroup bCar = cars[i];
		PlayerApi.PlayerCar car = PlayerApi.PlayerCar.values()[i];

		boolean isUnlocked = car.isUnlocked();
		boolean isPurchased = isUnlocked && car.isPurchased();
		boolean isSelected = car.isSelected();

		boolean canBeUpgraded = isUnlocked && isPurchased && car.canBeUpgraded();
		// A car can be bought only while unlocked, not yet bought, and with gems at least its
		// price; 50 gems for a 60-gem car gives false.
		boolean canBePurchased = isUnlocked && !isPurchased && PlayerApi.PlayerSave.PlayerGems.getInt() >= car.getPrice();

		Actor hGreyBg = ActorLookup.findChild(bCar, Scenes.MainScreen.hGreyBg.getText());
		Actor hGreenBg = ActorLookup.findChild(bCar, Scenes.MainScreen.hGreenBg.getText());
		Actor iBlueBg = ActorLookup.findChild(bCar, Scenes.MainScreen.iBlueBg.getText());
		Actor iSelect = ActorLookup.findChild(bCar, Scenes.MainScreen.iSelect.getText());
		Actor hCar = ActorLookup.findChild(bCar, Scenes.MainScreen.hCar.getText());
		Actor iCar = ActorLookup.findChild(bCar, Scenes.MainScreen.iCar.getText());
		Actor hUpgradeAvailable = ActorLookup.findChild(bCar, Scenes.MainScreen.hUpgradeAvailable.getText());

		// The selected car is not touchable, so call() never receives a click to reselect it.
		bCar.setTouchable(!isSelected ? Touchable.enabled : Touchable.disabled);
		if (hGreenBg != null) {
			hGreenBg.setVisible(isSelected);
		}
		if (hGreyBg != null) {
			hGreyBg.setVisible(!isPurchased);
		}
		if (iBlueBg != null) {
			iBlueBg.setVisible(isPurchased && !isSelected);
		}
		if (iSelect != null) {
			iSelect.setVisible(isSelected);
		}
		if (hCar != null) {
			hCar.setVisible(!isUnlocked);
		}
		if (iCar != null) {
			iCar.setVisible(isUnlocked);
		}
		if (hUpgradeAvailable != null) {
			hUpgradeAvailable.setVisible(canBePurchased || canBeUpgraded);
		}
	}

	/**
	 * Looks up the car buttons on first call, one per PlayerCar value, named bCar1, bCar2 and so
	 * on from ordinal + 1. It then updates each one.
	 */
	private void updateCars() {
		if (aCarSelect == null) {
			aCarSelect = (CGroup) find(Scenes.MainScreen.aCarSelect.getText());
			cars = new CGroup[PlayerApi.PlayerCar.values().length];
			for (int i = 0; i < cars.length; i++) {
				String carName = "bCar" + (i + 1);
				cars[i] = (CGroup) ActorLookup.findChild(aCarSelect, carName);
			}
		}

		for (int i = 0; i < cars.length; i++) {
			updateCar(i);
		}

	}

	/**
	 * Runs once per screen lifetime; labels that change text later are not laid out again by this
	 * pass.
	 */
	private void updateLabels() {
		if (!labelsUpdated) {
			updateLabelsRecursive(getRoot());
			labelsUpdated = true;
		}
	}

	/**
	 * Walks the actor tree depth-first and lays out visible labels whose text contains the "{$"
	 * marker through IconLabel. Groups are read with begin()/end(), the snapshot API of libGDX's
	 * child array, so the child list can change during the walk. The snapshot array can be longer
	 * than the child count with null tail slots, which the null check skips.
	 */
	private void updateLabelsRecursive(Actor sceneActor) {
		if (sceneActor != null) {
			if (sceneActor instanceof CLabel) {
				CLabel label = (CLabel) sceneActor;
				if (label.isVisible() && label.getText().indexOf("{$") >= 0) {
					new IconLabel().layoutIconLabel(label);
				}
			} else if (sceneActor instanceof Group) {
				Group actorGroup = (Group) sceneActor;
				Actor[] children = actorGroup.getChildren().begin();
				for (Actor child : children) {
					updateLabelsRecursive(child);
				}
				actorGroup.getChildren().end();
			}
		}
	}

	/**
	 * Reads the four reward flags that call() uses to decide whether a click launches a flying
	 * icon. It shows the matching reward animations and sets the daily and mission progress bars.
	 */
	private void updateMainButtons() {
		dailyCoinsReward = DailyChallengeApi.isRewardClaimed();
		dailyGemsReward = DailyChallengeApi.isRewardReady();
		missionGemsReward = missionApi.isAllComplete();
		achievementGemsReward = AchievementApi.hasAnyReward();
		missionButtonAnimationGem.setVisible(missionGemsReward);
		dailyButtonAnimationGem.setVisible(dailyGemsReward);
		dailyButtonAnimationMoney.setVisible(dailyCoinsReward);
		achievementButtonAnimationGem.setVisible(achievementGemsReward);
		// Daily progress is stars over the clamped day; 2 stars on day 4 fills half the bar.
		dailyButtonProgress.setXEnd(DailyChallengeApi.getStars() / (float) DailyChallengeApi.getClampedDay());

		ShaderClipCImage xProgresImgaeRef = missionButtonProgress;
		MissionGoalTracker tracker = missionApi;
		// The tracker is reset before its goals are read, so the values are current.
		tracker.reset();
		float res = 0;
		// Mission progress is the mean of the three goals' ratios, with a zero objective counting
		// as 0. Goals of 5/10, 3/3 and 0/0 give (0.5 + 1 + 0) / 3 = 0.5. The loop assumes at least
		// three goals.
		for (int i = 0; i < 3; i++) {
			MissionGoalData currentGoal = tracker.goals[i];
			float currentValue = currentGoal.objective == 0 ? 0 : (currentGoal.current / (float) currentGoal.objective);
			res += currentValue;
		}
		xProgresImgaeRef.setXEnd(res / 3);
	}

	/**
	 * Finds the main-page buttons on first call and builds the progress bars and the tiled
	 * background. On every call it gates four feature buttons by level: daily 4, mission 6, spin
	 * 8, achievements 10. Each button's "Dis" twin shows in the opposite case, and call() labels
	 * the twins with the same levels.
	 */
	private void updateMainScreenElements() {
		if (bDailyScreen == null) {

			bAchievmentsScreen = (CGroup) ActorLookup.findChild(root, Scenes.AllTags.bAchievmentsScreen.getText());
			bSpin = ActorLookup.findChild(root, Scenes.AllTags.bSpin.getText());
			bMissionScreen = (CGroup) ActorLookup.findChild(root, Scenes.AllTags.bMissionScreen.getText());
			bDailyScreen = (CGroup) ActorLookup.findChild(root, Scenes.AllTags.bDailyScreen.getText());
			bAchievmentsScreenDis = ActorLookup.findChild(root, Scenes.AllTags.bAchievmentsScreenDis.getText());
			bSpinDis = ActorLookup.findChild(root, Scenes.AllTags.bSpinDis.getText());
			bMissionScreenDis = ActorLookup.findChild(root, Scenes.AllTags.bMissionScreenDis.getText());
			bDailyScreenDis = ActorLookup.findChild(root, Scenes.AllTags.bDailyScreenDis.getText());

			missionButtonAnimationGem = ActorLookup.findChild(bMissionScreen, Scenes.AllTags.hReward.getText());
			dailyButtonAnimationGem = ActorLookup.findChild(bDailyScreen, Scenes.AllTags.hReward.getText());
			dailyButtonAnimationMoney = ActorLookup.findChild(bDailyScreen, Scenes.AllTags.hRewardCoin.getText());
			achievementButtonAnimationGem = ActorLookup.findChild(bAchievmentsScreen, Scenes.AllTags.hReward.getText());

			CGroup progressHolder = (CGroup) ActorLookup.findChild(bDailyScreen, Scenes.AllTags.hProgress.getText());
			progressHolder.setVisible(true);

			dailyButtonProgress = UiHelper.createProgressImage(progressHolder);

			progressHolder = (CGroup) ActorLookup.findChild(bMissionScreen, Scenes.AllTags.hProgress.getText());
			progressHolder.setVisible(true);
			missionButtonProgress = UiHelper.createProgressImage(progressHolder);

			CGroup aPlayerInfo = (CGroup) ActorLookup.findChild(root, Scenes.AllTags.aPlayerInfo.getText());
			lShortPlayerLevel = (CLabel) ActorLookup.findChild(aPlayerInfo, Scenes.AllTags.lShortPlayerLevel.getText());
			lShortHighScore = (CLabel) ActorLookup.findChild(aPlayerInfo, Scenes.AllTags.lShortHighScore.getText());
			playerLevelProgress = UiHelper.createProgressImage(aPlayerInfo);

			Actor hShortTiledBg = ActorLookup.findChild(root, Scenes.AllTags.hShortTiledBg.getText());
			float width = hShortTiledBg.getWidth();
			float height = hShortTiledBg.getHeight();

			AssetProvider assetProvider = GameApplication.getService(AssetProvider.class);
			CImage background = new CImage();

			// The tiled image copies the placeholder's bounds and is inserted after it, so it is
			// drawn above the placeholder.
			background.setImage(new TiledDrawable(assetProvider.getSprite(Region.ui.tilemainscreen)));
			background.setWidth(width);
			background.setHeight(height);
			background.setPosition(hShortTiledBg.getX(), hShortTiledBg.getY());
			hShortTiledBg.getParent().addActorAfter(hShortTiledBg, background);

			// Point where floating labels appear, scaled by BUILD_SCALE like the layout.
			messageCenterPosition = new Vector2(375 * ScreenHelper.BUILD_SCALE, 667 * ScreenHelper.BUILD_SCALE);
		}

		bDailyScreen.setVisible(FtueApi.isLevel4Reached());
		bMissionScreen.setVisible(FtueApi.isLevel6Reached());
		bSpin.setVisible(FtueApi.isLevel8Reached());
		bAchievmentsScreen.setVisible(FtueApi.isLevel10Reached());
		bDailyScreenDis.setVisible(!FtueApi.isLevel4Reached());
		bMissionScreenDis.setVisible(!FtueApi.isLevel6Reached());
		bSpinDis.setVisible(!FtueApi.isLevel8Reached());
		bAchievmentsScreenDis.setVisible(!FtueApi.isLevel10Reached());

		updateMainButtons();

		long value = PlayerApi.PlayerSave.PlayerLevelScore.getLong();
		long requirement = carDataApi.getLevelScoresByLevel(PlayerApi.PlayerSave.PlayerLevel.getInt());
		// Level progress is computed in double, then narrowed: 300 of a 1200-point level gives
		// 0.25.
		playerLevelProgress.setXEnd((float) ((double) value / requirement));

		UiHelper.setLabelText(lShortPlayerLevel, String.valueOf(PlayerApi.PlayerSave.PlayerLevel.getInt()));
		UiHelper.setLabelText(lShortHighScore, UiHelper.formatNumber(PlayerApi.PlayerSave.PlayerHighScores.getLong()));
	}

	/**
	 * Updates one pickup button; a bonus with no cached group is skipped. A free bonus reads
	 * "MAXED" and cannot be touched; otherwise the label shows its level. Buyable bonuses get the
	 * green background and upgrade marker instead of the blue one.
	 */
	private void updatePickup(PlayerApi.PlayerSave bonus) {
		CGroup group = bPickups.get(bonus);

		if (group != null) {
			CLabel lLevel = (CLabel) ActorLookup.findChild(group, Scenes.MainScreen.lLevel.getText());
			Actor hUpgradeAvailable = ActorLookup.findChild(group, Scenes.MainScreen.hUpgradeAvailable.getText());
			Actor hGreenBg = ActorLookup.findChild(group, Scenes.MainScreen.hGreenBg.getText());
			CImage iBlueBg = (CImage) ActorLookup.findChild(group, Scenes.MainScreen.iBlueBg.getText());

			boolean canUpgrade = playerApi.canBuyBonus(bonus);
			boolean isFree = playerApi.isBonusFree(bonus);

			String text = isFree ? "MAXED" : "Level " + bonus.getInt();
			UiHelper.setLabelText(lLevel, text);

			hUpgradeAvailable.setVisible(canUpgrade);
			hGreenBg.setVisible(canUpgrade);
			iBlueBg.setVisible(!canUpgrade);

			group.setTouchable(isFree ? Touchable.disabled : Touchable.enabled);

		}
	}

	/**
	 * On first call it maps each bonus to its button and adds its icon. The icon is inserted after
	 * the blue background so it is drawn above it, and centred on it with align 1. Later calls
	 * only refresh the six buttons.
	 */
	private void updatePickups() {

		if (aPickups == null) {

			aPickups = (CGroup) find(Scenes.MainScreen.aPickups.getText());
			String[] pickupActors = { Scenes.MainScreen.bBoost.getText(), Scenes.MainScreen.bScore.getText(), Scenes.MainScreen.bRepair.getText(), Scenes.MainScreen.bDoubleFire.getText(), Scenes.MainScreen.bDoubleCoins.getText(),
					Scenes.MainScreen.bMagnet.getText() };
			TextureAssetDescriptor[] pickupImages = { Region.pickup.boost, Region.pickup.score_2x, Region.pickup.wrench, Region.pickup.double_weapon, Region.pickup.coin, Region.pickup.magnet };

			bPickups = new HashMap<PlayerApi.PlayerSave, CGroup>(pickups.length);
			for (int i = 0; i < pickups.length; i++) {

				CGroup bBonus = (CGroup) ActorLookup.findChild(aPickups, pickupActors[i]);
				bPickups.put(pickups[i], bBonus);

				CImage iBlueBg = (CImage) ActorLookup.findChild(bBonus, Scenes.MainScreen.iBlueBg.getText());

				CImage image = new CImage();
				TextureAssetDescriptor region = pickupImages[i];
				image.setImage(region);
				bBonus.addActorAfter(iBlueBg, image);

				float width = region.getWidth();
				float height = region.getHeight();

				// The icon is scaled by BUILD_SCALE around the texture's centre; the position is
				// centred using the unscaled size.
				image.setScale(ScreenHelper.BUILD_SCALE);
				image.setPosition(iBlueBg.getCenterX(), iBlueBg.getCenterY(), 1);
				image.setOrigin(width * 0.5F, height * 0.5F);
			}
		}

		for (PlayerApi.PlayerSave bonus : pickups) {
			updatePickup(bonus);
		}
	}

	/**
	 * Shows the selected car twice, in the garage at 1.1 and on the main page at 1.6, each divided
	 * by NORMALIZED_SCALE. Both actors are created once. If a layout anchor is missing, that car
	 * stays at (0, 0). updateUpgrades() runs last because it reads playerCarUi.car.
	 */
	private void updatePlayerCar() {
		PlayerApi.PlayerCar car = (PlayerApi.PlayerCar) PlayerApi.PlayerSave.PlayerSelectedCar.get();
		if (playerCarUi == null) {
			garageCenterPosition = new Vector2();
			playerCarUi = new PlayerCarActor();
			CGroup aCarUpgrade = (CGroup) find(Scenes.MainScreen.aCarUpgrade.getText());
			Actor iBg = ActorLookup.findChild(aCarUpgrade, Scenes.MainScreen.iBg.getText());
			if (iBg != null) {
				// Inserted just after the garage background so the car is drawn above it.
				aCarUpgrade.addActorAfter(iBg, playerCarUi);
				garageCenterPosition.set(iBg.getX(1), iBg.getY(1));
			}

			mainCenterPosition = new Vector2();
			mainCarUi = new PlayerCarActor();
			Actor hShortCar = find(Scenes.MainScreen.hShortCar.getText());
			addActor(mainCarUi);
			if (hShortCar != null) {
				mainCenterPosition.set(hShortCar.getX(1), hShortCar.getY(1));
			}

		}

		playerCarUi.setCar(car, false);
		playerCarUi.setOrigin(playerCarUi.getWidth() * 0.5F, playerCarUi.getHeight() * 0.5F);
		playerCarUi.setScale(1.1F / ScreenHelper.NORMALIZED_SCALE);
		playerCarUi.setPosition(garageCenterPosition.x, garageCenterPosition.y, 1);

		mainCarUi.setCar(car, false);
		mainCarUi.setOrigin(mainCarUi.getWidth() * 0.5F, mainCarUi.getHeight() * 0.5F);
		mainCarUi.setPosition(mainCenterPosition.x, mainCenterPosition.y, 1);
		mainCarUi.setScale(1.6F / ScreenHelper.NORMALIZED_SCALE);

		updateUpgrades();
	}

	/**
	 * Styles one upgrade slot and places its picture at the centre of the slot's blue background.
	 * Level -1 shows "MAXED" and disables touch, 0 shows "MOUNT", and any other value shows "Level
	 * n". If the background is missing, space and armorOffset stay 0 and pictures go to the slot's
	 * origin.
	 */
	private void updateUpgrade(CGroup bUpgrade, boolean canBeUpgraded, TextureAssetDescriptor picture, float rotation, int level, boolean useShadow) {
		if (bUpgrade != null) {
			Actor hGreenBg = ActorLookup.findChild(bUpgrade, Scenes.MainScreen.hGreenBg.getText());
			Actor iBlueBg = ActorLookup.findChild(bUpgrade, Scenes.MainScreen.iBlueBg.getText());
			Actor hUpgradeAvailable = ActorLookup.findChild(bUpgrade, Scenes.MainScreen.hUpgradeAvailable.getText());
			CLabel lLevel = (CLabel) ActorLookup.findChild(bUpgrade, Scenes.MainScreen.lLevel.getText());
			PairImage iUpgradePicture = (PairImage) ActorLookup.findChild(bUpgrade, SceneMainScreen.iUpgradePicture);
			PairImage emptyArmorPicture = (PairImage) ActorLookup.findChild(bUpgrade, iEmptyArmorPicture);

			float space = 0;
			float armorOffset = 0;

			PlayerApi.PlayerCar car = playerCarUi.car;
			// Turret slots of cars whose ordinal modulo 5 is 1 (ordinals 1, 6, 11, ...) show the
			// magnet-area texture. It is sized by the car's coefficient instead of scaled.
			boolean useMagnetTexture = car.ordinal() % 5 == 1 && bUpgrade == bTurret;

			if (hGreenBg != null) {
				hGreenBg.setVisible(canBeUpgraded);
			}
			if (iBlueBg != null) {
				iBlueBg.setVisible(!canBeUpgraded);

				space = iBlueBg.getX(1);
				armorOffset = iBlueBg.getY(1);
			}
			if (hUpgradeAvailable != null) {
				hUpgradeAvailable.setVisible(canBeUpgraded);
			}
			if (emptyArmorPicture != null) {
				emptyArmorPicture.setImage(car.getEmptyArmorTexture());
				emptyArmorPicture.setScale(0.5F / ScreenHelper.NORMALIZED_SCALE);
				emptyArmorPicture.setPosition(space, armorOffset, 1);
				emptyArmorPicture.setOrigin(emptyArmorPicture.getWidth() * 0.5F, emptyArmorPicture.getHeight() * 0.5F);
				emptyArmorPicture.setRotation(rotation);
			}
			if (iUpgradePicture != null) {
				iUpgradePicture.setVisible(picture != null);

				if (picture != null) {
					iUpgradePicture.setImage(picture);
					iUpgradePicture.setShadowHidden(!useShadow);

					if (useMagnetTexture) {
						float magnetSize = car.getMagnetAreaSizeCoefficient(false);
						// Fits the magnet picture to 70% of the smaller background dimension,
						// capped at the texture height. For a centre at (60, 50) and a 128-high
						// texture: min(120, 100) * 0.7 = 70, then times the coefficient.
						float textureSize = Math.min(Math.min(space * 2, armorOffset * 2) * 0.7F, picture.getHeight());
						iUpgradePicture.setSize(textureSize * magnetSize, textureSize * magnetSize);
						iUpgradePicture.setScale(1);
					} else {
						// Armor pictures are drawn at half scale; other upgrade pictures at full
						// scale, both divided by NORMALIZED_SCALE.
						iUpgradePicture.setScale((bUpgrade == bArmor ? 0.5F : 1) / ScreenHelper.NORMALIZED_SCALE);
					}

					iUpgradePicture.setPosition(space, armorOffset, 1);
					iUpgradePicture.setOrigin(iUpgradePicture.getWidth() * 0.5F, iUpgradePicture.getHeight() * 0.5F);
					iUpgradePicture.setRotation(rotation);
				}

			}

			if (lLevel != null) {
				UiHelper.setLabelText(lLevel, level == -1 ? "MAXED" : (level == 0 ? "MOUNT" : "Level " + level));
			}

			bUpgrade.setTouchable(level < 0 ? Touchable.disabled : Touchable.enabled);
		}
	}

	/**
	 * Adds the picture actors to the four upgrade slots once, then refreshes each slot for the
	 * garage car. Main weapon and armor show -1 (MAXED) whenever their upgrade price is 0. Side
	 * weapon and turret need no available upgrade, a zero price and level above 0. At level 0 they
	 * show the weapon itself unrotated, otherwise its bullet at -90°.
	 */
	private void updateUpgrades() {
		if (bMainWeapon == null) {
			CGroup aCarUpgrade = (CGroup) find(Scenes.MainScreen.aCarUpgrade.getText());

			bMainWeapon = (CGroup) ActorLookup.findChild(aCarUpgrade, Scenes.MainScreen.bMainWeapon.getText());
			PairImage image = new PairImage();
			image.setName(iUpgradePicture);
			bMainWeapon.addActor(image);

			bArmor = (CGroup) ActorLookup.findChild(aCarUpgrade, Scenes.MainScreen.bArmor.getText());
			PairImage warningImage = new PairImage();
			warningImage.setName(iEmptyArmorPicture);
			bArmor.addActor(warningImage);
			image = new PairImage();
			image.setName(iUpgradePicture);
			bArmor.addActor(image);

			bSideWeapon = (CGroup) ActorLookup.findChild(aCarUpgrade, Scenes.MainScreen.bSideWeapon.getText());
			image = new PairImage();
			image.setName(iUpgradePicture);
			bSideWeapon.addActor(image);

			bTurret = (CGroup) ActorLookup.findChild(aCarUpgrade, Scenes.MainScreen.bTurret.getText());
			image = new PairImage();
			image.setName(iUpgradePicture);
			bTurret.addActor(image);
		}

		PlayerApi.PlayerCar car = playerCarUi.car;

		boolean canBeUpgraded = playerApi.canUpgrade(car, CarsStorage.CarSaveStorage.MainWeaponLevel);
		TextureAssetDescriptor mainWeaponTexture = car.getMainWeaponBulletTexture(false);
		boolean isFreeMainWeapon = playerApi.getUpgradePrice(CarsStorage.CarSaveStorage.MainWeaponLevel) == 0;
		int level = isFreeMainWeapon ? -1 : car.getInt(CarsStorage.CarSaveStorage.MainWeaponLevel);
		updateUpgrade(bMainWeapon, canBeUpgraded, mainWeaponTexture, -90, level, false);

		canBeUpgraded = playerApi.canUpgrade(car, CarsStorage.CarSaveStorage.ArmorLevel);
		TextureAssetDescriptor armorTexture = car.getArmorTexture(false);
		if (armorTexture == null) {
			armorTexture = car.getEmptyArmorTexture();
		}
		isFreeMainWeapon = playerApi.getUpgradePrice(CarsStorage.CarSaveStorage.ArmorLevel) == 0;
		level = isFreeMainWeapon ? -1 : car.getInt(CarsStorage.CarSaveStorage.ArmorLevel);
		// Armor textures narrower than 80 units get a shadow.
		boolean useShadow = armorTexture == null || armorTexture.getWidth() < 80;
		updateUpgrade(bArmor, canBeUpgraded, armorTexture, -90, level, useShadow);

		canBeUpgraded = playerApi.canUpgrade(car, CarsStorage.CarSaveStorage.SideWeaponLevel);
		isFreeMainWeapon = !canBeUpgraded && playerApi.getUpgradePrice(CarsStorage.CarSaveStorage.SideWeaponLevel) == 0 && car.getInt(CarsStorage.CarSaveStorage.SideWeaponLevel) > 0;
		level = isFreeMainWeapon ? -1 : car.getInt(CarsStorage.CarSaveStorage.SideWeaponLevel);
		TextureAssetDescriptor sideWeaponTexture = level == 0 ? car.getSideWeaponTexture(false) : car.getSideWeaponBulletTexture(false);
		updateUpgrade(bSideWeapon, canBeUpgraded, sideWeaponTexture, level == 0 ? 0F : -90F, level, level == 0);

		// The same ordinal rule as in updateUpgrade(): these cars' turret slots show the
		// magnet-area texture, unrotated.
		boolean isMainWeaponCanShootMagnet = car.ordinal() % 5 == 1;
		canBeUpgraded = playerApi.canUpgrade(car, CarsStorage.CarSaveStorage.CenterTurretLevel);
		isFreeMainWeapon = !canBeUpgraded && playerApi.getUpgradePrice(CarsStorage.CarSaveStorage.CenterTurretLevel) == 0 && CarsStorage.CarSaveStorage.CenterTurretLevel.getInt(car) > 0;
		level = isFreeMainWeapon ? -1 : car.getInt(CarsStorage.CarSaveStorage.CenterTurretLevel);
		TextureAssetDescriptor mainWeaponTurretTexture = isMainWeaponCanShootMagnet ? car.getMagnetAreaTexture()
				: (level == 0 ? car.getTurretTexture(false) : car.getTurretBulletTexture(false));
		updateUpgrade(bTurret, canBeUpgraded, mainWeaponTurretTexture, level == 0 || isMainWeaponCanShootMagnet ? 0F : -90F, level, false);
	}

	@Override
	public void call(Scenes.MainScreen arg) {
		super.call(arg);
		PlayerApi.PlayerSave save = null;
		PlayerApi.PlayerCar car = null;
		ShopApi.GemsShopItems gemsItem = null;
		String shopName = null;
		CarsStorage.CarSaveStorage storage = null;
		switch (arg) {
		case bSpinDis:
			// Disabled twins only show where the feature unlocks; the levels match the gates in
			// updateMainScreenElements().
			UiHelper.showFloatingLabel(root, bSpinDis, LEVEL_IS_REQUIRED + 8, messageCenterPosition);
			break;
		case bDailyScreenDis:
			UiHelper.showFloatingLabel(root, bDailyScreenDis, LEVEL_IS_REQUIRED + 4, messageCenterPosition);
			break;
		case bMissionScreenDis:
			UiHelper.showFloatingLabel(root, bMissionScreenDis, LEVEL_IS_REQUIRED + 6, messageCenterPosition);
			break;
		case bAchievmentsScreenDis:
			UiHelper.showFloatingLabel(root, bAchievmentsScreenDis, LEVEL_IS_REQUIRED + 10, messageCenterPosition);
			break;
		case bPaintShop:
			if (!screenApi.isPopupShown(paintShopPopup)) {
				paintShopPopup.setup(playerCarUi.car);
				screenApi.showPopup(paintShopPopup);
			}
			break;
		case bSpin:
			if (spinPopup != null && !screenApi.isPopupShown(spinPopup)) {
				screenApi.showPopup(spinPopup);
			}
			break;
		case bPlay:
			// Play leaves the screen only when PlayerApi.startRace() agrees, and returns so the
			// dispatch below never runs.
			if (PlayerApi.startRace()) {
				screenApi.openScreenWithParams(SceneRaceScreen.class, "isNewGame", true);
			}
			return;
		case bDailyScreen:
			// One click sends at most one icon flying: gems first, coins only if no gem reward was
			// pending. The flag is cleared here so a second click does not launch the same reward
			// again. updateMainButtons() sets it afresh.
			if (dailyGemsReward) {
				flyingObjectsApi.spawnFlyingImage(Region.ui.bgem, fromDailyGemVector, toGemVector);
				if (dailyButtonAnimationGem != null) {
					dailyButtonAnimationGem.setVisible(false);
				}
				dailyGemsReward = false;
			} else if (dailyCoinsReward) {
				flyingObjectsApi.spawnFlyingImage(Region.ui.bcoin, fromDailyCoinVector, toCoinVector);
				if (dailyButtonAnimationMoney != null) {
					dailyButtonAnimationMoney.setVisible(false);
				}
				dailyCoinsReward = false;
			}
			if (dailyPopup != null && !screenApi.isPopupShown(dailyPopup)) {
				dailyPopup.update();
				screenApi.showPopup(dailyPopup);
			}
			break;
		case bMissionScreen:
			if (missionGemsReward) {
				flyingObjectsApi.spawnFlyingImage(Region.ui.bgem, fromMissionGemVector, toGemVector);
				if (missionButtonAnimationGem != null) {
					missionButtonAnimationGem.setVisible(false);
				}
				missionGemsReward = false;
			}
			if (missionsPopup != null && !screenApi.isPopupShown(missionsPopup)) {
				missionsPopup.update();
				screenApi.showPopup(missionsPopup);
			}
			break;
		case bAchievmentsScreen:
			if (achievementGemsReward) {
				flyingObjectsApi.spawnFlyingImage(Region.ui.bgem, fromAchievementGemVector, toGemVector);
				if (achievementButtonAnimationGem != null) {
					achievementButtonAnimationGem.setVisible(false);
				}
				achievementGemsReward = false;
			}
			if (achievementsPopup != null && !screenApi.isPopupShown(achievementsPopup)) {
				achievementsPopup.update();
				screenApi.showPopup(achievementsPopup);
			}
			break;
		case bMagnet:
			save = PlayerApi.PlayerSave.BonusMagnetLevel;
			break;
		case bBoost:
			save = PlayerApi.PlayerSave.BonusBoostLevel;
			break;
		case bDoubleCoins:
			save = PlayerApi.PlayerSave.BonusDoubleCoinsLevel;
			break;
		case bDoubleFire:
			save = PlayerApi.PlayerSave.BonusDoubleWeaponLevel;
			break;
		case bRepair:
			save = PlayerApi.PlayerSave.BonusWrenchLevel;
			break;
		case bScore:
			save = PlayerApi.PlayerSave.BonusScoreLevel;
			break;
		case bGemSlot1:
			gemsItem = ShopApi.GemsShopItems.bSlot1;
			break;
		case bGemSlot2:
			gemsItem = ShopApi.GemsShopItems.bSlot2;
			break;
		case bGemSlot3:
			gemsItem = ShopApi.GemsShopItems.bSlot3;
			break;
		case bGemSlot4:
			gemsItem = ShopApi.GemsShopItems.bSlot4;
			break;
		case bGemSlot5:
			gemsItem = ShopApi.GemsShopItems.bSlot5;
			break;
		case bGemSlot6:
			gemsItem = ShopApi.GemsShopItems.bSlot6;
			break;
		case bCoinSlot1:
		case bCoinSlot2:
		case bCoinSlot3:
		case bCoinSlot4:
		case bCoinSlot5:
		case bCoinSlot6:
		case bKeySlot1:
		case bKeySlot2:
		case bKeySlot3:
		case bKeySlot4:
		case bKeySlot5:
		case bKeySlot6:
			// Coin and key slots pass their own enum name, and the shop popup is set up with the
			// actor of that name.
			shopName = arg.name();
			break;
		case bCar1:
			car = PlayerApi.PlayerCar.Car1;
			break;
		case bCar2:
			car = PlayerApi.PlayerCar.Car2;
			break;
		case bCar3:
			car = PlayerApi.PlayerCar.Car3;
			break;
		case bCar4:
			car = PlayerApi.PlayerCar.Car4;
			break;
		case bCar5:
			car = PlayerApi.PlayerCar.Car5;
			break;
		case bCar6:
			car = PlayerApi.PlayerCar.Car6;
			break;
		case bCar7:
			car = PlayerApi.PlayerCar.Car7;
			break;
		case bCar8:
			car = PlayerApi.PlayerCar.Car8;
			break;
		case bCar9:
			car = PlayerApi.PlayerCar.Car9;
			break;
		case bCar10:
			car = PlayerApi.PlayerCar.Car10;
			break;
		case bMainWeapon:
			storage = CarsStorage.CarSaveStorage.MainWeaponLevel;
			break;
		case bArmor:
			storage = CarsStorage.CarSaveStorage.ArmorLevel;
			break;
		case bSideWeapon:
			storage = CarsStorage.CarSaveStorage.SideWeaponLevel;
			break;
		case bTurret:
			storage = CarsStorage.CarSaveStorage.CenterTurretLevel;
			break;
		default:
			return;
		}
		// If the pickup popup is already open, the later branches are still tested. Their
		// selectors are all null in that case, so nothing happens; free bonuses open nothing.
		if (save != null && !screenApi.isPopupShown(pickupPopup)) {
			boolean isFree = playerApi.isBonusFree(save);
			if (!isFree) {
				pickupPopup.setup(save);
				screenApi.showPopup(pickupPopup);
			}
		} else if (gemsItem != null) {
			ShopApi.purchaseGemsItem(gemsItem);
		} else if (shopName != null && !screenApi.isPopupShown(shopPopup)) {
			Actor actor = find(shopName);
			shopPopup.setup(actor);
			screenApi.showPopup(shopPopup);
		} else if (car != null && !car.isSelected() && !screenApi.isPopupShown(carSelectPopup)) {
			if (car.isUnlocked()) {
				carSelectPopup.setup(car);
				screenApi.showPopup(carSelectPopup);
			} else {
				Vector2 position = new Vector2(aCarSelect.getX(1), messageCenterPosition.y);
				UiHelper.showFloatingLabel(root, car, LEVEL_IS_REQUIRED + car.levelToUnlock(), position);
			}
		} else if (storage != null) {
			// A slot at level 0 has no part mounted yet, so the buy popup opens; any other level
			// opens the upgrade popup.
			boolean hasWeapon = playerCarUi.car.getInt(storage) != 0;
			if (!hasWeapon) {
				if (!screenApi.isPopupShown(buyWeaponPopup)) {
					buyWeaponPopup.setup(storage);
					screenApi.showPopup(buyWeaponPopup);
				}
			} else {
				if (!screenApi.isPopupShown(carUpgradePopup)) {
					carUpgradePopup.setup(storage);
					screenApi.showPopup(carUpgradePopup);
				}
			}
		}
	}

	private PlayerCarActor mainCarUi;

	private PlayerCarActor playerCarUi;

	private CGroup bMainWeapon;

	private CGroup bTurret;

	private CGroup bArmor;

	private CGroup bSideWeapon;

	private CGroup aCarSelect;

	private CGroup[] cars;

	private CGroup aPickups;

	/**
	 * Maps each bonus to its button; filled once by updatePickups() and read by updatePickup().
	 */
	private HashMap<PlayerApi.PlayerSave, CGroup> bPickups;

	private ShaderClipCImage missionButtonProgress;

	private ShaderClipCImage dailyButtonProgress;

	private ShaderClipCImage playerLevelProgress;

	private Vector2 garageCenterPosition;

	private Vector2 mainCenterPosition;

	private Vector2 messageCenterPosition;

	private CLabel lShortPlayerLevel;

	private CLabel lShortHighScore;

	private Actor dailyButtonAnimationGem;

	private Actor dailyButtonAnimationMoney;

	private Actor missionButtonAnimationGem;

	private Actor achievementButtonAnimationGem;

	private CGroup bAchievmentsScreen;

	private Actor bSpin;

	private CGroup bMissionScreen;

	private CGroup bDailyScreen;

	private Actor bAchievmentsScreenDis;

	private Actor bSpinDis;

	private Actor bMissionScreenDis;

	private Actor bDailyScreenDis;

	/**
	 * Reward flags read by updateMainButtons() and cleared by call() once a click launches the
	 * matching flying icon.
	 */
	private boolean dailyCoinsReward;

	private boolean dailyGemsReward;

	private boolean achievementGemsReward;

	private boolean missionGemsReward;

	private Vector2 fromMissionGemVector;

	private Vector2 fromDailyGemVector;

	private Vector2 fromAchievementGemVector;

	private Vector2 fromDailyCoinVector;

	private Vector2 toGemVector;

	private Vector2 toCoinVector;

	private CLabel lShortYourLevel;

	/**
	 * Button currently moved into the tutorial popup, or null. returnTutorialButton() and
	 * consumeNotice() use it to tell whether a step is still on screen.
	 */
	Actor activeTutorButton;

	/**
	 * Group that activeTutorButton belonged to before the move; returnTutorialButton() adds the
	 * button back to it.
	 */
	private Group activeTutorButtonParent;

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (isShown) {
			if (notice.matchesId(ScreenApi.popupHideEvent)) {
				if (ftueApi.isStep(11) && activeTutorButton == null) {
					showTutorial();
				}
				updateMainButtons();
			} else if (notice.matchesId(PlayerApi.PLAYER_DATA_UPDATE_EVENT)) {
				PlayerApi.PlayerSave param = (PlayerApi.PlayerSave) notice.getArg(0);
				menuHudComponent.updateLabel(param);
				// A gem change refreshes only the double-coins pickup, plus upgrades, cars and the
				// HUD marker. A money change refreshes all six pickups.
				if (param == PlayerApi.PlayerSave.PlayerGems) {
					updatePickup(PlayerApi.PlayerSave.BonusDoubleCoinsLevel);
					updateUpgrades();
					updateCars();
					menuHudComponent.setUpgradable(isCarUpgradable());
				} else if (param == PlayerApi.PlayerSave.PlayerMoney) {
					updatePickups();
					updateUpgrades();
					updateCars();
					menuHudComponent.setUpgradable(isCarUpgradable());
				} else if (param == PlayerApi.PlayerSave.PlayerSelectedCar) {
					updatePlayerCar();
					updateCars();
					menuHudComponent.setUpgradable(isCarUpgradable());
				} else if (param == PlayerApi.PlayerSave.DailyCurrentDay) {
					updateMainButtons();
				}
			} else if (notice.matchesId(PlayerApi.BONUS_UPGRADED_EVENT)) {
				updatePickup((PlayerApi.PlayerSave) notice.args[0]);
				updateMainButtons();
				menuHudComponent.setUpgradable(isCarUpgradable());
			} else if (notice.matchesId("EVENT_PLAYER_DATA_UPDATE")) {
				updatePlayerCar();
				updateCars();
				menuHudComponent.setUpgradable(isCarUpgradable());
			} else if (notice.matchesId(PlayerApi.CAR_UPGRADED_EVENT)) {
				updateMainButtons();
			}
		}
	}

	@Override
	public void hide() {
		super.hide();
		menuHudComponent.remove();
		playerCarUi.setCar(null, false);
	}

	@Override
	public void onBack() {
		if (page == PAGE_MAIN) {
			Gdx.app.exit();
		} else {
			scrollToPage(PAGE_MAIN, 0);
		}
	}

	/**
	 * Counts show() calls, so the spin popup opens automatically only on the first show.
	 */
	private int showCount;

	/**
	 * Section codes for scrollToPage(). Any code other than 1, 2 or 3 leaves the shop Y unchanged.
	 */
	public static final int SECTION_UNKNOWN = 0;

	public static final int SECTION_CRISTAL = 1;

	public static final int SECTION_GOLD = 2;

	public static final int SECTION_KEY = 3;

	/**
	 * Resting root X for each page, by index: 1500, 750, 0, -750. A larger index shifts the root
	 * further left to bring pages on the right into view.
	 */
	static final float[] pagePositions = { 500 * 3F, 500 * 1.5F, 0F, -500F * 1.5F };

	/**
	 * Scroll without force: ignored while another page change is still in progress.
	 */
	public void scrollToPage(int page, int section) {
		scrollToPage(page, section, false);
	}

	/**
	 * Slides the root to the page's resting X plus the world left offset. It sets moved for the
	 * whole slide and clears it when the slide ends. After the slide, on the shop page with a
	 * known section, it scrolls the shop to that section. Without forceMove, calls made while
	 * moved is set are dropped.
	 */
	public void scrollToPage(int page, int section, boolean forceMove) {
		if (!moved || forceMove) {
			moved = true;
			this.page = page;
			float newY;
			switch (section) {
			case SECTION_CRISTAL:
				// Crystal is the lowest shop Y, gold is that plus the gem section's height, and
				// key is the top bound.
				newY = -scrollAreaOffset - SOLID_UP_OFFSET;
				break;
			case SECTION_GOLD:
				newY = -scrollAreaOffset - SOLID_UP_OFFSET + shopSubCompPos;
				break;
			case SECTION_KEY:
				newY = SOLID_DOWN_OFFSET;
				break;
			default:
				// Sentinel meaning "no section"; the run action below skips the shop move for
				// values at or above it.
				newY = 10000;
				break;
			}
			root.addAction(Actions.sequence(Actions.moveTo(pagePositions[this.page] + RaceWorldData.leftOffset, 0, ANI_TIME, Interpolation.pow5Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					moved = false;
					// Checks the page field when the slide ends, so a gesture that changed the
					// page during the slide also cancels the shop scroll.
					if (SceneMainScreen.this.page == PAGE_SHOP && newY < 10000) {
						shopComponent.addAction(Actions.moveTo(shopComponent.getX(), newY, ANI_TIME, Interpolation.pow5Out));
					}
				}
			})));
			// The HUD's bottom bar follows the target page at once, not at the end of the slide.
			menuHudComponent.setBottomBar(this.page);
		}
	}

	@Override
	public void show() {
		super.show();

		updateLabels();
		updatePickups();
		updateCars();
		updatePlayerCar();
		updateMainScreenElements();
		menuHudComponent.updateLabels();
		menuHudComponent.setUpgradable(isCarUpgradable());

		// Hands input to the HUD through screenApi at priority 1.
		screenApi.handleInput(1, menuHudComponent);

		PrintStream out = System.out;
		new StringBuilder("Texture.getManagedStatus(): '").append(Texture.getManagedStatus()).append("'");

		root.addListener(mainScrollListener);

		showCount++;
		// The spin popup opens on first show only when NextRoll is positive and the popup is not
		// already open; startGame() follows the show.
		if (showCount == 1 && PlayerApi.PlayerSave.NextRoll.getInt() > 0 && !screenApi.isPopupShown(spinPopup)) {
			screenApi.showPopup(spinPopup);
			spinPopup.startGame();
		}
		// Any button left in the tutorial popup goes back first, so showTutorial() sees no active
		// button.
		returnTutorialButton();
		showTutorial();
		// The level label is looked up once and updated on every show if present.
		if (lShortYourLevel == null) {
			lShortYourLevel = (CLabel) find(Scenes.MainScreen.lShortYouLevel.getText());
		}
		if (lShortYourLevel != null) {
			UiHelper.setLabelText(lShortYourLevel, String.valueOf(PlayerApi.PlayerSave.PlayerLevel.getInt()));
		}
	}

	@Override
	protected void updateGlobalComponents() {
		super.updateGlobalComponents();
		items.refresh();
	}

}
