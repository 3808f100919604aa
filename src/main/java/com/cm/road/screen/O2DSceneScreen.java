/*
 * Base screen that builds scenes from named actor groups and wires their buttons by naming
 * convention. It also keeps the money, gems and keys labels and a next-key countdown current. The
 * constructor finds the button enum among the screen's type arguments, builds the group named by
 * the enum's first constant, and routes matching clicks to call(T). create reuses a pooled or
 * named group, or loads, aligns and registers a new one and hands it to processCall through the
 * lookup's default callback. show sets isShown, which gates consumeNotice, and starts the timer
 * that render counts down.
 */
package com.cm.road.screen;

import cm.common.gdx.FieldDumper;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;
import cm.common.util.BiCallback;
import cm.common.util.Callback;
import cm.common.util.Refreshables;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import app.common.util.impl.ObjectPool;
import app.common.util.impl.Poolable;
import cm.common.util.c.Assigner;
import cm.common.util.c.Linkable;
import cm.common.util.c.LinkedModel;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.cm.road.api.KeysGenerationApi;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.ShopApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.EntityActorBuilder;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.SceneLoader;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.ShopPopupPaths;
import com.cm.road.gen.ToastPopupPaths;
import com.cm.road.popup.O2DShopPopup;
import com.cm.road.popup.O2DToastPopup;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;

import java.lang.reflect.Type;

public class O2DSceneScreen<T extends Enum<T> & TextProvider & TextGetter>
        extends BaseScreen implements Callback<T> {
    /**
     * Seconds between countdown refreshes; render subtracts frame deltas from keysUpdateTimer
     * until it reaches zero.
     */
    private static final float KEY_UPDATE_TIMER = 1;
    /**
     * Shared by updateTimer and updateGlobalComponents; its null check lets a missing label be
     * skipped.
     */
    public static final Assigner<CLabel, Object> setupCenterText = new O2DSceneScreen$6();
    protected final CGroup unscaledGroup
            = (CGroup) ActorBuilders.actor(this, new CGroup()).build();
    /**
     * Shared by create and the find methods: it holds the pools, the name map and the callback run
     * on each newly built group.
     */
    ActorLookup create = new ActorLookup();
    /**
     * Set in show and cleared in hide; consumeNotice ignores every notice while it is false.
     */
    boolean isShown = false;
    ShopApi shopApi = GameApplication.getService(ShopApi.class);
    public O2DSceneScreen() {
        super();
        root.setName("root");
        // Every group built later by create passes through this callback, so the name-based wiring
        // runs once per built group.
        create.defaultCallback = new O2DSceneScreen$1(this);

        FieldDumper.dumpFields(ScreenHelper.class);

        root.setScale(1.0F / ScreenHelper.BUILD_SCALE);

        root.setX(RaceWorldData.leftOffset);
        // Root must be scaled and moved first, since these read its values. For example,
        // BUILD_SCALE 2 and leftOffset 10 give root scale 0.5 and x 10; unscaledGroup then gets
        // scale 2 and x -20, which root's scale turns into -10, cancelling the offset.
        unscaledGroup.setScale(1.0F / root.getScaleX(),
                               1.0F / root.getScaleY());
        unscaledGroup.setX(-root.getX() / root.getScaleX());

        final Class<?> enumConst = ReflectUtil.getSuperTypeArgument(getClass());
        Class<?> enumDownCast = enumConst;
        // walks the type arguments until the enum of the screen's buttons is found
        for (int walk = 0; walk < 40; ++walk) {
            enumDownCast = ReflectUtil.resolveTypeArgument((Type) getClass(), walk);
            if (enumDownCast == null)
                break;
            else if (enumDownCast.isEnum())
                break;
        }
        // When the walk reached a null argument first, no button group is created.
        if (enumDownCast != null) {
            final Group back = (Group) create(String.valueOf(((TextGetter) enumDownCast.getEnumConstants()[0]).getText2()));
            // Clicks on "b" or "g" descendants whose names match a constant of the enum reach this
            // screen's call(T).
            setupButtonsClick(back, getEnumConstantsClick((T[]) enumDownCast.getEnumConstants(), this) );
            addActor(back);
        }
        ActorLookup.dispose();

        consumeEventsFor(PlayerApi.class);
    }

    private Actor hTimer;
    private CLabel lTimer;
    private float keysUpdateTimer;
    private boolean screenHasKeyTimer;

    private KeysGenerationApi keysGenerationApi;

    private boolean showKeyTimer = true;

    /**
     * Works depth first; nested groups are processed before the group's own name check, and actors
     * with null names are skipped.
     */
    public static void cleanButtonActions(Group root) {
        if (root.hasChildren())
            for (final Actor c : root.getChildren()) {
                if (c instanceof Group)
                    cleanButtonActions((Group)c);
                if (c.getName() != null)
                    if (isNameMatch("b", c.getName()) || isNameMatch("g", c.getName()))
                        c.clearActions();
            }
    }

    /**
     * Clicks pass only the matched constant; the overload below also passes the clicked actor.
     */
    public static <V extends TextProvider> CClickListener getEnumConstantsClick(V[] constants, final Callback<V> callback) {
        assert !ArrayUtils.allNull(constants);
        return new O2DSceneScreen$3(constants, callback);
    }
    public static <V extends TextProvider> CClickListener getEnumConstantsClick(final V[] constants, final BiCallback<Actor, V> callback) {
        assert !ArrayUtils.allNull(constants);
        return new O2DSceneScreen$4(constants, callback);
    }

    /** True when the name is the prefix followed by an upper case letter, e.g. "bClose" for "b". */
    public static boolean isNameMatch(String prefix, String name) {
        // For example, "bClose" with prefix "b" passes; "b" fails the length test, and "back"
        // fails because 'a' is lower case.
        return name.length() > prefix.length()
                && name.startsWith(prefix)
                && Character.isUpperCase(name.charAt(prefix.length()));
    }
    /**
     * When the parents already match, the only effect is hiding the placeholder.
     */
    public static void place(Actor actor, Actor placeholder) {
        placeholder.setVisible(false);

        if (actor.getParent() != placeholder.getParent()) {
            // For example, SCREEN_SCALE_X 1.5 on an actor at scale 2 gives 3; a repeat call after
            // insertion skips this, since the parents then match.
            actor.setScale(ScreenHelper.SCREEN_SCALE_X * actor.getScaleX(), ScreenHelper.SCREEN_SCALE_Y * actor.getScaleY());
            if (actor instanceof CActor)
                if (((CActor) actor).getProperties() != null) {
                    ((CActor) actor).getProperties().alignBy = placeholder;
                    ActorBuilders.refreshAligned(actor);
                }
            if (actor.getParent() == null && placeholder.getParent() != null)
                placeholder.getParent().addActorAfter(placeholder, actor);
        }
    }
    final void processCall(Group group) {
        ActorTree.visitGroupDescendants(group, new O2DSceneScreen$5(this));
    }
    public static void setupButtonsClick(Group root, CClickListener listener) {
        ActorTree.visitGroupDescendants(root, new O2DSceneScreen$2(listener));
    }

    private void initTimer() {
        keysGenerationApi = GameApplication.getService(KeysGenerationApi.class);

        if (showKeyTimer) {
            // Lookups repeat while hTimer stays null, but lTimer is looked up once.
            // screenHasKeyTimer turns true on that lookup even if both finds return null, which
            // updateTimer tolerates through its null checks.
            if (hTimer == null) {
                hTimer = find(Scenes.AllTags.hTimer.name());
                if (lTimer == null) {
                    lTimer = (CLabel) find(Scenes.AllTags.lTimer);
                    screenHasKeyTimer = true;
                }
            }
            if (screenHasKeyTimer)
                updateTimer();
        }
    }

    private void updateTimer() {
        // The countdown shows only below six keys and for a wait from 0 up to 901000 ms; otherwise
        // hTimer is hidden.
        if (PlayerApi.PlayerSave.PlayerKeys.getInt() < 6) {
            final boolean activeTimer
                    = PlayerApi.PlayerSave.PlayerKeys.getInt() < 6
                    && keysGenerationApi.millisUntilNextKey >= 0L
                    && keysGenerationApi.millisUntilNextKey < 901000L;
            if (activeTimer) {
                if (hTimer != null) hTimer.setVisible(true);
                if (lTimer != null) {
                    final long millis = keysGenerationApi.millisUntilNextKey;
                    // For example, 125000 ms gives 2 minutes and 5 seconds, padded to "02:05";
                    // 900999 ms gives "15:00".
                    final int minutes = (int) (millis / 60000L);
                    final int seconds = (int) (millis % 60000L / 1000L);
                    setupCenterText.accept(lTimer, (minutes < 10 ? "0" : "") + minutes + ":"
                            + (seconds < 10 ? "0" : "") + seconds);
                }
    
                // Resetting the countdown on both paths keeps render calling updateTimer about
                // once a second.
                keysUpdateTimer = KEY_UPDATE_TIMER;
                return;
            }
        }
        // lTimer keeps its last text here; only hTimer's visibility changes.
        if (hTimer != null) hTimer.setVisible(false);

        keysUpdateTimer = KEY_UPDATE_TIMER;
    }

    @Override
    public void call(T screenType) {
    }

    protected final <M, A extends Actor> A click(
            Supplier<String[]> find, CClickListener listener) {
        return click(find.call(), listener);
    }
    protected final <M, A extends Actor> A click(
            String[] find, CClickListener listener) {
        A actor = find(find);
        // The actor is returned even when null; the listener is added only when both are present.
        if (actor != null && (listener != null))
            actor.addListener(listener);
        return actor;
    }
    protected final <M, A extends Actor & LinkedModel<M>> A link(String[] find, M model) {
        A actor = find(find);
        ((Linkable) actor).link(model);
        return actor;
    }
    protected final <M, A extends Actor & LinkedModel<M>> A link(Supplier<String[]> find, M model) {
        A actor = find(find);
        ((Linkable) actor).link(model);
        return actor;
    }
    protected final <M, A extends Actor> A link(Supplier<String[]> find, Assigner<A, M> assigner, M model) {
        A actor = find(find);
        assigner.accept(actor, model);
        return actor;
    }
    protected final <M, A extends Actor> A link(TextProvider name, Assigner<A, M> assigner, M model) {
        // The TextProvider's getText is the name searched for, through find(String).
        A actor = find(name);
        assigner.accept(actor, model);
        return actor;
    }

    protected final <A extends Actor> A place(Supplier<String[]> find, A to) {
        A actor = find(find);
        // find supplies the placeholder; the given actor takes its place and is returned.
        assert actor.getClass() != to.getClass();
        place(to, actor);
        return to;
    }

    @Override public void consumeNotice(Notice notice) {
        if (isShown) {
            // Each of the first three blocks handles NOT_ENOUGH_RESOURCES_EVENT for one resource:
            // gems, money or keys. It opens the shop popup set up with the item ShopApi finds for
            // notice.args[1].
            if (notice.matchesIdArgCheck(
                    PlayerApi.NOT_ENOUGH_RESOURCES_EVENT,
                    PlayerApi.PlayerSave.PlayerGems, Notice.ICheck.EQUALS, 0)) {
                O2DShopPopup popup = create(ShopPopupPaths.getPaths());

                // Checking first keeps a repeat notice from showing the popup again while it is
                // open.
                if (!screenApi.isPopupShown(popup)) {
                    popup.setup(ShopApi.GemsShopItems.find((Integer) notice.args[1]));
                    screenApi.showPopup(popup);
                }
            }
            if (notice.matchesIdArgCheck(
                    PlayerApi.NOT_ENOUGH_RESOURCES_EVENT,
                    PlayerApi.PlayerSave.PlayerMoney, Notice.ICheck.EQUALS, 0)) {
                O2DShopPopup popup = create(ShopPopupPaths.getPaths());

                if (!screenApi.isPopupShown(popup)) {
                    popup.setup(ShopApi.MoneyShopItems.find((Integer) notice.args[1]));
                    screenApi.showPopup(popup);
                }
            }
            if (notice.matchesIdArgCheck(
                    PlayerApi.NOT_ENOUGH_RESOURCES_EVENT,
                    PlayerApi.PlayerSave.PlayerKeys, Notice.ICheck.EQUALS, 0)) {
                O2DShopPopup popup = create(ShopPopupPaths.getPaths());

                if (!screenApi.isPopupShown(popup)) {
                    popup.setup(ShopApi.KeysShopItems.find((Integer) notice.args[1]));
                    screenApi.showPopup(popup);
                }
            }
            if (notice.matchesId(PlayerApi.CAR_UPGRADED_EVENT))
                updateGlobalComponents();
            if (notice.matchesId(PlayerApi.PLAYER_DATA_UPDATE_EVENT))
                updateGlobalComponents();
        }
    }

    /**
     * The first name is the scene to build or reuse; any further names select an actor inside it.
     */
    protected <T extends Group> T create(String... names) {
        final ActorLookup lookup = this.create;
        final String name = ArrayUtils.first(names);
        // noArgs holds name and class pairs, and getNext returns the class stored after the name,
        // so a scene already known as Poolable comes from its pool.
        final Class pooledClass = (Class) ArrayUtils.getNext(name, lookup.noArgs);
        Group group;
        if (pooledClass != null) {
            final ObjectPool pool = lookup.poolApi.create(pooledClass);
            pool.createDisabled = true;
            group = (Group) pool.acquire();
        } else
            group = null;
        // Non-pooled groups built earlier are reused from actorsByName when that map exists.
        if (group == null) {
            if (lookup.actorsByName == null)
                group = null;
            else
                group = lookup.actorsByName.get(name);
        }
        if (group == null) {
            final EntityActorBuilder builder = ActorLookup.manager;
            // Without a viewport source, the scene gets a stretch viewport sized to the project's
            // original resolution in world units. For example, 1920 by 1080 pixels at 100 pixels
            // per unit gives 19.2 by 10.8.
            if (builder.viewportSource == null) {
                // sets the engine's private "updating" flag before the scene is loaded
                final Engine engine = builder.sceneLoader.engine;
                ReflectUtil.setFieldValue(ReflectUtil.findDeclaredField(engine.getClass(), "updating"), Boolean.TRUE, engine);
                final SceneLoader sceneLoader = builder.sceneLoader;
                final ProjectInfoVO projectVO = sceneLoader.resourceManager.getProjectVO();
                sceneLoader.loadScene(name, new com.badlogic.gdx.utils.viewport.ScalingViewport(Scaling.stretch,
                        projectVO.originalResolution.width / sceneLoader.pixelsPerWU,
                        projectVO.originalResolution.height / sceneLoader.pixelsPerWU, new OrthographicCamera()));
            } else
                builder.sceneLoader.loadScene(name, builder.viewportSource.current().viewport);
            group = (Group) builder.build(builder.sceneLoader.rootEntity, name, 0);
            // The group is named after the scene, so later lookups and the pool pairs can use the
            // name.
            group.setName(name);
            builder.builtActors.clear();
            ActorTree.visitGroupDescendants(group, builder.initializer);
            ActorTree.visitGroupDescendants(group, builder.initializer);
            // The aligner runs on the group itself at index 0, then on its children, then on all
            // descendants.
            builder.aligner.accept(group, 0);
            ActorTree.visitChildren(group, builder.aligner);
            ActorTree.visitGroupDescendants(group, builder.aligner);
            if (group instanceof SetupListener)
                ((SetupListener) group).setup();
            Refreshables.refreshIfNeeded(group);
            // Poolable groups are recorded in noArgs and registered with their class's pool, so
            // later create calls acquire them. Other groups go into actorsByName, where a second
            // group under the same name trips the assert.
            if (group instanceof Poolable) {
                Class groupClass = (Class) ArrayUtils.getNext(group.getName(), lookup.noArgs);
                if (groupClass == null) {
                    groupClass = group.getClass();
                    lookup.noArgs = ArrayUtils.appendPair(lookup.noArgs, new Object[]{group.getName(), groupClass});
                }
                final ObjectPool pool = lookup.poolApi.create(groupClass);
                pool.createDisabled = true;
                pool.registerExisting(group);
            } else if (lookup.actorsByName != null) {
                final Group previous = lookup.actorsByName.put(group.getName(), group);
                assert previous == null : previous + " vs " + group;
            }
            // Only freshly built groups reach the default callback, so reused ones are not wired a
            // second time.
            lookup.defaultCallback.call(group);
        }
        ActorLookup.printTree(group);
        // With more than one name, the result is the actor findByNames resolves, not the scene
        // group itself.
        return (T) (names.length <= 1 ? group : lookup.findByNames(names));
    }
    protected final <A extends Actor> A find(String... name) {
        // Resolves the path from root first and falls back to the lookup's own search.
        final A actor = ActorLookup.findPath(this.root, name);
        if (actor == null)
            return create.findByNames(name);
        return actor;
    }
    protected final <A extends Actor> A find(TextProvider name) {
        // String.valueOf makes this call resolve to the single-name find(String), which searches
        // root and then every named group.
        return find(String.valueOf(name.getText()));
    }
    protected final <A extends Actor> A find(Supplier<String[]> find) {
        return find(find.call());
    }
    protected final <A extends Actor> A find(String name) {
        Actor actor = ActorLookup.findChild(root, name);
        if (actor == null) {
            // Groups in actorsByName are searched in order, and the first group containing the
            // name wins.
            final Group[] values = create.actorsByName.values;
            for (final Group child : values) {
                actor = ActorLookup.findChild(child, name);
                if (actor != null)
                    return (A) actor;
            }
            return null;
        } else
            return (A) actor;
    }

    public O2DToastPopup getMessagePopup() {
        // Goes through create, so the toast popup can be reused from a pool or the name map like
        // any other scene.
        return create(ToastPopupPaths.getPaths());
    }

    @Override
    public void hide() {
        super.hide();
        this.isShown = false;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (this.screenHasKeyTimer) {
            if (keysUpdateTimer > 0) {
                keysUpdateTimer -= delta;
                // updateTimer resets keysUpdateTimer, so the countdown restarts after each
                // refresh.
                if (keysUpdateTimer <= 0)
                    updateTimer();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        isShown = true;

        // Setting the system property debugBounds to true draws debug outlines for every actor on
        // the stage.
        if (Boolean.valueOf(
                System.getProperty("debugBounds", "false"))) {
            final Stage stage = getStage();
            if (!stage.isDebugAll()) {
                stage.setDebugAll(true);
            }
        }

        // Labels are refreshed before the timer starts, and button actions across the whole root
        // tree are cleared last.
        updateGlobalComponents();

        ActorLookup.printTree(this.root);

        initTimer();
        cleanButtonActions(this.root);
    }

    /**
     * Takes effect through initTimer in show; once a timer has been found, render keeps updating
     * it even if this is later set to false.
     */
    protected void showKeyTimer(boolean showKeyTimer) {
        this.showKeyTimer = showKeyTimer;
    }

    /**
     * Labels missing from the scene come back from find as null and are skipped by
     * setupCenterText.
     */
    protected void updateGlobalComponents() {
        link(Scenes.AllTags.lShortMoneyInfo, setupCenterText, PlayerApi.PlayerSave.PlayerMoney.get());
        link(Scenes.AllTags.lShortPremInfo, setupCenterText, PlayerApi.PlayerSave.PlayerGems.get());
        link(Scenes.AllTags.lShortKeyInfo, setupCenterText, PlayerApi.PlayerSave.PlayerKeys.get());
    }
}
