// Stand-in for the Overlap2D runtime's ParentNodeComponent (not served by any registry): the
// entity of the composite an item belongs to.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class ParentNodeComponent implements Component {
    public Entity parentEntity;
}
