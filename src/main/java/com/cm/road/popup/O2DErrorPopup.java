/*
 * Error popup that adds no behavior: call() routes every element through callError(), which only
 * runs the base handling.
 */
package com.cm.road.popup;

import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;

public class O2DErrorPopup extends O2DPopup<Scenes.ErrorPopup> {

    private void callError(Scenes.ErrorPopup element) {
        super.call(element);

        switch (element) {
            default:
                break;
        }
    }
    @Override
    public void call(Scenes.ErrorPopup element){
        callError(element);
    }
}
