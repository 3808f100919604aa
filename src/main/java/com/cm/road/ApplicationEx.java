/*
 * Application subclass that calls GdxAppActivity.configureSystemProperties with itself when the
 * process starts.
 */
package com.cm.road;

import android.app.Application;

import cm.common.gdx.android.GdxAppActivity;

public class ApplicationEx extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GdxAppActivity.configureSystemProperties(this);
    }
}
