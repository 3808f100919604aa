// Stand-in for the Overlap2D runtime's NinePatchComponent (not served by any registry): a
// nine-patch item's region name and nine-patch.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchComponent implements Component {
    public String textureRegionName = "";
    public NinePatch ninePatch;
}
