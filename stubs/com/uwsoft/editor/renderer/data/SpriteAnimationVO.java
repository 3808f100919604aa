// Stand-in for the Overlap2D runtime's SpriteAnimationVO (not served by any registry): a sprite
// animation item; playMode is an ordinal of Animation.PlayMode.
package com.uwsoft.editor.renderer.data;

public class SpriteAnimationVO extends MainItemVO {
    public String animationName = "";
    public int fps = 24;
    public int playMode;
}
