/*
 * Visitor that processCall runs over every descendant of a freshly built group, wiring behaviour
 * from actor names. "bClose", "bBack" and "bOk" can hide their popup, "gBack" returns to the
 * previous screen, and "gXxxScreen" opens a screen class. Names with an "h" prefix are hidden, and
 * names with a "b" prefix get the SCALE_DOWN press listener. Actors with blank names are left
 * untouched.
 */
package com.cm.road.screen;

import cm.common.gdx.api.screen.Popup;
import cm.common.util.array.IndexedConsumer;
import cm.common.util.reflect.ReflectUtil;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.OpenScreenClick;
import com.badlogic.gdx.scenes.scene2d.utils.ButtonPress;

final class O2DSceneScreen$5 implements IndexedConsumer {
    final O2DSceneScreen screen;
    
    O2DSceneScreen$5(O2DSceneScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final boolean accept(Object c, int i) {
        final Actor ch = (Actor) c;
        final String n = ch.getName();
        if (!StringUtils.isBlank((CharSequence) n)) {
            // These three hide the popup only when the actor from ActorTree.topAncestor is named ...Popup; otherwise
            // they get no hide listener.
            if ("bClose".equals(n) || "bBack".equals(n) || "bOk".equals(n)) {
                final Actor emblem = ActorTree.topAncestor(ch);
                // The cast to Popup is reached only after the name check passes.
                if (emblem.getName().endsWith("Popup"))
                    ch.addListener(CClickListener.hidePopupClick((Popup) emblem));
            } else if ("gBack".equals(n)) {
                ch.addCaptureListener(ButtonPress.SCALE_DOWN);
                ch.addListener(CClickListener.backScreenClick());
            } else if (O2DSceneScreen.isNameMatch("g", n) && n.endsWith("Screen")) {
                ch.addCaptureListener(ButtonPress.SCALE_DOWN);
                // a group named "gXxxScreen" opens the screen class "SceneXxxScreen"
                final Class c2
                        = ReflectUtil.classForName(
                                "com.cm.road.screen" + "." + "Scene"
                                + n.substring(1));
                ch.addListener(new OpenScreenClick(c2));
            }
            // These two checks run regardless of the chain above, so "bClose" gets both a
            // popup-hide listener and SCALE_DOWN.
            if (O2DSceneScreen.isNameMatch("h", n))
                ch.setVisible(false);
            if (O2DSceneScreen.isNameMatch("b", n))
                ch.addCaptureListener(ButtonPress.SCALE_DOWN);
        }
        return false;
    }
}
