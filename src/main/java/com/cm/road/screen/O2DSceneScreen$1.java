/*
 * Callback that the screen installs as its lookup's default; it treats each newly created actor as
 * a Group and runs processCall on it.
 */
package com.cm.road.screen;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.Group;

final class O2DSceneScreen$1 implements Callback {
    final O2DSceneScreen screen;
    
    O2DSceneScreen$1(O2DSceneScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void call(Object actor) {
        final Group root = (Group) actor;
        this.screen.processCall(root);
    }
}
