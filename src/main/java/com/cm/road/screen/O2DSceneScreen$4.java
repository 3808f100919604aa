/*
 * Click listener that matches the clicked actor's name against the given TextProvider constants.
 * Unlike the single-argument variant, it hands both the clicked actor and the matched constant to
 * a BiCallback. A click with no match is ignored.
 */
package com.cm.road.screen;

import cm.common.gdx.text.TextProvider;
import cm.common.util.BiCallback;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

final class O2DSceneScreen$4 extends CClickListener {
    final TextProvider[] enumConstants;
    final BiCallback callback;
    
    O2DSceneScreen$4(TextProvider[] array, BiCallback biCallback) {
        this.enumConstants = array;
        this.callback = biCallback;
    }
    
    @Override
    public final void click() {
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        final Actor target = event.getListenerActor();
        final TextProvider valFound = (TextProvider) ArrayUtils.findFirst(this.enumConstants, target.getName(), TextProvider.textMatcher);
        if (valFound != null) {
            this.callback.call(target, valFound);
            super.clicked(event, x, y);
        }
    }
}
