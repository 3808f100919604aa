/*
 * Runs the race screen: it builds the layered race view, turns race notices into object views and
 * explosion effects, and updates the score HUD each frame. Nine full-screen groups in `lanes` hold
 * the scene. Spawned object views go into `lanes[object.hitLimit]`, the player car into
 * `lanes[3]`, Spine effects into `lanes[4]` and timed overlays into `lanes[8]`. `show()` loads
 * skeletons once per asset cycle and rebuilds the scene for a new game. `render()` ticks the
 * timers, drives the tutorial steps kept in `FtueApi` and watches the save-me popup.
 * `consumeNotice()` handles deaths, resurrection and game over, and `resetRace()` picks a new
 * track variant.
 */
package com.cm.road.screen;

import static cm.common.gdx.text.ActorBuilders.actor;
import static cm.common.gdx.text.ActorBuilders.label;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.ObjectBox;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.array.ObjectArray;
import cm.common.gdx.text.ActorBuilder;
import cm.common.gdx.notice.Notice;
import cm.common.util.MathUtils;
import cm.common.util.c.Linker;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.cm.road.GameSettings;
import com.cm.road.UiHelper;
import com.cm.road.api.CarDataApi;
import com.cm.road.api.FtueApi;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.api.RaceStatAndBonusApi.StartBonus;
import com.cm.road.api.SoundApi;
import com.cm.road.api.TranslationApi;
import com.cm.road.api.helpers.LayoutSettings;
import com.cm.road.api.helpers.RaceFrameVars;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.component.O2DStartGameComponent;
import com.cm.road.gen.Atlas;
import com.cm.road.gen.Audio;
import com.cm.road.gen.Fonts;
import com.cm.road.gen.RaceMoneyPaths;
import com.cm.road.gen.RacePausePaths;
import com.cm.road.gen.RaceScreenPaths;
import com.cm.road.gen.Region;
import com.cm.road.gen.SaveMePopupPaths;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.ShopPopupPaths;
import com.cm.road.gen.StartGameComponentPaths;
import com.cm.road.gen.StartGameScorePaths;
import com.cm.road.gen.StartGameSpeedPaths;
import com.cm.road.gen.StartGameStartPaths;
import com.cm.road.gen.StartGameTimerPaths;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.popup.O2DSaveMePopup;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.SpineCache;
import com.cm.road.link.PlayerCarActor;
import com.cm.road.spine.race.ClipProgressImage;
import com.cm.road.spine.race.DistanceMarker;
import com.cm.road.spine.race.RoadBackground;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;

import java.util.ArrayList;

/**
 * Of the animation callbacks, only `complete` has a body. In this screen the listener is attached
 * only to the player's death explosion, so finishing that animation is what opens the save-me
 * popup.
 */
public class SceneRaceScreen extends O2DSceneScreen<Scenes.RaceScreen> implements AnimationState.AnimationStateListener {

    /**
     * Resurrect prices indexed by `resurrectCount`; for example, a count of 2 costs 5. The kill
     * handler only starts a death sequence while the count is below 8, which keeps `complete()`
     * inside these eight entries.
     */
    private static final int[] resurrectCosts = new int[] {1, 3, 5, 10, 25, 50, 100, 200};
    /**
     * Static so that `getVariant()` can be read without an instance. It is set in the constructor
     * and again in `resetRace()`, and passed to `RaceWorldData`, the road background and the
     * distance marker.
     */
    private static int variant;
    /**
     * Set when `show()` finds tutorial step 0 and cleared once step 7 is handled in `render()` or
     * `show()` leaves step 6; while true, `render()` runs the tutorial steps.
     */
    private boolean tutorialActive = false;

    public static int getVariant() {
        return variant;
    }

    /**
     * Countdown reused by tutorial steps 5 and 6 before they act. It starts at 0.2 s in `show()`
     * and is set to 0.5 s when the hand appears.
     */
    private float tutorialTimer;
    /**
     * Seconds left before `render()` attaches the race input listener to `touchArea`; `hide()`
     * sets it back to 1.
     */
    private float touchDelay = 1;
    /**
     * Value passed to `ActorTree.setSize` for the tutorial hand each frame in step 6; it flips to
     * -8 at the right bound and to 8 at the left bound.
     */
    private float handSpeed;

    /**
     * Views created by `spawnEnemyGroup`. Each one leaves the list when its object's destroy
     * notice arrives, or all at once in `clearRace()`.
     */
    private ArrayList<LinkModelGroup<GameObject>> sceneObjects = new ArrayList<LinkModelGroup<GameObject>>();

    /**
     * Number of paid resurrects in this race. It goes up in `complete()` only when no free
     * resurrect is stored, and it is reset to 0 on the start-race notice.
     */
    private int resurrectCount = 0;
    /**
     * Stops repeated kill notices for the player from starting a second explosion while the first
     * death animation is still running; `complete()` clears it.
     */
    private boolean dyingHandled;

    /**
     * Tutorial input listener, added at steps 1 and 5. At step 2 any touch down finishes the step.
     * At step 6 the horizontal pan must add up to more than 450. Either way it loads the fire
     * scheme, advances the step and detaches itself.
     */
    ActorGestureListener swipeListener = new ActorGestureListener() {
        // Sums the absolute `deltaX` over every pan on this single listener instance. For example,
        // pans of 200 and 300 reach 500 and finish step 6.
        private float panDistance = 0;

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (tutorialApi.isStep(2)) {
                raceApi.loadFireScheme();
                tutorialApi.advanceStep();
                touchArea.removeListener(this);
            }
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            if (tutorialApi.isStep(6)) {
                panDistance += Math.abs(deltaX);
                if (panDistance > 450) {
                    raceApi.loadFireScheme();
                    tutorialApi.advanceStep();
                    touchArea.removeListener(this);
                }
            }
        }
    };

    /**
     * Index 0 is the low-health Spine warning and index 1 is the game-over image. The three arrays
     * share these indices.
     */
    private boolean[] overlayShown = new boolean[2];
    private Actor[] overlayActors = new Actor[2];
    private float[] overlayTimers = new float[2];
    /**
     * True once `show()` has loaded the Spine skeletons. `resetRace()` sets it back to false after
     * `SpineCache.clearAll()`, so the next `show()` loads them again.
     */
    private boolean assetsPreloaded;

    /**
     * These services are looked up in field initializers, which run before the constructor body,
     * so the constructor can already use them.
     */
    RaceApi raceApi = GameApplication.getService(RaceApi.class);
    private PlayerApi playerApi = GameApplication.getService(PlayerApi.class);
    private CarDataApi carDataApi = GameApplication.getService(CarDataApi.class);
    FtueApi tutorialApi = GameApplication.getService(FtueApi.class);
    private TranslationApi localeApi = GameApplication.getService(TranslationApi.class);
    private ObjectTypeCache resourceApi = GameApplication.getService(ObjectTypeCache.class);
    private RaceStatAndBonusApi statsApi = GameApplication.getService(RaceStatAndBonusApi.class);

    private RoadBackground trackBackground;

    /**
     * Nine full-screen layers, created between the road background and the distance marker. They
     * are indexed by role: 3 holds the car, 4 holds effects, 8 holds overlays, and object views
     * use their `hitLimit`.
     */
    private CGroup[] lanes;

    private DistanceMarker roadView;

    private CLabel hintLabel;
    private CLabel elapsedLabel;
    private CLabel deltaLabel;
    private CLabel scoreLabel;

    CLabel countdownLabel;

    CCell touchArea;

    private ClipProgressImage playerLink;
    private PlayerCarActor playerCarView;

    private O2DSaveMePopup saveMePopup;
    private O2DStartGameComponent startGameView;

    private long highScore;

    private SpineActor tutorialHand;

    private CCell darkOverlay;
    private CCell boostFlash;
    private float flashTimer;

    public SceneRaceScreen() {
        // Subscribes the screen to notices from these two APIs; they arrive in `consumeNotice`.
        consumeEventsFor(RaceApi.class, RaceStatAndBonusApi.class);

        find(RaceScreenPaths.getNames()).toFront();

        find(RacePausePaths.getNames()).addListener(new CClickListener() {
            @Override
            public void click() {
                setPaused(true);
            }
        });

        // The first variant is random; `resetRace()` later makes sure each new race differs from
        // the previous one.
        variant = CommonUtils.randomInt(3);
        RaceWorldData.setLaneIndex(variant);

        trackBackground = (RoadBackground) actor(unscaledGroup, new RoadBackground())
                .align(Align.CENTER_BOTTOM)
                .link2(variant);
        lanes = new CGroup[] {
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
            (CGroup) actor(unscaledGroup, new CGroup()).fullScreen().build(),
        };
        roadView = (DistanceMarker) actor(unscaledGroup, new DistanceMarker())
                .align(Align.CENTER_BOTTOM)
                .link2(variant);

        ActorBuilder hintBuilder = label(unscaledGroup, Fonts.zekton_game_large.getAssetData());
        // wrapped, centered content
        CAlign contentAlign = CAlign.CENTER;
        assert contentAlign != null : "contentAlign cant be null";
        assert hintBuilder.actor instanceof CLabel || hintBuilder.actor instanceof CImage
                : "contentAlign must be invoked for CLabel or CImage";
        // Turns on wrapping and centering for the hint text before `build()`, because the
        // builder's actor is only reachable here as `hintBuilder.actor`.
        if (hintBuilder.actor instanceof CLabel) {
            CLabel hintText = (CLabel) hintBuilder.actor;
            hintText.setWrap(true);
            hintText.setAlignment(contentAlign.align, contentAlign.align);
        } else {
            ((CImage) hintBuilder.actor).setAlign(contentAlign.align);
        }
        hintLabel = (CLabel) hintBuilder
                .align(Align.CENTER)
                .visible(false)
                .build();
        hintLabel.setColor(-1);
        // Starts with the paused text. `show()` reuses this label for the 3-2-1 resume countdown.
        countdownLabel = (CLabel) label(unscaledGroup, Fonts.zekton_game_large.getAssetData())
                .text(localeApi.translate("TXT_RACE_PAUSED"))
                .align(Align.CENTER)
                .visible(false)
                .build();
        countdownLabel.setColor(-1);

        elapsedLabel = (CLabel) find(RaceScreenPaths.shortMyScore);
        deltaLabel = (CLabel) find(RaceScreenPaths.shortEnemyScore);
        scoreLabel = (CLabel) find(RaceMoneyPaths.shortMoney);

        // The touch area spans the full width and the lower part of the screen. For example, a
        // height of 1081 gives `halfHeight` 540 and an area 541 tall.
        int halfHeight = (int) (ScreenHelper.SCREEN_HEIGHT * 0.5f);
        touchArea = (CCell) actor(unscaledGroup, new CCell())
                .screenSize(ScreenHelper.SCREEN_WIDTH, ScreenHelper.SCREEN_HEIGHT - halfHeight)
                .alpha(0)
                .align(Align.CENTER_BOTTOM)
                .build();

        // Only the start component is added to the screen here. The save-me popup is shown later
        // through `screenApi.showPopup`.
        saveMePopup = (O2DSaveMePopup) create(SaveMePopupPaths.getPaths());
        startGameView = (O2DStartGameComponent) create(StartGameComponentPaths.getPaths());
        addActor(startGameView);

        // Health bar. `show()` links it to the player object, and it is unlinked when the player
        // blows up with no resurrect left.
        playerLink = place(RaceScreenPaths.health, actor(null, new ClipProgressImage())
                .align(Align.CENTER)
                .image(Region.ui.life_full)
                .build());

        // Black at 70% alpha. `render()` brings it to the front and shows it once the save-me
        // popup has finished; while it is visible, destroy effects play no sound.
        ActorBuilder darkBuilder = actor(unscaledGroup, new CCell()).fullScreen();
        darkBuilder.actor.setColor(0, 0, 0, 0.7f);
        darkOverlay = (CCell) darkBuilder
                .align(Align.CENTER_BOTTOM)
                .visible(false)
                .build();

        // Hit flash, shown for 0.16 s after player damage. It is untouchable so that input still
        // reaches the actors under it.
        ActorBuilder flashBuilder = actor(unscaledGroup, new CCell()).fullScreen();
        ColorUtils.applyColor(flashBuilder.actor, GameSettings.dimColor);
        boostFlash = (CCell) flashBuilder
                .align(Align.CENTER_BOTTOM)
                .visible(false)
                .build();
        boostFlash.setTouchable(Touchable.disabled);


        //preload
        final AssetProvider assetProvider = GameApplication.getService(AssetProvider.class);
        // The returned atlases are not kept; these calls only make sure the race atlases are
        // loaded before the first frame.
        assetProvider.getAtlas(Atlas.bullets.get());
        assetProvider.getAtlas(Atlas.cars_enemy.get());
        assetProvider.getAtlas(Atlas.road.get());
        assetProvider.getAtlas(Atlas.pickup.get());

        //sounds
        AudioPlayer soundPlayer = GameApplication.getService(AudioPlayer.class);
        soundPlayer.preload(Audio.Sound.alarm.get());
        soundPlayer.preload(Audio.Sound.car_engine_loop.get());
        soundPlayer.preload(Audio.Sound.car_hit_fatal.get());
        soundPlayer.preload(Audio.Sound.car_shoot_loop.get());
        soundPlayer.preload(Audio.Sound.explosion_big.get());
        soundPlayer.preload(Audio.Sound.explosion_small.get());
        soundPlayer.preload(Audio.Sound.car_hit_normal.get());
        soundPlayer.preload(Audio.Sound.button_play.get());
        soundPlayer.preload(Audio.Sound.new_high_score.get());
        soundPlayer.preload(Audio.Sound.score_count_loop.get());
    }

    /**
     * Counts down the timer of each active overlay and hides the overlay once the timer reaches
     * zero. A timer stored as 0 hides the overlay on the next frame.
     */
    private void updateOverlays(float delta) {
        for (int i = 0; i < 2; i++) {
            if (overlayActors[i] == null) {
                continue;
            }
            overlayTimers[i] -= delta;
            if (overlayTimers[i] <= 0) {
                hideOverlay(i);
            }
        }
    }

    /**
     * Shows overlay `idx` at most once until it is hidden. The game-over image (1) first removes
     * the low-health warning. The warning (0) appears only for a health ratio in (0.05, 0.25]: 0.2
     * shows it, 0.03 does not. A ratio above 0.25 clears its shown flag so that it can appear
     * again.
     */
    private void showOverlay(int idx) {
        Actor actor = null;
        float timer = 0f;
        switch (idx) {
            case 1:
                hideOverlay(0);
                if (!overlayShown[1]) {
                    // The game-over image stays for 3 s only when no resurrect can follow.
                    // Otherwise the timer stays at 0, so the next `updateOverlays` hides it at
                    // once and the results screen opens.
                    if (resurrectCount >= 8 || !FtueApi.isLevel5Reached()) {
                        timer = 3.0f;
                    }
                    CImage image = new CImage();
                    actor = image;
                    image.setImage(Region.road.gameover);
                    // `getX(1)` asks for the lane's horizontal center (libGDX `Align.center` is
                    // 1). The image is centered there, at two thirds of the lane height; for
                    // example, at a height of 900 it sits at y 600.
                    image.setPosition(lanes[8].getX(1) - image.getWidth() * 0.5f, lanes[8].getHeight() / 3 * 2);
                }
                break;
            case 0:
                float health = raceApi.playerObject.health.getRatio();
                if (health <= 0.25f) {
                    if (!overlayShown[0] && health > 0.05f && health <= 0.25f) {
                        timer = 3.0f;
                        actor = SpineCache.acquire("lowhealth");
                        if (actor != null) {
                            ((SpineActor) actor).setAnimation("idle", true);
                            actor.setPosition(lanes[8].getX(1), lanes[8].getHeight() / 3 * 2);
                        }
                    }
                } else {
                    overlayShown[0] = false;
                }
                break;
        }

        if (actor != null) {
            overlayActors[idx] = actor;
            if (overlayActors[idx] != null) {
                ActorTree.addAll((ActorHolder) lanes[8], overlayActors[idx]);
                overlayShown[idx] = true;
                overlayTimers[idx] = timer;
            }
        }
    }

    /**
     * Objects without a UI class get no view. The view goes into the lane chosen by the object's
     * `hitLimit`, so that value has to index one of the nine lanes.
     */
    private void spawnEnemyGroup(GameObject object) {
        if (object.uiClass == null) {
            return;
        }
        LinkModelGroup group = Linker.createLinked(object.uiClass, resourceApi, object);
        if (group != null) {
            lanes[object.hitLimit].addActor(group);
            sceneObjects.add(group);
            ActorTree.show(group);
        }
    }

    /**
     * Besides setting the race's pause flag, copies the state onto the `removed` flag of every
     * Spine effect currently in `lanes[4]`.
     */
    private void setPaused(boolean set) {
        raceApi.paused = set;
        for (Actor actor1 : lanes[4].getChildren()) {
            if (actor1 instanceof SpineActor) {
                ((SpineActor) actor1).removed = set;
            }
        }
    }

    /**
     * Acts only if the overlay actor exists and `remove()` reports that it had a parent. The slot
     * is cleared before the switch, so the `clearRace()` inside `resetRace()` finds slot 1 empty
     * and does not run this branch a second time.
     */
    private void hideOverlay(int idx) {
        if (overlayActors[idx] != null && (overlayActors[idx]).remove()) {
            overlayActors[idx] = null;
            overlayShown[idx] = false;
            overlayTimers[idx] = 0;
            switch (idx) {
                case 1:
                    // The end of the game-over overlay is what moves play to the results screen
                    // and resets the race.
                    screenApi.openScreenWithParams(SceneResultsScreen.class, "INIT_RESULTS", Boolean.TRUE);
                    resetRace();
                    break;
            }
        }
    }

    /**
     * Marks the state as reset, queues every object for removal and processes the queue, then
     * empties the list and the race counters before the view is cleared.
     */
    private void resetRace() {
        raceApi.frameVars.gameState = RaceFrameVars.GameState.reset;
        for (int i = 0; i < raceApi.objects.size(); i++) {
            raceApi.objectsToRemove.add(raceApi.objects.get(i));
        }
        raceApi.removeQueuedObjects();
        raceApi.objects.clear();
        raceApi.enemyCount = 0;
        raceApi.elapsedDuration = 0;
        raceApi.raceTime = 0;
        raceApi.paused = false;
        raceApi.boosting = false;
        raceApi.playerCar = null;
        clearRace();

        // Picks a different variant: a previous 1 with a roll of 1 becomes 2, and a previous 2
        // with a roll of 2 becomes 0.
        int prev = variant;
        variant = CommonUtils.randomInt(3);
        if (variant == prev) {
            variant = (variant + 1) % 3;
        }
        RaceWorldData.setLaneIndex(variant);
        trackBackground.setLevel(variant);
        if (roadView != null) {
            roadView.setLevel(variant);
        }
        // Dropping the Spine cache means `show()` has to load the skeletons again, hence the flag
        // reset.
        SpineCache.clearAll();
        assetsPreloaded = false;
    }

    /**
     * Removes the tracked object views, hides both overlays, takes the effects out of `lanes[4]`
     * and then empties every lane, including the car's lane.
     */
    private void clearRace() {
        //remove spawned object groups
        ActorTree.removeAllOf(sceneObjects);
        sceneObjects.clear();

        for (int i = 0; i < 2; i++) {
            hideOverlay(i);
        }

        //remove explosion effects
        for (Actor actor : lanes[4].getChildren()) {
            actor.remove();
        }

        //clear all lanes
        for (CGroup layer : lanes) {
            layer.getChildren().clear();
        }
    }

    @Override public void start(TrackEntry entry) {}
    @Override public void interrupt(TrackEntry entry) {}
    @Override public void end(TrackEntry entry) {}
    @Override public void dispose(TrackEntry entry) {}
    @Override public void event(TrackEntry entry, Event event) {}

    @Override
    public final void complete(TrackEntry entry) {
        // Opens the popup only if it is not already up, priced by the current count. For example,
        // a count of 0 with no free resurrect charges 1 and moves the count to 1, so the next
        // death costs 3.
        if (!screenApi.isPopupShown(saveMePopup)) {
            int cost = resurrectCosts[resurrectCount];
            if (PlayerApi.PlayerSave.FreeResurrect.getInt() == 0) {
                resurrectCount++;
            }
            saveMePopup.refresh(cost);
            screenApi.showPopup(saveMePopup);
        }
        // Clearing this lets the next kill notice for the player start a new death sequence.
        dyingHandled = false;
    }

    @Override
    public void consumeNotice(Notice e) {
        super.consumeNotice(e);

        // For a destroyed object that still has a view, picks an explosion effect while the screen
        // is shown. In every case the view then leaves the list and the stage and goes back to its
        // pool.
        if (e.matchesId(RaceApi.objectDestroyEvent)) {
            GameObject referent = (GameObject) e.args[0];

            LinkModelGroup<GameObject> uiGroup = referent.uiGroup;

            if (uiGroup != null) {
                if (isShown) {
                    SpineActor actor = null;
                    LinkModelGroup capturedGroup = null;
                    // A dead enemy explodes according to its data: a medium or small explosion
                    // uses `boomsmall`, and anything else uses `boombig`.
                    if (referent.isType(ObjectType.Enemy) && referent.health.getRatio() <= 0) {
                        String rname = null;
                        if (referent.isType(ObjectType.Enemy)) {
                            EnemyData data = carDataApi.getEnemyData(referent.objectId);
                            switch (data.explosion) {
                                case medium:
                                case small:
                                    rname = "boomsmall";
                                    break;
                                default:
                                    rname = "boombig";
                            }
                        }
                        actor = SpineCache.acquire(rname);
                    } else if (referent.isType(ObjectType.PlayerBullet) && referent.owner != null && referent.owner.health.hp > 0) {
                        if (MathUtils.randomInt() <= 5) {
                            actor = SpineCache.acquire("bullet");
                            capturedGroup = referent.owner.uiGroup;
                        }
                    } else if (referent.isType(ObjectType.Player) && (resurrectCount >= 8 || !FtueApi.isLevel5Reached())) {
                        hideOverlay(0);
                        actor = SpineCache.acquire("boombig");
                        capturedGroup = playerCarView;
                        playerLink.link(null);
                    } else if (referent.isType(ObjectType.Helicopter) && referent.health.hp == 0) {
                        actor = SpineCache.acquire("boomsmall");
                    } else if (referent.isType(ObjectType.Barricade) && referent.health.hp == 0) {
                        actor = SpineCache.acquire("boombig");
                    } else if (referent.isType(ObjectType.EnemyMissile) && referent.health.hp == 0) {
                        // A missile whose view was hidden by the player-kill handler is only shown
                        // again here, without a second explosion.
                        if (!uiGroup.isVisible()) {
                            uiGroup.setVisible(true);
                        } else {
                            actor = SpineCache.acquire("boombig");
                        }
                    }

                    if (actor != null) {
                        // The effect is placed before the view is removed below, because the
                        // alignment reads the target view's position.
                        LinkModelGroup attachTo = capturedGroup == null ? uiGroup : capturedGroup;

                        if (!darkOverlay.isVisible()) {
                            GameApplication.getService(SoundApi.class).playEventSound(actor);
                        }
                        CreateHelper.alignToTarget(actor, attachTo, Align.CENTER);
                        ActorTree.addAll((ActorHolder) lanes[4], (Actor) actor);
                        actor.setAnimation("dead");
                    }
                }

                sceneObjects.remove(uiGroup);
                uiGroup.remove();
                LinkModelGroup.returnToPool.call(uiGroup);
            }
        } else if (e.matchesId(RaceApi.objectGeneratedEvent)) {
            spawnEnemyGroup((GameObject) e.args[0]);
        } else if (e.matchesId(RaceApi.objectsGeneratedEvent)) {
            GameObject[] objects = (GameObject[]) e.args[1];
            for (GameObject object : objects) {
                spawnEnemyGroup(object);
            }
        } else if (FtueApi.isLevel5Reached() && e.matchesId(RaceApi.objectKilledEvent)) {
            GameObject object = (GameObject) e.args[0];
            if (object == raceApi.playerObject) {
                if (!dyingHandled) {
                    if (resurrectCount < 8) {
                        dyingHandled = true;

                        raceApi.playerObject.health.setHpFraction(0.001f);
                        raceApi.playerObject.uiGroup.setVisible(false);
                        setPaused(true);
                        hideOverlay(0);
                        SpineActor actor = SpineCache.acquire("boombig");
                        if (actor != null) {
                            GameApplication.getService(SoundApi.class).playEventSound(actor);
                            CreateHelper.alignToTarget(actor, playerCarView, Align.CENTER);
                            ActorTree.addAll((ActorHolder) lanes[4], (Actor) actor);
                            actor.addAnimationListener(this);
                            actor.setAnimation("dead");
                        }
                        // When the player was killed by a missile, the missile also blows up and
                        // its view is hidden. The later destroy notice then only shows it again.
                        if (object.owner.type == ObjectType.EnemyMissile) {
                            object.owner.uiGroup.setVisible(false);
                            actor = SpineCache.acquire("boombig");
                            if (actor != null) {
                                GameApplication.getService(SoundApi.class).playEventSound(actor);
                                CreateHelper.alignToTarget(actor, object.owner.uiGroup, Align.CENTER);
                                ActorTree.addAll((ActorHolder) lanes[4], (Actor) actor);
                                actor.setAnimation("dead");
                            }
                        }
                    }
                }

                //flash
                boostFlash.setVisible(true);
                flashTimer = 0.16f;
                Gdx.input.vibrate((int) (flashTimer * 1000));
            }
        } else if (e.matchesId(RaceApi.objectHpChangeEvent)) {
            ObjectType damagedType = (ObjectType) e.getArg(2);
            ObjectType attackerType = (ObjectType) e.getArg(3);

            // Only damage dealt to the player by a known attacker shows the low-health check and
            // flash.
            if (damagedType == ObjectType.Player && attackerType != null) {
                // Each hit checks the health ratio again, so the low-health warning can appear, or
                // its flag can reset when health is above 0.25.
                showOverlay(0);
                //flash
                boostFlash.setVisible(true);
                flashTimer = 0.16f;
                Gdx.input.vibrate((int) (flashTimer * 1000));
            }
        } else if (e.matchesId(RaceApi.startFireEvent)) {
            // The visibility check makes sure `startGame()` runs only once per start screen.
            if (startGameView.isVisible()) {
                startGameView.setVisible(false);
                startGameView.startGame();
            }
        } else if (e.matchesId(RaceApi.gameOverEvent)) {
            // A game over while running shows the game-over overlay, which later leads to the
            // results screen. A game over while paused resets the race at once. Input on the touch
            // area, the car and the pause button is disabled in the first case and enabled in the
            // second.
            boolean fresh = !raceApi.paused;

            if (!fresh) {
                setPaused(true);
                resetRace();
            } else {
                showOverlay(1);
            }
            ActorTree.setTouchable(!fresh, touchArea, playerCarView, find(RacePausePaths.getNames()));
        } else if (e.matchesId(RaceApi.startRaceEvent)) {
            // A new race shows the HUD, hides the start component and makes resurrects cheap
            // again.
            find(RaceScreenPaths.getNames()).setVisible(true);

            startGameView.setVisible(false);

            resurrectCount = 0;
        } else if (e.matchesId("EVENT_PLAYER_RESURRECTED")) {
            saveMePopup.resetWaiting();
            saveMePopup.hide();

            hideOverlay(0);
            setPaused(false);

            raceApi.playerObject.health.setHpFraction(1);
            raceApi.playerObject.uiGroup.setVisible(true);

            // The killer is read before the field is cleared, then destroyed with zero health.
            // Spawning stops, sideways motion is zeroed and a blink period starts, so the revived
            // car begins from a standstill.
            GameObject owner = raceApi.playerObject.owner;
            raceApi.playerObject.owner = null;
            raceApi.spawnReady = false;
            raceApi.frameVars.deltaX = 0;
            raceApi.playerObject.speed.x = 0;
            raceApi.blinkTime = raceApi.blinkPeriod;
            owner.health.setHpFraction(0);

            raceApi.destroyObject(owner);
        } else if (e.matchesId("EVENT_START_BONUS_PURCHASED")) {
            StartBonus bonus = (StartBonus) e.args[0];
            startGameView.setupSelection(bonus);
        }
    }

    @Override
    public void onBack() {
        // Ignored once the race has ended or while already paused. Otherwise it opens the pause
        // screen and pauses.
        if (!raceApi.isRaceEnded()) {
            if (!raceApi.paused) {
                screenApi.openScreen(ScenePauseScreen.class);
                setPaused(true);
            }
        }
    }

    @Override
    public void pause() {
        // Leaving the app goes through the same path as the back button.
        onBack();
    }

    @Override
    public void hide() {
        super.hide();
        // Skipped while the save-me popup is up, so showing that popup keeps the race input and
        // flash state as they are.
        if (saveMePopup.getState() != Popup.PopupState.SHOW) {
            touchArea.removeListener(raceApi.getInputListener());

            touchDelay = 1;

            darkOverlay.setVisible(false);
            flashTimer = 0;
            boostFlash.setVisible(false);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        LayoutSettings stats = statsApi.scoreState;

        // Displayed distance is the truncated distance times its score rate plus the kill and bonus scores. For
        // example, 2.5 × 101 = 252.5, which becomes 252, and with 10 and 3 added it shows 265.
        long distance = (long) (stats.distance * stats.distanceScoreRate) + stats.killScore;
                distance += stats.bonusScore;

        UiHelper.setLabelText(elapsedLabel, UiHelper.formatNumber(distance));
        // Shows the distance left to the high score, or the amount beyond it with a leading plus.
        // For example, a high score of 1000 shows 200 at 800 and "+200" at 1200; a tie shows 0.
        long diff = highScore - distance;
        UiHelper.setLabelText(deltaLabel, (diff < 0 ? "+" : "") + UiHelper.formatNumber(Math.abs(diff)));
        UiHelper.setLabelText(scoreLabel, UiHelper.formatNumber(stats.coins));

        if (flashTimer > 0) {
            flashTimer -= delta;
            if (flashTimer <= 0) {
                flashTimer = 0;
                boostFlash.setVisible(false);
            }
        }

        // While the start component is up, a pause left over from the shop popup is lifted once
        // that popup is hidden.
        if (startGameView.isVisible()) {
            Popup popup = (Popup) find(ShopPopupPaths.getPaths());
            if (popup != null && popup.getState() == Popup.PopupState.HIDE && raceApi.paused) {
                raceApi.paused = false;
            }
        }

        // Steps move on as follows: 1 shows the fire hint and waits for the touch of step 2. Step
        // 3 advances at once to 4, and its delayed action moves 4 to 5 after 2 s. Step 5 waits for
        // the timer to go below zero, then shows the hand. Step 6 moves the hand until the pan
        // finishes. Step 7 removes the hand and, after 2 s, advances and starts the race.
        if (tutorialActive) {
            if (tutorialApi.isStep(1)) {
                screenApi.restoreState();

                hintLabel.setText(localeApi.translate("TXT_FTUE_HINT_FIRE"));
                hintLabel.setVisible(true);

                touchArea.addListener(swipeListener);

                tutorialApi.advanceStep();
            } else if (tutorialApi.isStep(3)) {
                hintLabel.setText(localeApi.translate("TXT_FTUE_GREAT"));
                hintLabel.addAction(Actions.sequence(
                       Actions.delay(2),
                       Actions.visible(false),
                       Actions.run(new Runnable() {
                           @Override
                           public void run() {
                               tutorialApi.advanceStep();
                           }
                       })
                ));
                tutorialApi.advanceStep();
            } else if (tutorialApi.isStep(5)) {
                // `tutorialTimer` still holds the 0.2 s set in `show()`, because steps 1 to 4 do
                // not touch it. So the swipe hint appears a little over 0.2 s after step 5 begins.
                if (tutorialTimer < 0) {
                    hintLabel.setText(localeApi.translate("TXT_FTUE_SWIPE"));
                    hintLabel.setVisible(true);

                    touchArea.addListener(swipeListener);

                    tutorialHand = SpineCache.acquire("hand");
                    if (tutorialHand != null) {
                        tutorialHand.setScale(ScreenHelper.BUILD_SCALE);
                        ActorTree.setPosition(tutorialHand, 365, 240);

                        tutorialHand.setAnimation("tap", false);
                        addActor(tutorialHand);
                    }

                    tutorialTimer = 0.5f;
                    tutorialApi.advanceStep();
                } else {
                    tutorialTimer -= delta;
                }
            } else if (tutorialApi.isStep(6)) {
                if (tutorialTimer < 0) {
                    // Bounds are scaled by the build scale; at a scale of 1 the hand turns at x
                    // 680 and x 365, matching its starting x of 365.
                    if (tutorialHand.getX() >= 680 * ScreenHelper.BUILD_SCALE) {
                        handSpeed = -8;
                    }
                    if (tutorialHand.getX() <= 365 * ScreenHelper.BUILD_SCALE) {
                        handSpeed = 8;
                    }
                    ActorTree.setSize(tutorialHand, handSpeed, 0);
                } else {
                    tutorialTimer -= delta;
                }
            } else if (tutorialApi.isStep(7)) {
                tutorialHand.remove();
                SpineCache.unload(tutorialHand.getName());
                tutorialHand = null;

                hintLabel.setText(localeApi.translate("TXT_FTUE_GREAT"));
                hintLabel.addAction(Actions.sequence(
                       Actions.delay(2),
                       Actions.visible(false),
                       Actions.run(new Runnable() {
                           @Override
                           public void run() {
                               tutorialApi.advanceStep();

                               raceApi.startRace();
                           }
                       })
                ));
                tutorialActive = false;
            }
        }

        updateOverlays(delta);

        // Clamped at zero so that the listener is attached exactly once. For example, 1.0 with
        // three 0.4 s frames goes 0.6, 0.2, then 0.
        if (touchDelay > 0) {
            touchDelay = Math.max(touchDelay - delta, 0);
            if (touchDelay == 0) {
                touchArea.addListener(raceApi.getInputListener());
            }
        }

        if (FtueApi.isLevel5Reached()) {
            // Once the popup's own countdown has finished, the player's health is set to zero and
            // play resumes under the dark overlay.
            if (saveMePopup.getState() == Popup.PopupState.SHOW) {
                if (saveMePopup.isFinished()) {
                    raceApi.playerObject.health.setHpFraction(0);
                    setPaused(false);
                    darkOverlay.toFront();
                    darkOverlay.setVisible(true);
                }
            }
            // After a visit to the shop from the popup, the popup comes back once the shop is no
            // longer showing.
            if (saveMePopup.isWaitingForShop()) {
                Popup popup = (Popup) find(ShopPopupPaths.getPaths());
                if (popup != null && popup.getState() != Popup.PopupState.SHOW) {
                    saveMePopup.resetWaiting();
                    if (!screenApi.isPopupShown(saveMePopup)) {
                        screenApi.showPopup(saveMePopup);
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        showKeyTimer(false);

        // Skeletons load once per asset cycle; `resetRace()` clears the flag after emptying the
        // cache.
        if (!assetsPreloaded) {
            SpineCache.loadSkeleton("fire");
            SpineCache.loadSkeleton("boombig");
            SpineCache.loadSkeleton("bullet");
            SpineCache.loadSkeleton("boomsmall");
            SpineCache.loadSkeleton("minibossalert");
            SpineCache.loadSkeleton("misslealert");
            SpineCache.loadSkeleton("rocket");
            SpineCache.loadSkeleton("lowhealth");
            SpineCache.loadSkeleton("copter");

            assetsPreloaded = true;
        }

        super.show();
        // Everything below is skipped while the save-me popup is up, so its appearance over the
        // screen does not reset the race.
        if (saveMePopup.getState() != Popup.PopupState.SHOW) {
            ActorTree.setTouchable(true, touchArea, playerCarView, find(RacePausePaths.getNames()));

            if (screenApi.getLevelInfo().level == 0) {
                if (Boolean.TRUE.equals(screenParams.getParam("isNewGame"))) {
                    PlayerApi.PlayerSave.PlayerKeys.increaseInt(1);
                    PlayerApi.startRace();
                }
            }

            // Outside the swipe step, leftover tutorial actors are refreshed and the swipe
            // listener is detached.
            if (!tutorialApi.isStep(6)) {
                ActorTree.refresh((Actor) hintLabel, (Actor) tutorialHand);

                tutorialActive = false;
                touchArea.removeListener(swipeListener);
            }

            // A fresh tutorial starts here at step 1, with the short timer that step 5 later
            // counts down.
            if (tutorialApi.isStep(0)) {
                tutorialActive = true;
                tutorialTimer = 0.2f;
                tutorialApi.advanceStep();
            }

            if (Boolean.TRUE.equals(screenParams.getParam("isNewGame"))) {
                highScore = PlayerApi.PlayerSave.PlayerHighScores.getLong();
                clearRace();

                // clear the stored isNewGame value
                ObjectBox params = screenParams.params;
                // Params are stored as key/value pairs, so the value follows its key. For
                // `{"isNewGame", TRUE}` index 1 is set to null, which stops later shows, for
                // example after the pause screen, from rebuilding the race.
                if (params.values != null) {
                    for (int i = 0; i < params.values.length; i += 2) {
                        if (params.values[i].equals("isNewGame")) {
                            params.values[i + 1] = null;
                            break;
                        }
                    }
                }

                // The car is captured before the old view is dropped, and the fire scheme is reset
                // so that it is chosen again.
                PlayerCar car = raceApi.playerCar;
                ActorTree.removeAll(new Actor[] {playerCarView});
                raceApi.fireScheme = RaceApi.FireScheme.UNSET;

                // The HUD is visible only during the tutorial; otherwise the start component is
                // shown. From level 7 the speed, score and timer panels appear and the start area
                // shrinks from 1000 to 500 scaled units.
                find(RaceScreenPaths.getNames()).setVisible(tutorialActive);
                startGameView.setVisible(!tutorialActive);
                find(StartGameSpeedPaths.getPaths()).setVisible(FtueApi.isLevel7Reached());
                find(StartGameScorePaths.getPaths()).setVisible(FtueApi.isLevel7Reached());
                find(StartGameTimerPaths.getPaths()).setVisible(FtueApi.isLevel7Reached());
                find(StartGameStartPaths.getPaths()).setHeight((FtueApi.isLevel7Reached() ? 500 : 1000) * ScreenHelper.BUILD_SCALE);

                playerCarView = new PlayerCarActor();
                playerCarView.setCar(car, false);
                ActorTree.disableTouch(new Actor[] {playerCarView});

                lanes[3].addActor(playerCarView);

                // Views are spawned for objects already attached to the player, using the array's
                // size rather than its length.
                ObjectArray<GameObject> objects = raceApi.playerObject.children;
                GameObject[] ar = (GameObject[]) objects.toArray();
                for (int i = 0, count = objects.size; i < count; i++) {
                    spawnEnemyGroup(ar[i]);
                }
            }

            // Runs on every show, not only for a new game, so the health bar and car follow the
            // current player object.
            GameObject referent = raceApi.playerObject;
            playerLink.link(referent);
            playerCarView.linkModel(referent);

            touchArea.addListener(raceApi.getInputListener());

            countdownLabel.clearActions();
            countdownLabel.setVisible(false);

            // A paused race with the start component hidden, outside the swipe step, resumes after
            // a 3-2-1 countdown: four 0.5 s steps, so 2 s in total. In the other paused cases play
            // resumes at once.
            if (raceApi.paused) {
                if (!startGameView.isVisible() && !tutorialApi.isStep(6)) {
                    countdownLabel.setText(localeApi.translate("TXT_RACE_PAUSED"));
                    countdownLabel.setVisible(true);
                    final CLabel xd = countdownLabel;
                    Action[] steps = {
                            Actions.delay(0.5f),
                            Actions.run(new Runnable() {
                                @Override public void run() { xd.setText("3"); }
                            }),
                            Actions.delay(0.5f),
                            Actions.run(new Runnable() {
                                @Override public void run() { xd.setText("2"); }
                            }),
                            Actions.delay(0.5f),
                            Actions.run(new Runnable() {
                                @Override public void run() { xd.setText("1"); }
                            }),
                            Actions.delay(0.5f),
                            Actions.run(new Runnable() {
                                @Override public void run() {
                                    xd.setVisible(false);
                                    setPaused(false);
                                }
                            })
                    };
                    SequenceAction seq = Actions.action(SequenceAction.class);
                    // Adds all eight delay and run actions, in order, to one sequence.
                    for (int i = 0; i < 8; i++) {
                        seq.addAction(steps[i]);
                    }
                    xd.addAction(seq);
                } else {
                    setPaused(false);
                }
            }
        }
    }
}
