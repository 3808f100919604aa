// Stand-in for the Overlap2D runtime's IResourceRetriever (not served by any registry): what the
// scene loader and its factories ask of the resource manager.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.data.ResolutionEntryVO;
import com.uwsoft.editor.renderer.data.SceneVO;

public interface IResourceRetriever {
    ProjectInfoVO getProjectVO();

    SceneVO getSceneVO(String sceneName);

    ResolutionEntryVO getLoadedResolution();

    TextureRegion getTextureRegion(String name);

    BitmapFont getBitmapFont(String fontName, int fontSize);
}
