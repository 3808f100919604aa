// Stand-in for the Overlap2D runtime's TextureRegionComponent (not served by any registry): an
// image item's region and its name.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionComponent implements Component {
    public String regionName = "";
    public TextureRegion region;
}
