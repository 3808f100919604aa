// Stand-in for the Overlap2D runtime's CompositeItemVO (not served by any registry): an item that
// holds a nested composite.
package com.uwsoft.editor.renderer.data;

public class CompositeItemVO extends MainItemVO {
    public CompositeVO composite = new CompositeVO();
    public float width;
    public float height;
}
