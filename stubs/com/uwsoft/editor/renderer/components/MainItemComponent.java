// Stand-in for the Overlap2D runtime's MainItemComponent (not served by any registry): the item's
// kind (1 image, 2 label, 3 sprite animation, 6 composite, 9 nine-patch) and its identifier.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class MainItemComponent implements Component {
    public int entityType;
    public String itemIdentifier = "";
}
