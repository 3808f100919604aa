package com.cm.road.popup;

import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes$ErrorPopup;

public class O2DErrorPopup extends O2DPopup{

    private void callError(Scenes$ErrorPopup element) {
        super.call(element);

        switch (element) {
            default:
                break;
        }
    }
    /**
     * Both overloads cast to Scenes$ErrorPopup. Any other element type throws ClassCastException.
     */
    @Override
    public void call(Enum element){
        callError((Scenes$ErrorPopup)element);
    }

    @Override
    public void call(Object element){
        callError((Scenes$ErrorPopup)element);
    }
}
