/*
 * Visitor used by setupButtonsClick. It adds one shared click listener to every descendant whose
 * name is a "b" or "g" prefix followed by an upper case letter. Actors with blank names are
 * skipped.
 */
package com.cm.road.screen;

import cm.common.util.array.IndexedConsumer;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

final class O2DSceneScreen$2 implements IndexedConsumer {
    final CClickListener listener;
    
    O2DSceneScreen$2(CClickListener click) {
        this.listener = click;
    }
    
    @Override
    public final boolean accept(Object c, int i) {
        final Actor ch = (Actor) c;
        final String n = ch.getName();
        // The assert is checked only when assertions are enabled; without them, blank names fall
        // through to the check below.
        assert StringUtils.isNotEmpty(n) : ch.toString();
        if (!StringUtils.isBlank((CharSequence) n)
                && (O2DSceneScreen.isNameMatch("b", n) || O2DSceneScreen.isNameMatch("g", n))) {
            ch.addListener(this.listener);
            ch.clearActions();
        }
        return false;
    }
}
