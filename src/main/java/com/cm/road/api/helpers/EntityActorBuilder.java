/*
 * Turns editor scene entities into scene2d actor trees. build picks an actor kind from the
 * entity's MainItemComponent type and names it. It then passes every component of the entity to
 * applyComponent. That method sets tint, size, bounds and transform, scaled by the screen factors.
 * For a NodeComponent it sorts the child entities by z-index and builds each one recursively into
 * the parent. After a tree is built, the initializer pass collects unnamed leaf actors, and the
 * aligner pass then gives unnamed groups numbered names. dispose clears the scene loader's engine
 * and entity factory.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.api.screen.ScreenHelper.SCREEN_SCALE_X;
import static cm.common.gdx.api.screen.ScreenHelper.SCREEN_SCALE_Y;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.util.Function;
import cm.common.util.MathUtils;
import cm.common.util.TriFunction;
import cm.common.util.array.IndexedConsumer;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.LayerMapComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NinePatchComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.ZIndexComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

import java.util.ArrayList;
import java.util.Comparator;

public class EntityActorBuilder implements Disposable {
    public ScreenApi screenApi;
    /**
     * Created in the constructor from the given resource retriever; dispose reaches into its
     * engine and entity factory.
     */
    public SceneLoader sceneLoader;
    /**
     * Static, so it switches the stdout trace for every builder at once; build then prints each
     * actor and each of its components, indented by depth.
     */
    public static boolean debugEnabled = false;

    /**
     * Supplies the viewport scenes are loaded into. When null, each scene gets a stretch viewport
     * of the project's original resolution.
     */
    public ViewportSource viewportSource;

    public interface ViewportSource {
        ViewportHolder current();
    }

    public static class ViewportHolder {
        public Viewport viewport;
    }

    /**
     * factory for sprite animation actors. If null an empty actor is used
     */
    TriFunction<TextureAtlas.TextureAtlasData, SpriteAnimationVO, String, Group> spriteActorFactory;

    /**
     * factory for building composite actor. If null an empty actor is used
     */
    Function<Group, String> compositeActorFactory;

    public EntityActorBuilder(IResourceRetriever aResources) {
        sceneLoader = new SceneLoader(aResources);
    }

    /**
     * returns true if handled
     */
    private boolean applyComponent(Actor rel, Component component, int depth) {
        // Tint, dimensions and transform are matched on the exact runtime class, so a subclass of
        // one of them falls through to the NodeComponent check and returns false.
        Class<? extends Component> type = component.getClass();
        if (type == TintComponent.class) {
            rel.setColor(((TintComponent) component).color);
            return true;
        }
        if (type == DimensionsComponent.class) {
            DimensionsComponent dims = (DimensionsComponent) component;
            // Size is left untouched when both width and height are zero; otherwise each is
            // scaled, e.g. width 100 with SCREEN_SCALE_X 1.5 gives 150.
            if (dims.width != 0 || dims.height != 0) {
                rel.setSize(dims.width * SCREEN_SCALE_X,
                        dims.height * SCREEN_SCALE_Y);
            }
            // setBounds rewrites position as well as size, and the transform branch rewrites
            // position too, so whichever of these components comes later in the entity's component
            // array decides the final x and y.
            if (dims.boundBox != null) {
                rel.setBounds(dims.boundBox.x * SCREEN_SCALE_X, dims.boundBox.y
                        * SCREEN_SCALE_Y, dims.boundBox.width * SCREEN_SCALE_X,
                        dims.boundBox.height * SCREEN_SCALE_Y);
            }
            return true;
        }
        if (type == TransformComponent.class) {
            TransformComponent spatial = (TransformComponent) component;
            rel.setPosition(spatial.x * SCREEN_SCALE_X, spatial.y
                    * SCREEN_SCALE_Y);
            rel.setOrigin(spatial.originX * SCREEN_SCALE_X, spatial.originY
                    * SCREEN_SCALE_Y);
            // Rotation and scale are copied unscaled; only position and origin are multiplied by
            // the screen factors.
            rel.setRotation(spatial.rotation);
            rel.setScale(spatial.scaleX, spatial.scaleY);
            // A scene2d Group with transform off does not apply its scale to its children when
            // drawing, so transform is switched on when either scale differs from 1; rotation
            // alone does not switch it on.
            if ((spatial.scaleX != 1 || spatial.scaleY != 1)
                    && rel instanceof Group) {
                ((Group) rel).setTransform(true);
            }
            return true;
        }

        if (component instanceof NodeComponent) {
            NodeComponent node = (NodeComponent) component;
            // The actor must be an ActorHolder here, otherwise the cast throws ClassCastException.
            ActorHolder ah = (ActorHolder) rel;
            // Sorts the component's own children list in place, so the entity tree keeps this
            // order afterwards; children are added in that order, and scene2d draws later children
            // over earlier ones.
            node.children.sort(zIndexComparator);
            for (Entity c : node.children) {
                // Children get an empty actor name, so a nested composite hands an empty string to
                // the composite factory; depth here is already one deeper than the parent's.
                ah.addActor(build(c, "", depth));
            }
            return true;
        }
        return false;
    }

    /**
     * initializer fills this list and aligner reads it, so the collector must have walked the
     * tree before the namer runs.
     */
    public ArrayList<Actor> builtActors = new ArrayList();

    /**
     * Collects the unnamed leaves of a tree into builtActors; the index it is handed is not read,
     * and every branch returns false.
     */
    public final IndexedConsumer<Actor> initializer = new IndexedConsumer<Actor>() {

        @Override
        public boolean accept(Actor what, int at) {
            // Named actors are skipped. Unnamed non-groups are always collected, and an unnamed
            // group is collected only when it has no children, so unnamed groups with children are
            // left for the aligner.
            if (!StringUtils.isEmpty((CharSequence) what.getName()))
                return false;
            if (what instanceof Group) {
                if (((Group) what).getChildren().size == 0)
                    builtActors.add(what);
            } else {
                builtActors.add(what);
            }
            return false;
        }
    };
    /**
     * Names the unnamed child groups of each visited group that was not collected as a leaf.
     * Numbering starts at 1 for each parent and counts only the children it renames, e.g. children
     * [group named a, unnamed group, label, unnamed group] give group1 and group2, so the same
     * names repeat under different parents.
     */
    public final IndexedConsumer<Actor> aligner = new IndexedConsumer<Actor>() {

        @Override
        public boolean accept(Actor group, int at) {
            // contains scans the list linearly, so each check costs time in proportion to the
            // number of collected leaves.
            if (builtActors.contains(group))
                return false;
            if (group instanceof Group) {
                int index = 1;
                for (Actor c : ((Group) group).getChildren()) {
                    if (builtActors.contains(c))
                        continue;
                    if (c instanceof Group) {
                        if (StringUtils.isEmpty((CharSequence) c.getName())) {
                            c.setName("group" + index);
                            index++;
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * for composite returns group containing their childrens
     */
    public final Actor build(Entity entity, String actorName, int depth) {
        MainItemComponent main = entity.getComponent(MainItemComponent.class);
        Actor tis = null;
        String type = main.entityType == 1 ? "IMAGE_TYPE"
                : main.entityType == 2 ? "LABEL_TYPE"
                        : main.entityType == 3 ? "SPRITE_TYPE"
                                : main.entityType == 4 ? "SPINE_TYPE"
                                        : main.entityType == 5 ? "SPRITER_TYPE"
                                                : main.entityType == 6 ? "COMPOSITE_TYPE"
                                                        : main.entityType == 7 ? "PARTICLE_TYPE"
                                                                : main.entityType == 8 ? "LIGHT_TYPE"
                                                                        : main.entityType == 9 ? "NINE_PATCH"
                                                                                : main.entityType == 10 ? "COLOR_PRIMITIVE"
                                                                                        : "unknown";
        // Types with no case here (4, 5, 7, 8, 10 and any other value) leave the actor null.
        switch (main.entityType) {
        case 6:
            if (compositeActorFactory == null)
                tis = new com.badlogic.gdx.scenes.scene2d.EmptyGroup();
            else
                tis = compositeActorFactory.call(actorName);
            // A factory that returns null is treated like a missing factory.
            if (tis == null)
                tis = new com.badlogic.gdx.scenes.scene2d.EmptyGroup();
            break;
        case 2:
            LabelComponent labelComponent = entity
                    .getComponent(LabelComponent.class);
            CLabel favCLabel = new CLabel();
            // Without a LabelComponent the label keeps CLabel's default style, text, font scale
            // and alignment.
            if (labelComponent != null) {
                favCLabel.setStyle(labelComponent.style);
                if (labelComponent.text != null)
                    favCLabel.setText(labelComponent.text);
            }

            if (labelComponent != null) {
                // Font scale is multiplied by the screen factor, e.g. fontScaleX 0.5 with
                // SCREEN_SCALE_X 2 gives 1.
                favCLabel.setFontScaleX(labelComponent.fontScaleX * SCREEN_SCALE_X);
                favCLabel.setFontScaleY(labelComponent.fontScaleY * SCREEN_SCALE_X);
                favCLabel.setWrap(labelComponent.wrap);
                favCLabel.setAlignment(labelComponent.labelAlign,
                        labelComponent.lineAlign);
            }
            tis = favCLabel;
            break;
        case 1:
            TextureRegionComponent textureRegionComponent = entity
                    .getComponent(TextureRegionComponent.class);
            CImage ci = new CImage();
            // Assumes a TextureRegionComponent is present, because Ashley's getComponent returns
            // null when it is missing. The region name set here is replaced below by
            // itemIdentifier when that is non-empty.
            ci.setName(textureRegionComponent.regionName);
            ci.setImage(new TextureRegionDrawable(textureRegionComponent.region));
            tis = ci;
            break;
        case 3:
            SpriteAnimationHolder c = entity
                    .getComponent(SpriteAnimationHolder.class);
            // The assert runs only with assertions enabled; the atlas data, the animation data and
            // the atlas name are all forwarded to the sprite factory.
            assert c != null;
            TextureAtlas.TextureAtlasData atlas = c.atlas;
            if (spriteActorFactory == null) {
                tis = new com.badlogic.gdx.scenes.scene2d.EmptyGroup();
            } else
                tis = spriteActorFactory.apply(atlas, c.animationVO,
                        c.atlasName);
            break;
        case 9:
            NinePatchComponent ninePatchComponent = entity
                    .getComponent(NinePatchComponent.class);
            CImage ci2 = new CImage();
            ci2.setName(ninePatchComponent.textureRegionName);
            // Without a nine patch the image gets no drawable but still keeps the texture region
            // name.
            if (ninePatchComponent.ninePatch != null) {
                ci2.setImage(new NinePatchDrawable(ninePatchComponent.ninePatch));
            }
            tis = ci2;
            break;
        default:
            break;
        }
        // A non-empty itemIdentifier wins over any name set in the switch, such as an image's
        // region name.
        if (tis != null && !StringUtils.isEmpty((CharSequence) main.itemIdentifier))
            tis.setName(main.itemIdentifier);

        if (debugEnabled)
            System.out.println("OverlapSceneScreen.createActors() " + tis);
        ImmutableArray<Component> comps = entity.getComponents();
        for (int i = 0, n = comps.size(); i < n; i++) {
            Component component = comps.get(i);
            // Runs for every component, including ones applyComponent does not handle, and its
            // return value is ignored. A NodeComponent builds the whole subtree here, so build
            // returns only after every descendant exists.
            applyComponent(tis, component, depth + 1);
            if (debugEnabled) {
                System.out.println(StringUtils.repeat("     ", depth) + depth + " "
                        + component.getClass().getSimpleName()
                        + (component.getClass() == LayerMapComponent.class
                                ? " "
                                        + ReflectUtil
                                                .dumpList(
                                                        ((LayerMapComponent) component)
                                                                .getLayers(),
                                                        "\n", " ")
                                : "")
                        + (component.getClass() == ZIndexComponent.class
                                ? " "
                                        + ReflectUtil.dumpFields(
                                                (ZIndexComponent) component,
                                                " ")
                                : "")
                        + " " + tis);
            }
        }
        return tis;
    }

    /**
     * Entities without a ZIndexComponent compare as z-index -1, so they order before any entity
     * with z-index 0 or more.
     */
    final static Comparator<Entity> zIndexComparator = new Comparator<Entity>() {

        @Override
        public int compare(Entity o1, Entity o2) {
            ZIndexComponent c1 = o1.getComponent(ZIndexComponent.class);
            ZIndexComponent c2 = o2.getComponent(ZIndexComponent.class);
            return MathUtils.compareInts(c1 == null ? -1 : c1.getZIndex(), c2 == null ? -1 : c2.getZIndex());
        }
    };

    @Override
    public void dispose() {
        // Only the scene loader's state is cleared; builtActors keeps its entries.
        sceneLoader.engine.removeAllEntities();
        sceneLoader.entityFactory.clean();
    }

}
