/*
 * Click listener that matches the clicked actor's name against the given TextProvider constants
 * using TextProvider.textMatcher. It passes the first matching constant to a Callback. A click
 * with no matching constant is ignored and never reaches the base clicked handler.
 */
package com.cm.road.screen;

import cm.common.gdx.text.TextProvider;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

final class O2DSceneScreen$3 extends CClickListener {
    final TextProvider[] enumConstants;
    final Callback callback;
    
    O2DSceneScreen$3(TextProvider[] array, Callback callback) {
        this.enumConstants = array;
        this.callback = callback;
    }
    
    @Override
    public final void click() {
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // getListenerActor is the actor this listener is attached to, not necessarily the deepest
        // actor hit.
        final Actor target = event.getListenerActor();
        final TextProvider valFound = (TextProvider) ArrayUtils.findFirst(this.enumConstants, target.getName(), TextProvider.textMatcher);
        if (valFound != null) {
            this.callback.call(valFound);
            super.clicked(event, x, y);
        }
    }
}
