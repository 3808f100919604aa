/*
 * Keeps one static EntityActorBuilder, which the first ActorLookup creates from the AssetProvider
 * service. Every later construction reuses that builder but sets its class resolver, animation
 * factory and ScreenApi again. The static helpers search actor trees by name: findChild checks a
 * group and then its descendants, findPath chains findChild one name per level, and findByNames
 * tries findPath from each root stored in actorsByName and returns the first hit. printTree builds
 * a text dump of a tree only when the debugOverlap system property is true.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.app.GameApplication.getService;

import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.util.Callback;
import cm.common.util.Constants;
import cm.common.util.Function;
import cm.common.util.TriFunction;
import cm.common.util.array.ArrayUtils;
import app.common.util.impl.ArrayMap;
import cm.common.util.b.StringUtils;
import cm.common.util.b.TextBuilder;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

import java.io.PrintStream;

public class ActorLookup {
    /**
     * Shared by every instance; getRegion returns null until the first ActorLookup has been
     * constructed.
     */
    public static EntityActorBuilder manager;
    /**
     * Wired into the builder as its composite actor factory, so it decides which class each named
     * composite becomes.
     */
    public static final Function<Group, String> classResolver;
    static final TriFunction<TextureAtlas.TextureAtlasData, SpriteAnimationVO, String, Group> animationFactory;
    static boolean debugOverlap;
    public Object[] noArgs;
    public ArrayMap<String, Group> actorsByName;
    public ObjectTypeCache poolApi;
    public Callback<Group> defaultCallback;

    static {
        classResolver=new ActorClassResolver();
        animationFactory=new AnimationFactory();
        // Boolean.valueOf is true only for "true" in any letter case, so a missing property or any
        // other value leaves debugging off.
        debugOverlap=Boolean.valueOf(System.getProperty("debugOverlap","false"));
    }

    public ActorLookup() {
        this((byte) 0);
    }

    private ActorLookup(byte b) {
        this.noArgs=ArrayUtils.EMPTY_OBJECTS;
        this.poolApi=getService(ObjectTypeCache.class);
        this.defaultCallback=Constants.EMPTY_CALLBACK;
        // The builder is created only once, but the three assignments after this block run on
        // every construction.
        if (manager==null) {
            AssetProvider assetProvider=getService(AssetProvider.class);
            manager=new EntityActorBuilder(new GameResourceManager(assetProvider));
        }
        manager.compositeActorFactory=classResolver;
        manager.screenApi=getService(ScreenApi.class);
        manager.spriteActorFactory=animationFactory;
        // Starts empty, so findByNames returns null until roots are added to this map.
        this.actorsByName=new ArrayMap<String, Group>(String.class, Group.class, (byte)0);
    }

    public static void dispose() {
        manager.dispose();
    }

    public static TextureRegion getRegion(String regionName) {
        TextureRegion vfxRegion=null;
        if (manager!=null) {
            vfxRegion=manager.sceneLoader.resourceManager.getTextureRegion(regionName);
        }
        return vfxRegion;
    }

    public static <A extends Actor> A findChild(Group parent, String name) {
        Actor result;
        // A null parent gives null instead of a search, which lets findPath pass on a failed step
        // without any extra check.
        if (parent==null) {
            result=null;
        }else{
            // the parent itself is the result when the matcher accepts it
            if (ActorTree.NAME_MATCHER.matches(name,parent)) {
                result=parent;
            }else{
                result=ActorTree.find(parent,name,ActorTree.NAME_MATCHER);
            }
        }
        return(A)result;
    }

    /**
     * Walks one name per level: {"a","b"} finds a under actor, then b under a. The result is null
     * when every element is null, when any element is null, or when an intermediate result is not
     * a Group.
     */
    public static <A extends Actor> A findPath(Group actor, String... path) {
        Actor current=actor;
        Actor result;
        if (ArrayUtils.allNull(path)) {
            result=null;
        }else{
            // The walk starts at the given root, and current always holds the group for the next
            // name to be searched in.
            result=current;
            for (String current_path:path) {
                if (current_path==null) {
                    result=null;
                    break;
                }else{
                    if ( ! (current instanceof Group)) {
                        result=null;
                        break;
                    }else{
                        result=findChild((Group)current,current_path);
                        // Moving current forward makes the next name search under this match; if
                        // no match was found, current is null and the next instanceof check ends
                        // the walk with null.
                        current=result;
                    }
                }
            }
        }
        return(A)result;
    }

    public static void printTree(Group actor) {
        if (debugOverlap) {
            TextBuilder builder=new TextBuilder();
            // The root line is indented seven spaces per depth level; at depth 2 it starts with 14
            // spaces, then "2 " and the actor.
            String text=StringUtils.repeat("       ",ActorTree.depth(actor))+ActorTree.depth(actor)+" "+actor;
            builder.appendLine(text+" "+ActorTree.describe(actor));
            // Adds one line per descendant to the same builder, using the same indent scheme plus
            // each actor's index.
            ActorTree.visitDescendants(actor,new DebugTreeVisitor(builder));
            PrintStream out=System.out;
            builder.toString();
        }
    }

    public final <A extends Actor> A findByNames(String... names) {
        Actor result=null;
        // When several roots contain the same path, the map's iteration order decides which root's
        // match is returned.
        for (Group actor:this.actorsByName.values) {
            Actor found=findPath(actor,names);
            if (found!=null) {
                result=found;
                break;
            }
        }
        return(A)result;
    }
}
