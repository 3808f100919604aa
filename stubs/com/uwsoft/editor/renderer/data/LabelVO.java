// Stand-in for the Overlap2D runtime's LabelVO (not served by any registry): a text item with
// its font style (font name), size and alignment.
package com.uwsoft.editor.renderer.data;

public class LabelVO extends MainItemVO {
    public String text = "";
    public String style = "";
    public int size;
    public int align;
    public float width;
    public float height;
}
