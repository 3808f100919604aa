// Stand-in for the Overlap2D runtime's ZIndexComponent (not served by any registry): an item's
// drawing order within its composite and its layer.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class ZIndexComponent implements Component {
    public int zIndex;
    public String layerName = "";

    public int getZIndex() {
        return zIndex;
    }
}
