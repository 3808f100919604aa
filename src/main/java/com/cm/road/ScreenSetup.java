/*
 * Setup object whose setup opens each listed ScreenListener, here a single RoadScreenListener, as
 * a dialog through the registered ScreenApi.
 */
package com.cm.road;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenListener;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setup;

import com.cm.road.listener.RoadScreenListener;

public final class ScreenSetup implements Setup {

    ScreenListener[] screens = {
            new RoadScreenListener()
    };

    @Override
    public final void setup() {
        ScreenApi api = GameApplication.getService(ScreenApi.class);
        for (ScreenListener screen : screens) {
            api.openDialog(screen);
        }
    }
}
