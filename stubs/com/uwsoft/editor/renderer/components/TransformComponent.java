// Stand-in for the Overlap2D runtime's TransformComponent (not served by any registry): an item's
// position, origin, rotation and scale.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class TransformComponent implements Component {
    public float x;
    public float y;
    public float originX;
    public float originY;
    public float rotation;
    public float scaleX = 1f;
    public float scaleY = 1f;
}
