// Stand-in for the Overlap2D runtime's LayerMapComponent (not served by any registry): the layer
// names used by a composite's items.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

import java.util.ArrayList;

public class LayerMapComponent implements Component {
    private final ArrayList<String> layers = new ArrayList<String>();

    public ArrayList<String> getLayers() {
        return layers;
    }
}
