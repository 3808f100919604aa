// Stand-in for the Overlap2D runtime's SpriteAnimationComponent (not served by any registry): a
// sprite animation item's name, frame rate and play mode.
package com.uwsoft.editor.renderer.components.sprite;

import com.badlogic.ashley.core.Component;

public class SpriteAnimationComponent implements Component {
    public String animationName = "";
    public int fps;
    public int playMode;
}
