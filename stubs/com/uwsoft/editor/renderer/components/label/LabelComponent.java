// Stand-in for the Overlap2D runtime's LabelComponent (not served by any registry): a text item's
// text, style, font, scale, wrapping and alignment, which the actor builder copies onto a label.
package com.uwsoft.editor.renderer.components.label;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

public class LabelComponent implements Component {
    public CharSequence text;
    public LabelStyle style;
    public String fontName;
    public int fontSize;
    public float fontScaleX = 1f;
    public float fontScaleY = 1f;
    public boolean wrap;
    public int labelAlign = Align.left;
    public int lineAlign = Align.left;

    public LabelComponent(CharSequence text, LabelStyle style) {
        this.text = text;
        setStyle(style);
    }

    public void setStyle(LabelStyle style) {
        this.style = style;
    }

    public void setAlignment(int align) {
        labelAlign = align;
        lineAlign = align;
    }

    public void setFontScale(float fontScale) {
        fontScaleX = fontScale;
        fontScaleY = fontScale;
    }
}
