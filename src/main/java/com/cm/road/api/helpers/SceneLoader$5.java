/*
 * Sprite-animation component factory that builds no SpriteAnimationComponent, returning null for
 * it, and does its work while making the dimensions component. It loads the animation's atlas data
 * from a path under the loader's origin folder, sizes the entity from the atlas's first region,
 * and attaches a SpriteAnimationHolder carrying the atlas data, the VO and the atlas path.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationComponent;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.data.ResolutionEntryVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.factory.component.SpriteAnimationComponentFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import cm.common.util.b.StringUtils;

import java.io.File;

final class SceneLoader$5 extends SpriteAnimationComponentFactory {
    final SceneLoader sceneLoader;

    SceneLoader$5(SceneLoader sceneLoader, IResourceRetriever resourceManager) {
        super(null, null, resourceManager);
        this.sceneLoader = sceneLoader;
    }

    @Override
    protected final SpriteAnimationComponent createSpriteAnimationComponent(Entity entity, SpriteAnimationVO vo) {
        return null;
    }

    @Override
    protected final DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo) {
        DimensionsComponent dimensionComponent = new DimensionsComponent();
        SpriteAnimationVO spriteVO = (SpriteAnimationVO) vo;
        // rm must be a ResourceManager, since the scenes and sprite-animation paths are read from
        // it.
        ResourceManager rManager = (ResourceManager) this.rm;
        String animationName = spriteVO.animationName;
        FileHandle scenes = Gdx.files.internal(rManager.scenesPath).parent();
        String atlasPath = this.sceneLoader.originFolder + File.separator + rManager.spriteAnimationsPath + File
                .separator + animationName + File.separator + animationName + ".atlas";
        String scenesPrefix = scenes.path();
        // The scenes folder's parent is put in front only when its path is not empty. With '/' as
        // the separator, scenesPath data/scenes, spriteAnimationsPath anims and animation car, the
        // file is data/orig/anims/car/car.atlas.
        String shortPathName = !StringUtils.isEmpty((CharSequence) scenesPrefix) ?
                scenesPrefix + File.separator + atlasPath : atlasPath;
        FileHandle scenesHandle = Gdx.files.internal(shortPathName);
        String atlasName = scenesHandle.path();
        // Page images are looked up in the atlas file's own folder, without flipping.
        TextureAtlas.TextureAtlasData atlas = new TextureAtlas.TextureAtlasData(scenesHandle, scenesHandle.parent(), false);

        ResolutionEntryVO loadedResolution = this.rm.getLoadedResolution();
        ProjectInfoVO projectVO = this.rm.getProjectVO();
        float spriteToWorld = loadedResolution.getMultiplier(this.rm.getProjectVO().originalResolution);

        // Dimensions are taken from the first region of the atlas
        TextureAtlas.TextureAtlasData.Region firstRegion = atlas.getRegions().get(0);
        // The atlas must hold at least one region. A 128-pixel region with multiplier 1 and
        // pixelToWorld 2 gives a width of 64.
        dimensionComponent.width = firstRegion.width * spriteToWorld / projectVO.pixelToWorld;
        dimensionComponent.height = firstRegion.height * spriteToWorld / projectVO.pixelToWorld;

        SpriteAnimationHolder holder = new SpriteAnimationHolder();
        SpriteAnimationVO animationVO = (SpriteAnimationVO) vo;
        holder.atlas = atlas;
        holder.animationVO = animationVO;
        holder.atlasName = atlasName;
        entity.add(holder);
        entity.add(dimensionComponent);

        return dimensionComponent;
    }
}
