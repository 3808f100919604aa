// Stand-in for the Overlap2D runtime's ProjectInfoVO (not served by any registry): the project
// file's data. A project without a file is an empty project: no scenes, no library items.
package com.uwsoft.editor.renderer.data;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectInfoVO {
    public ResolutionEntryVO originalResolution = new ResolutionEntryVO();
    public float pixelToWorld = 1f;
    public ArrayList<SceneVO> scenes = new ArrayList<SceneVO>();
    public HashMap<String, CompositeItemVO> libraryItems = new HashMap<String, CompositeItemVO>();
}
