/*
 * Lifecycle contract a screen manager drives: creation with a ScreenApi, show, hide, pause,
 * resume, params and back navigation.
 */
package cm.common.gdx.api.screen;

public interface Screen {

    void create(ScreenApi screenApi);

    ScreenParams getParams();

    void onBack();

    boolean isHistoryDisabled();

    /**
     * Get root group.
     */
    com.badlogic.gdx.scenes.scene2d.Group getRoot();

    void paramsUpdated();

    void pause();

    void show();

    void hide();

    void resume();
}
