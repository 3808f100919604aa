/*
 * Label component built with a null style and a setStyle that does nothing; it keeps a final
 * reference to the label factory that created it.
 */
package com.cm.road.api.helpers;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.uwsoft.editor.renderer.components.label.LabelComponent;

final class SceneLoader$3$1 extends LabelComponent {
    final SceneLoader$3 labelFactory;

    SceneLoader$3$1(SceneLoader$3 labelFactory, CharSequence text) {
        super(text, (Label.LabelStyle) null);
        this.labelFactory = labelFactory;
    }

    // Styles are ignored for labels built by this loader
    @Override
    public final void setStyle(Label.LabelStyle style) {
    }
}
