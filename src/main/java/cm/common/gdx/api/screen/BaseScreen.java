package cm.common.gdx.api.screen;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeReceiver;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;

/**
 * Screen whose actors all live in one root group sized to the build viewport.
 */
public class BaseScreen implements cm.common.gdx.app.ScreenListener, Screen, NoticeConsumer, ActorHolder {
    public final DefaultScreenParams screenParams = new DefaultScreenParams(this);
    public final Group root = new Group();
    public boolean historyDisabled;
    public ScreenApi screenApi;

    public BaseScreen() {
        root.setSize(ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT);
        // Input stays off until the first render call, so the screen ignores touches until it has
        // been drawn once.
        root.setTouchable(Touchable.disabled);
    }

    /**
     * Add actor to {@link #getRoot() root}.
     *
     * @param actor Actor object.
     */
    @Override
    public void addActor(final Actor actor) {
        root.addActor(actor);
    }

    /**
     * Add actor to {@link #getRoot() root} and set position.
     *
     * @param actor Actor object.
     * @param x     Actor position x.
     * @param y     Actor position y.
     */
    public void addActor(final Actor actor, float x, float y) {
        // The position is set before the actor joins the root.
        actor.setPosition(x, y);
        addActor(actor);
    }

    /**
     * Add actor after other actor.
     *
     * @param actor    Actor object.
     * @param relative Relative actor object.
     */
    public void addActorAfter(final Actor actor, final Actor relative) {
        root.addActorAfter(actor, relative);
    }

    /**
     * Add actor before other actor.
     *
     * @param actor    Actor object.
     * @param relative Relative actor object.
     */
    public void addActorBefore(final Actor actor, final Actor relative) {
        root.addActorBefore(actor, relative);
    }

    /**
     * Add list actors to {@link #getRoot() root}.
     *
     * @param actors List of actors.
     */
    public void addActors(final Actor... actors) {
        // An empty list adds nothing.
        for (final Actor actor : actors) {
            addActor(actor);
        }
    }

    public final void consumeEventsFor(final Class<?> event) {
        NoticeReceiver.consumeEventsFor(this, event);
    }

    public final void consumeEventsFor(final Class<?>... event) {
        NoticeReceiver.consumeEventsFor(this, event);
    }

    @Override
    public void consumeNotice(final Notice notice) {
    }

    @Override
    public void create(final ScreenApi screenApi) {
        this.screenApi = screenApi;
    }

    /**
     * After dispose, screenApi is null, so navigation and getStage must not be called until create
     * runs again. The param boxes remain, but their arrays are dropped.
     */
    public void dispose() {
        screenApi = null;
        root.clear();
        screenParams.params.values = null;
        screenParams.savedParams.values = null;
        screenParams.nextParams.values = null;
    }

    @Override
    public ScreenParams getParams() {
        return screenParams;
    }

    /**
     * Get main group.
     */
    @Override
    public Group getRoot() {
        return root;
    }

    public com.badlogic.gdx.scenes.scene2d.Stage getStage() {
        // create must have run first.
        assert screenApi != null;
        return screenApi.getStage();
    }

    @Override
    public void hide() {
        // Touch is disabled again on hide, and the next render re-enables it.
        root.setTouchable(Touchable.disabled);
    }

    @Override
    public boolean isHistoryDisabled() {
        return historyDisabled;
    }

    /**
     * Return to previous screen.
     */
    @Override
    public void onBack() {
        screenApi.goBack();
    }

    /**
     * Navigate back to the given screen.
     *
     * @param target Screen class.
     */
    public void onBack(final Class<? extends cm.common.gdx.api.screen.Screen> target) {
        screenApi.goBackTo(target);
    }

    /**
     * Open screen
     *
     * @param screen Screen class.
     */
    protected void openScreen(final Class<? extends cm.common.gdx.api.screen.Screen> screen) {
        screenApi.openScreen(screen);
    }

    /**
     * Open screen with params
     *
     * @param screen Screen class.
     */
    protected void openScreen(final Class<? extends cm.common.gdx.api.screen.Screen> screen, Object... params) {
        screenApi.openScreenWithParams(screen, params);
    }


    @Override
    public void paramsUpdated() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(final float delta) {
        // Checked first so the touchable flag is only written when it changes.
        if (!root.isTouchable()) {
            root.setTouchable(Touchable.enabled);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
    }
}
