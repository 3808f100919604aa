// Stand-in for the Overlap2D runtime's SceneVO (not served by any registry): one scene file's
// data. A scene without a file is an empty scene (composite null).
package com.uwsoft.editor.renderer.data;

public class SceneVO {
    public String sceneName = "";
    public CompositeVO composite;
}
