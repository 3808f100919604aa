// Stand-in for the Overlap2D runtime's TintComponent (not served by any registry): an item's tint.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

public class TintComponent implements Component {
    public Color color = new Color(Color.WHITE);
}
