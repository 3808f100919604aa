// Stand-in for the Overlap2D runtime's Image9patchVO (not served by any registry): a nine-patch
// item naming a region of the main pack.
package com.uwsoft.editor.renderer.data;

public class Image9patchVO extends MainItemVO {
    public String imageName = "";
    public float width;
    public float height;
}
