// Stand-in for the Overlap2D runtime's DimensionsComponent (not served by any registry): an item's
// size in world units and an optional bound box.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Rectangle;

public class DimensionsComponent implements Component {
    public float width;
    public float height;
    public Rectangle boundBox;
}
