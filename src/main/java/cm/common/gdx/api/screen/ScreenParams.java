/*
 * Storage contract for a screen's current, saved and next parameter arrays.
 */
package cm.common.gdx.api.screen;

public interface ScreenParams {

    void setParams(Object ... params);

    Object[] getParams();

    void clearSavedParams();

    void setNextParams(Object... params);

    Object[] getSavedParams();

}
