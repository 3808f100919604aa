/*
 * Component holding the atlas data, animation VO and atlas path that SceneLoader$5 attaches to
 * sprite-animation entities.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

public class SpriteAnimationHolder implements Component {
    TextureAtlas.TextureAtlasData atlas;
    SpriteAnimationVO animationVO;
    String atlasName;
}
