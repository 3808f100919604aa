/*
 * Runnable that clears the libGDX view's background, removing the logo RoadActivity.onCreate
 * installs; it touches a view, so it must run on the UI thread.
 */
package com.cm.road;

import com.badlogic.gdx.backends.android.AndroidGraphics;

public final class RoadActivity$1 implements Runnable {
    final RoadActivity activity;

    public RoadActivity$1(RoadActivity roadActivity) {
        this.activity = roadActivity;
    }

    @Override
    public final void run() {
        ((AndroidGraphics) this.activity.getGraphics()).getView().setBackground(null);
    }
}
