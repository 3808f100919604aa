/*
 * Listener for the tutorial popup that consumes every input event, and on touch-down asks the
 * popup's screen API to remove the persistent popup.
 */
package com.cm.road.popup;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class O2DTutorialPopup$1 implements EventListener {
    final O2DTutorialPopup popup;

    O2DTutorialPopup$1(final O2DTutorialPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean handle(final Event event) {
        if (event instanceof InputEvent) {
            if (((InputEvent) event).getType() == InputEvent.Type.touchDown) {
                popup.screenApi.removePersistentPopup();
            }
            // Any input event is reported as handled, not only touch-down.
            return true;
        }
        return false;
    }
}
