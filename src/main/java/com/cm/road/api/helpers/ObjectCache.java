/*
 * Wraps six game objects in CarFireFilter instances and holds three keyed factories that build
 * area objects through RaceGenerationApi. getById, getDefault and getMax each pass a key, a parent
 * and a layer flag to their factory's setAttached and return the resulting GameObject. setReversed
 * flips which side filters have fireEnabled set. The constructor calls it, so a new cache starts
 * in the unreversed layout.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.model.common.objects.GameObject;

public class ObjectCache {
    RaceGenerationApi generationApi = GameApplication.getService(RaceGenerationApi.class);

    /**
     * Factory whose createObject ignores its argument and builds a boost bonus area; getDefault
     * reaches it with a null key.
     */
    final ObjectAttacher<Object> defaultCache = new ObjectAttacher<Object>() {
        @Override
        final GameObject createObject(Object param) {

            return RaceGenerationApi.createBoostBonusArea();
        }
    };

    /**
     * Factory keyed by an integer, which is forwarded to createMagnetArea.
     */
    final ObjectAttacher<Integer> idCache = new ObjectAttacher<Integer>() {
        @Override
        final GameObject createObject(Integer param) {
            return RaceGenerationApi.createMagnetArea((Integer) param);
        }
    };
    
    /**
     * Factory reached by getMax with the key Integer.MAX_VALUE; createObject builds a boost magnet
     * area without reading the key.
     */
    final ObjectAttacher<Integer> maxIdCache = new ObjectAttacher<Integer>() {
        @Override
        final GameObject createObject(Integer param) {
            return RaceGenerationApi.createBoostMagnetArea();
        }
    };

    public GameObject playerObject;
    public GameObject leftObject;
    public GameObject rightObject;
    public CarFireFilter playerCache;
    public CarFireFilter leftCache;
    public CarFireFilter rightCache;
    public CarFireFilter centerCache;
    public CarFireFilter leftObjectCache;
    public CarFireFilter rightObjectCache;

    /**
     * Only the player, left and right objects are kept as fields; the side and center objects are
     * reachable only through their filters.
     */
    public ObjectCache(GameObject playerObject, GameObject leftSideObject, GameObject rightSideObject,
            GameObject centerObject, GameObject leftObject, GameObject rightObject) {
        this.playerObject = playerObject;
        this.leftObject = leftObject;
        this.rightObject = rightObject;
        playerCache = new CarFireFilter(playerObject);
        leftCache = new CarFireFilter(leftSideObject);
        rightCache = new CarFireFilter(rightSideObject);
        centerCache = new CarFireFilter(centerObject);
        leftObjectCache = new CarFireFilter(leftObject);
        rightObjectCache = new CarFireFilter(rightObject);
        // Sets the starting state: the left filter fires and the right and center filters stay
        // silent.
        setReversed(false);

    }

    public final GameObject getById(int param, GameObject parent, boolean isLayer) {
        return idCache.setAttached(param, parent, isLayer);
    }

    public final GameObject getDefault(GameObject parent, boolean isLayer) {
        return defaultCache.setAttached(null, parent, isLayer);
    }

    /**
     * Left is always the inverse of right and center, so only one side fires at a time; the player
     * and object filters are not touched here.
     */
    public final void setReversed(boolean reversed) {
        leftCache.fireEnabled = !reversed;
        rightCache.fireEnabled = reversed;
        centerCache.fireEnabled = reversed;
    }

    public final GameObject getMax(GameObject parent, boolean isLayer) {
        return maxIdCache.setAttached(Integer.MAX_VALUE, parent, isLayer);
    }
}
