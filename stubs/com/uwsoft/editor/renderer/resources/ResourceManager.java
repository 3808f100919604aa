// Stand-in for the Overlap2D runtime's ResourceManager (not served by any registry). It reads the
// project file (project.dt) and the scene files (scenes/<name>.dt) as JSON into the data objects,
// collects what the prepared scenes use and loads it through the load methods a subclass gives. The
// engine's scene files are not shipped: a missing project file gives an empty project and a
// missing scene file an empty scene. Only the original resolution is supported.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Json;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.data.ResolutionEntryVO;
import com.uwsoft.editor.renderer.data.SceneVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class ResourceManager implements IResourceRetriever {
    public String packResolutionName = "orig";
    public String scenesPath = "scenes";
    public String spineAnimationsPath = "spine_animations";
    public String spriteAnimationsPath = "sprite_animations";
    public String projectFile = "project.dt";

    protected float resMultiplier = 1f;

    protected ProjectInfoVO projectVO;
    protected ArrayList<String> preparedSceneNames = new ArrayList<String>();
    protected HashMap<String, SceneVO> loadedSceneVOs = new HashMap<String, SceneVO>();

    protected HashSet<String> particleEffectNamesToLoad = new HashSet<String>();
    protected HashSet<String> spineAnimNamesToLoad = new HashSet<String>();
    protected HashSet<String> spriteAnimNamesToLoad = new HashSet<String>();
    protected HashSet<String> spriterAnimNamesToLoad = new HashSet<String>();
    protected HashSet<FontSizePair> fontsToLoad = new HashSet<FontSizePair>();
    protected HashSet<String> shaderNamesToLoad = new HashSet<String>();

    protected TextureAtlas mainPack;
    protected HashMap<String, TextureAtlas> skeletonAtlases = new HashMap<String, TextureAtlas>();
    protected HashMap<String, FileHandle> skeletonJSON = new HashMap<String, FileHandle>();
    protected HashMap<String, TextureAtlas> spriteAnimations = new HashMap<String, TextureAtlas>();
    protected HashMap<FontSizePair, BitmapFont> bitmapFonts = new HashMap<FontSizePair, BitmapFont>();
    protected HashMap<String, ShaderProgram> shaderPrograms = new HashMap<String, ShaderProgram>();

    private final Json json = new Json();

    public ResourceManager() {
        json.setIgnoreUnknownFields(true);
    }

    /**
     * Reads the project and every scene it lists, prepares all of them and loads their assets.
     */
    public void initAllResources() {
        loadProjectVO();
        for (SceneVO scene : projectVO.scenes) {
            loadSceneVO(scene.sceneName);
            scheduleScene(scene.sceneName);
        }
        prepareAssetsToLoad();
        loadAssets();
    }

    public ProjectInfoVO loadProjectVO() {
        FileHandle file = Gdx.files.internal(projectFile);
        projectVO = file.exists() ? json.fromJson(ProjectInfoVO.class, file) : new ProjectInfoVO();
        return projectVO;
    }

    public SceneVO loadSceneVO(String sceneName) {
        FileHandle file = Gdx.files.internal(scenesPath + "/" + sceneName + ".dt");
        SceneVO sceneVO = file.exists() ? json.fromJson(SceneVO.class, file) : new SceneVO();
        sceneVO.sceneName = sceneName;
        loadedSceneVOs.put(sceneName, sceneVO);
        return sceneVO;
    }

    public void scheduleScene(String sceneName) {
        if (!preparedSceneNames.contains(sceneName)) {
            preparedSceneNames.add(sceneName);
        }
    }

    /**
     * Collects the assets of the prepared scenes into the *ToLoad sets.
     */
    public abstract void prepareAssetsToLoad();

    public void loadAssets() {
        loadAtlasPack();
        for (String name : spineAnimNamesToLoad) {
            loadSpineAnimation(name);
        }
        loadSpriteAnimations();
        for (FontSizePair pair : fontsToLoad) {
            loadFont(pair);
        }
    }

    public abstract void loadAtlasPack();

    public abstract void loadSpineAnimation(String name);

    public abstract void loadSpriteAnimations();

    public abstract void loadFont(FontSizePair pair);

    @Override
    public ProjectInfoVO getProjectVO() {
        return projectVO;
    }

    /**
     * A scene not loaded yet is read now; without a file it is an empty scene.
     */
    @Override
    public SceneVO getSceneVO(String sceneName) {
        SceneVO sceneVO = loadedSceneVOs.get(sceneName);
        return sceneVO != null ? sceneVO : loadSceneVO(sceneName);
    }

    @Override
    public ResolutionEntryVO getLoadedResolution() {
        return projectVO.originalResolution;
    }

    @Override
    public TextureRegion getTextureRegion(String name) {
        return mainPack == null ? null : mainPack.findRegion(name);
    }

    @Override
    public BitmapFont getBitmapFont(String fontName, int fontSize) {
        return bitmapFonts.get(new FontSizePair(fontName, fontSize));
    }
}
