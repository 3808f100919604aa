/*
 * GameApplication subclass that wires up the racing game's services and chooses the first screen.
 * The constructor registers the game-logic objects, and initModules then registers the engine
 * services. A single AssetApiImpl backs the audio player, the cached asset provider and the screen
 * manager, and a single InputDispatcher serves both as the InputProcessorStack and as the screen
 * manager's input. applyStartupOptions reads system properties and either opens a named screen
 * directly or opens the loading screen, which is handed the target screen.
 */
package com.cm.road;

import cm.common.gdx.AppConfig;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetApiImpl;
import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.audio.AudioPlayerImpl;
import cm.common.gdx.api.common.DebugApi;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.common.TimedObject;
import cm.common.gdx.api.input.InputDispatcher;
import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.resources.CachedAssets;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.api.screen.debug.DebugHook;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.uitesting.UiTestingApi;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.graphics.g2d.ClipShader;
import com.cm.android.DeviceApi;
import com.cm.assets.AssetPreloader;
import com.cm.road.api.AchievementApi;
import com.cm.road.api.CarDataApi;
import com.cm.road.api.DailyChallengeApi;
import com.cm.road.api.FlyEffectApi;
import com.cm.road.api.FtueApi;
import com.cm.road.api.GaEventsApi;
import com.cm.road.api.KeysGenerationApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.api.RandomApi;
import com.cm.road.api.ShopApi;
import com.cm.road.api.SoundApi;
import com.cm.road.api.ToastApi;
import com.cm.road.api.TranslationApi;
import com.cm.road.screen.SceneLoadingScreen;
import com.cm.road.screen.SceneMainScreen;
import com.telrilin.dragracing.api.paymnt.PaymentApi;

public final class RoadGame extends GameApplication {

    /**
     * Starts as true, which sends startup through SceneLoadingScreen.
     */
    boolean newGame = true;

    public RoadGame(Runnable initTask) {
        // RoadActivity passes a RegisterApisTask here, and that task reads the PaymentApi
        // registered further down.
        super(initTask);
        registerInstance(new StorageManager());
        registerInstance(new DebugApi());
        registerInstance(new RandomApi());
        registerInstance(new RaceStatAndBonusApi());
        registerInstance(new CarDataApi());
        registerInstance(new RaceGenerationApi());
        registerInstance(new PlayerApi());
        registerInstance(new ShopApi());
        registerInstance(new DeviceApi());
        registerInstance(new ClipShader());
        registerInstance(new DailyChallengeApi());
        registerInstance(new KeysGenerationApi());
        registerInstance(new SoundApi());
        // DebugHook.NONE is registered under its interface; UI testing support is added only in
        // debug builds.
        registerService(DebugHook.class, DebugHook.NONE);
        if (AppConfig.isDebug()) {
            registerInstance(new UiTestingApi());
        }
        registerInstance(new GaEventsApi());
        registerInstance(new PaymentApi());
        registerInstance(new MissionGoalTracker());
        registerInstance(new ToastApi());
        registerInstance(new TranslationApi());
        registerInstance(new FtueApi());
        registerInstance(new FlyEffectApi());
        registerInstance(new AchievementApi());
        // ScreenSetup is added through registerObject rather than registerInstance; its setup
        // opens RoadScreenListener as a dialog through ScreenApi.
        registerObject(new ScreenSetup());
        registerInstance(new AssetPreloader());
    }

    @Override
    public final void initModules() {
        registerInstance(new TimedObject());
        InputDispatcher input = new InputDispatcher();
        registerService(InputProcessorStack.class, input);
        registerService(ObjectTypeCache.class, new ObjectTypeCache());
        AssetApiImpl asset = new AssetApiImpl();
        registerService(AssetApi.class, asset);
        registerService(AudioPlayer.class, new AudioPlayerImpl(asset));
        registerService(AssetProvider.class, new CachedAssets(asset));
        registerInstance(new RaceApi());
        registerService(ScreenApi.class, new ScreenManager(input, asset));
        registerObject(ActorBuilders.createListener());
    }

    @Override
    public final void applyStartupOptions() {
        super.applyStartupOptions();
        Class<? extends Screen> screenClass;
        // A non-empty "screenClass" property makes the code call setupServices and open that
        // screen at once, skipping the loading screen; otherwise the target is the
        // "screenClassPreload" class, or SceneMainScreen when that property is empty too.
        if (StringUtils.isEmpty(System.getProperty("screenClass"))) {
            if (!StringUtils.isEmpty(System.getProperty("screenClassPreload"))) {
                screenClass = ReflectUtil.loadClass(Screen.class, System.getProperty("screenClassPreload"));
            } else {
                screenClass = SceneMainScreen.class;
            }
            // On this path services are not set up here; SceneLoadingScreen receives the target
            // class as SCREEN_TYPE, with isNewGame false.
            if (newGame) {
                getService(ScreenApi.class).openScreenWithParams(SceneLoadingScreen.class, "SCREEN_TYPE", screenClass, "isNewGame", false);
            } else {
                GameApplication.setupServices();
                getService(ScreenApi.class).openScreen(screenClass);
            }
        } else {
            GameApplication.setupServices();
            getService(ScreenApi.class).openScreen(ReflectUtil.loadClass(Screen.class, System.getProperty("screenClass")));
        }
    }
}
