/*
 * Loads Spine skeleton data by name and keeps one SkeletonData per name plus a pool of reusable
 * SpineActors per SkeletonData. acquire loads a skeleton on demand, creates its pool list on first
 * use, and either takes a pooled actor or builds a new one, while SpineActor.remove feeds actors
 * back through addToPool. Each name maps to the atlas asset "name.atlas" fetched through AssetApi
 * and to the internal file "name.skel". unload and clearAll drop the cached data and pools and
 * unload the atlases, and all of this state is static with no locking.
 */
package com.cm.road.spine;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SpineCache {
    /**
     * Keyed by the skeleton name without extension, which is also the atlas base name.
     */
    private static HashMap<String, SkeletonData> skeletons = new HashMap<String, SkeletonData>();
    /**
     * Keyed by the SkeletonData instance, so every actor built from the same loaded data shares
     * one list.
     */
    private static HashMap<SkeletonData, List<SpineActor>> pools = new HashMap<SkeletonData, List<SpineActor>>();

    public static void clearAll() {
        Iterator<SkeletonData> iter = pools.keySet().iterator();
        for (; iter.hasNext();) {
            SkeletonData skeletonData = iter.next();
            List<SpineActor> actors = pools.get(skeletonData);
            if (actors != null) {
                // Emptying each list lets go of the pooled actors before the map itself is
                // cleared.
                actors.clear();
            }
        }
        pools.clear();
        // unload the atlases of all loaded skeletons
        AssetApi res = GameApplication.getService(AssetApi.class);
        Iterator<String> its = skeletons.keySet().iterator();
        for (; its.hasNext();) {
            String name = its.next();
            res.unload(atlasPath(name));
        }
        skeletons.clear();
    }

    /**
     * Release actors and keep their skeleton data reference.
     */
    public static void addToPool(SpineActor actor) {
        final Skeleton skeleton = actor.skeleton;
        final SkeletonData skeletonData = skeleton.getData();
        if (skeletonData != null) {
            // An actor is pooled only while its data still has a list, which is after acquire
            // created it and before unload or clearAll removed it; otherwise the actor is simply
            // not kept.
            List<SpineActor> actors = pools.get(skeletonData);
            if (actors != null) {
                actors.add(actor);
            }
        }
    }

    public static void loadSkeleton(String name) {
        // Does nothing if the name is already cached, so repeated calls parse the file only once.
        if (!skeletons.containsKey(name)) {
            AssetApi asset = GameApplication.getService(AssetApi.class);
            TextureAtlas atlas = asset.getAsset(atlasPath(name), TextureAtlas.class);
            // The parser resolves the skeleton's attachments against the atlas, so the atlas has
            // to be obtained first.
            SkeletonBinary parser = new SkeletonBinary(atlas);
            SkeletonData skeletonData = parser.readSkeletonData(Gdx.files.internal(name + ".skel"));
            skeletons.put(name, skeletonData);
        }
    }

    public static SpineActor acquire(String name) {
        SkeletonData skeletonData = skeletons.get(name);
        if (skeletonData == null) {
            // On a cache miss the skeleton is loaded, and a missing atlas or skeleton file fails
            // inside loadSkeleton.
            loadSkeleton(name);
            skeletonData = skeletons.get(name);
        }

        SpineActor protoType = null;
        if (skeletonData != null) {
            List<SpineActor> actors = pools.get(skeletonData);
            // The pool list is created lazily on the first acquire for this data.
            if (actors == null) {
                actors = new ArrayList<SpineActor>();
                pools.put(skeletonData, actors);
            }

            if (actors.isEmpty()) {
                // must use file name to lookup
                protoType = new SpineActor(skeletonData, name);
            } else {
                // A reused actor comes from the front of the list and keeps whatever pose and
                // settings it had when removed, but has no listeners, since remove cleared them.
                protoType = actors.remove(0);
            }
        }
        return protoType;
    }

    public static void unload(String name) {
        SkeletonData desc = skeletons.remove(name);
        if (desc != null) {
            // Dropping the pool means actors of this skeleton that are removed later are no longer
            // pooled.
            List<SpineActor> remove = pools.remove(desc);
            if (remove != null) {
                remove.clear();
            }
        }
        // skeleton name must be the same as atlas keys.
        AssetApi res = GameApplication.getService(AssetApi.class);
        // The atlas is unloaded even if the name had no cached skeleton.
        res.unload(atlasPath(name));
    }

    private static String atlasPath(String name) {
        return name + ".atlas";
    }
}
