// Stand-in for the Overlap2D runtime's SimpleImageVO (not served by any registry): an image item
// naming a region of the main pack.
package com.uwsoft.editor.renderer.data;

public class SimpleImageVO extends MainItemVO {
    public String imageName = "";
}
