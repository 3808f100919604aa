// Stand-in for the Overlap2D runtime's MainItemVO (not served by any registry): the fields every
// scene item shares, read from the scene file.
package com.uwsoft.editor.renderer.data;

public class MainItemVO {
    public String itemIdentifier = "";
    public float x;
    public float y;
    public float originX;
    public float originY;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float rotation;
    public int zIndex;
    public String layerName = "";
    public float[] tint;
    public String shaderName = "";
}
