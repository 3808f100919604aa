/*
 * Holds a screen's parameters in three boxes (current, saved and next), each keeping the Object
 * array it is given. The current params form flat key/value pairs read by getParam, and
 * BaseScreen.dispose nulls all three boxes.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.ObjectBox;

public final class DefaultScreenParams implements ScreenParams {

    public final ObjectBox params;
    final ObjectBox savedParams;
    final ObjectBox nextParams;
    final BaseScreen owner;

    public DefaultScreenParams(BaseScreen owner) {
        this.owner = owner;
        params = new ObjectBox();
        savedParams = new ObjectBox();
        nextParams = new ObjectBox();
    }

    /**
     * Returns the value that follows the given key in the current params, or null.
     *
     * @param key key of the param
     */
    public final <T> T getParam(String key) {
        // Keys sit at even indexes with each value right after; for {"level", 3, "mode", "x"},
        // getParam("mode") checks index 0, then 2, and returns "x". A null values array yields
        // null.
        if (params.values != null) {
            for (int i = 0; i < params.values.length; i += 2) {
                if (params.values[i].equals(key)) {
                    return (T) params.values[i + 1];
                }
            }
        }
        return null;
    }

    @Override
    public final void setParams(Object... params) {
        this.params.values = params;
    }

    @Override
    public final Object[] getParams() {
        return params.values;
    }

    @Override
    public final void clearSavedParams() {
        savedParams.values = null;
    }

    @Override
    public final void setNextParams(Object... params) {
        this.nextParams.values = params;
    }

    @Override
    public final Object[] getSavedParams() {
        return savedParams.values;
    }
}
