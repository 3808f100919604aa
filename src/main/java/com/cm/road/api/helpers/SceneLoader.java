package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.SceneVO;
import com.uwsoft.editor.renderer.factory.EntityFactory;
import com.uwsoft.editor.renderer.factory.component.LabelComponentFactory;
import com.uwsoft.editor.renderer.factory.component.NinePatchComponentFactory;
import com.uwsoft.editor.renderer.factory.component.SpriteAnimationComponentFactory;
import com.uwsoft.editor.renderer.physics.PhysicsBodyLoader;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * This class is a utility build on top of Ashley ECS engine, allowing you to easily load scenes in an ECS manner.
 * Use loadScene method to do this.
 * */
public final class SceneLoader {

    //This is the scene reference that gets created after loadScene method
    private SceneVO currentScene;

    public Entity rootEntity;

    String originFolder = "orig";
    public IResourceRetriever resourceManager = null;

    public Engine engine = null;

    public float pixelsPerWU = 1.0f;
    NinePatchComponentFactory ninePatchFactory = null;
    LabelComponentFactory labelFactory = null;
    SpriteAnimationComponentFactory spriteAnimationFactory = null;
    public EntityFactory entityFactory;

    /**
     * Returns new instance of SceneLoader that is tied to a specific resource manager
     * @param rm A reference to resource manager that manages all the resources of all the scenes
     * @see EntityFactory
     * */
    public SceneLoader(IResourceRetriever rm) {
        // All scenes loaded through this instance share this resource manager and engine.
        this.resourceManager = rm;
        engine = new Engine();

        // Uses the default 1.0 here. The project's value is read only in loadScene.
        PhysicsBodyLoader.getInstance().setScaleFromPPWU(pixelsPerWU);

        if(this.entityFactory == null) {
            // Chooses between the two entity factory variants by whether this static field is set.
            boolean gdx = com.badlogic.gdx.Gdx.graphics != null;
            this.entityFactory = (EntityFactory)(gdx ? new SceneLoader$1(this, this.resourceManager)
                    : new SceneLoader$2(this, this.resourceManager));
        }
    }

    /**
     * This method will load a scene specified by a scene name, as a final result of
     * this method you will have an entity tree assembled in your engine.
     * @param sceneName name of the scene that needs to be loaded
     * @param callback passed to the creation of the root entity
     * @return SceneVO data object for further manipulations
     * @see SceneVO
     * */
    public final SceneVO loadScene(String sceneName, Viewport callback) {
        // Runs before cleaning the factory and building the new scene.
        engine.removeAllEntities();

        entityFactory.clean();

        // Re-read from the project on every load.
        pixelsPerWU = resourceManager.getProjectVO().pixelToWorld;
        currentScene = resourceManager.getSceneVO(sceneName);

        // In case empty scene, we create empty composite
        if(currentScene.composite == null) {
            // An empty scene still gets a root built from an empty composite.
            currentScene.composite = new CompositeVO();
        }

        // Pass all the entity building to EntityFactory
        rootEntity = entityFactory.createRootEntity(currentScene.composite, callback);
        // The root is in the engine before its children are built.
        engine.addEntity(rootEntity);
        if(currentScene.composite != null) {
            entityFactory.initAllChildren(engine, rootEntity, currentScene.composite);
        }

        return currentScene;
    }

    /**
     * Returns a new factory on each call. Both entity factories store the first one on this
     * loader.
     */
    public final SpriteAnimationComponentFactory createSpriteAnimationFactory() {
        return new SceneLoader$5(this, this.resourceManager);
    }
}
