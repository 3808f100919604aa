package cm.common.gdx.api.screen;

import cm.common.gdx.api.assets.AssetBundle;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.util.Supplier;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Navigation, popup and stage service used by screens and popups.
 */
public interface ScreenApi {

    /**
     * Prefix shared by the event names below, derived from the ScreenApi class, so these names
     * stay distinct from other producers' events.
     */
    String noticePrefix = NoticeProducer.getNoticePrefix(ScreenApi.class);


    /**
     * @see #noticePrefix
     */
    String screenShownEvent = noticePrefix + "EVENT_SCREEN_SHOWN";

    /**
     * @see #screenShownEvent
     */
    String popupShownEvent = noticePrefix + "EVENT_POPUP_SHOWN";

    /**
     * @see #screenShownEvent
     */
    String popupHideEvent = noticePrefix + "EVENT_POPUP_HIDE";

    void goBack();

    void dispose();

    Class<? extends Screen> getResumeScreen();

    LevelInfo getLevelInfo();

    com.badlogic.gdx.utils.Array<Class<? extends Screen>> getScreenHistory();

    void restoreState();

    void showPersistentPopup(Popup popup);

    boolean isPopupShown(Popup popup);

    /**
     * Popup calls this as the first step of hiding, before it changes its own state.
     */
    void removePopup(Popup popup);

    void showPopup(Popup popup);

    com.badlogic.gdx.scenes.scene2d.Stage getStage();

    void loadAndShowPopup(String name, Popup popup, AssetDescriptor assets);

    /**
     * Open new screen.
     */
    void openScreen(Class<? extends cm.common.gdx.api.screen.Screen> screenClass);

    void openDialog(ScreenListener dialogListener);

    void openScreenWithParams(Class<? extends cm.common.gdx.api.screen.Screen> screenClass, Object... params);

    Screen getCurrentScreen();

    void replaceScreen(Class<? extends cm.common.gdx.api.screen.Screen> screenClass);

    /**
     * Navigate back to the given screen.
     */
    void goBackTo(Class<? extends cm.common.gdx.api.screen.Screen> screenClass);

    /**
     * Removes the persistent popup.
     */
    void removePersistentPopup();

    void act(float delta);

    boolean handleInput(int i, Actor actor);

    void showDebugLayer();

    /** Drops the cached screen of this class, so the next switch to it creates a new one. */
    void remove(Class<? extends cm.common.gdx.api.screen.Screen> screenClass);

    /**
     * How many popups stand over the current screen: level 0 when none is shown.
     */
    class LevelInfo {
        public int level;
    }

    /**
     * Configuration that holds classes rather than instances.
     */
    class Settings {
        public Class<? extends cm.common.gdx.api.screen.Screen> resumeScreen;
        public Class<? extends com.badlogic.gdx.graphics.g2d.Batch> screenBatch;
        public Class<? extends Screen> debugScreen;
        public Class<? extends Supplier<ObjectMap<Class<? extends cm.common.gdx.api.screen.Screen>, AssetBundle>>> screenBundles;
    }
}
