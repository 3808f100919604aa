package com.cm.road.spine;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g2d.ak;
import com.esotericsoftware.spine.aa;
import com.esotericsoftware.spine.ab;
import com.esotericsoftware.spine.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static caches: skeleton data by file name, and released actors per skeleton data. Both live
 * until unload or clearAll.
 */
public final class SpineCache {
    private static HashMap<String, ab> skeletons = new HashMap<String, ab>();
    private static HashMap<ab, List<SpineActor>> pools = new HashMap<ab, List<SpineActor>>();

    public static void clearAll() {
        Iterator<ab> iter = pools.keySet().iterator();
        for (; iter.hasNext();) {
            ab skeletonData = iter.next();
            List<SpineActor> actors = pools.get(skeletonData);
            if (actors != null) {
                actors.clear();
            }
        }
        // After this, addToPool finds no list and drops released actors until acquire creates a
        // new one.
        pools.clear();
        // unload the atlases of all loaded skeletons
        AssetApi res = GameApplication.getService(AssetApi.class);
        Iterator<String> its = skeletons.keySet().iterator();
        for (; its.hasNext();) {
            String name = its.next();
            // Atlases are keyed by skeleton name plus ".atlas", the same key used in loadSkeleton.
            res.unload(atlasPath(name));
        }
        skeletons.clear();
    }

    /**
     * Release actors and keep their skeleton data reference.
     */
    public static void addToPool(SpineActor actor) {
        final z skeleton = actor.skeleton;
        final ab skeletonData = skeleton.a;
        if (skeletonData != null) {
            List<SpineActor> actors = pools.get(skeletonData);
            // An actor is pooled only if its data already has a list. Actors released after unload
            // or clearAll are not kept.
            if (actors != null) {
                actors.add(actor);
            }
        }
    }

    public static void loadSkeleton(String name) {
        if (!skeletons.containsKey(name)) {
            AssetApi asset = GameApplication.getService(AssetApi.class);
            // The atlas must already be available from AssetApi, because the .skel file is parsed
            // against it.
            ak atlas = asset.getAsset(atlasPath(name), ak.class);
            aa parser = new aa(atlas);
            ab skeletonData = parser.a(c_2.e.b(name + ".skel"));
            skeletons.put(name, skeletonData);
        }
    }

    /**
     * Loads the data on first use. Returns a pooled actor, oldest first, or a new one. Returns
     * null only if the data is still missing after loading.
     */
    public static SpineActor acquire(String name) {
        ab skeletonData = skeletons.get(name);
        if (skeletonData == null) {
            loadSkeleton(name);
            skeletonData = skeletons.get(name);
        }

        SpineActor protoType = null;
        if (skeletonData != null) {
            List<SpineActor> actors = pools.get(skeletonData);
            if (actors == null) {
                actors = new ArrayList<SpineActor>();
                pools.put(skeletonData, actors);
            }

            if (actors.isEmpty()) {
                // must use file name to lookup
                protoType = new SpineActor(skeletonData, name);
            } else {
                protoType = actors.remove(0);
            }
        }
        return protoType;
    }

    public static void unload(String name) {
        ab desc = skeletons.remove(name);
        if (desc != null) {
            List<SpineActor> remove = pools.remove(desc);
            if (remove != null) {
                remove.clear();
            }
        }
        // skeleton name must be the same as atlas keys.
        AssetApi res = GameApplication.getService(AssetApi.class);
        // Unloads the atlas even when the name was never loaded.
        res.unload(atlasPath(name));
    }

    private static String atlasPath(String name) {
        return name + ".atlas";
    }
}
