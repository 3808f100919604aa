/*
 * Runs one race: each frame it smooths the time step, moves the player car by the chosen control
 * scheme, advances a spawn scheduler that picks missile, barricade or daily scenarios, spawns
 * regular enemies into free lanes, then updates and culls every object. Objects live in the shared
 * objects list; whatever leaves play is queued in objectsToRemove and destroyed only after the
 * update pass, and a kill made by another object can drop bonus pickups. Touch input reaches
 * render through frameVars, while bonus start and end notices toggle boosting, magnet and
 * double-weapon attachments. setup must run before startRace or render, because it fetches the
 * services and creates the scheduler they use.
 */
package com.cm.road.api;

import cm.common.analytics.AbstractAnalytics;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.ApiComponent;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.ScreenListener;
import cm.common.gdx.array.ObjectArray;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.util.Callback;
import cm.common.util.Constants;
import cm.common.util.FloatConsumer;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Linker;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.cm.road.GameSettings;
import com.cm.road.api.helpers.GameSpeedData;
import com.cm.road.api.helpers.GenerationData.EnemyTypeId;
import com.cm.road.api.helpers.ObjectCache;
import com.cm.road.api.helpers.RaceFrameVars;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.SpawnScheduler;
import com.cm.road.api.helpers.behaviors.DampedMover;
import com.cm.road.api.helpers.behaviors.GravityApplier;
import com.cm.road.api.helpers.behaviors.GroundMover;
import com.cm.road.api.helpers.behaviors.MissileBehavior;
import com.cm.road.api.helpers.behaviors.PulseScaleBehavior;
import com.cm.road.api.helpers.behaviors.VelocityMover;
import com.cm.road.api.helpers.hit.DamageHandler;
import com.cm.road.api.helpers.hit.CenterSpawnHandler;
import com.cm.road.api.helpers.onHit.BarricadeOnHit;
import com.cm.road.api.helpers.onHit.BounceOnHit;
import com.cm.road.api.helpers.onHit.EnemyBoundaryOnHit;
import com.cm.road.api.helpers.onHit.OnHitTargetHpChange;
import com.cm.road.api.helpers.onHit.OnHitThisObjDie;
import com.cm.road.gen.Region;
import com.cm.road.model.common.BonusGeneration;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.EnemyHitData;
import com.cm.road.model.common.EnemySet;
import com.cm.road.model.common.GenerationMatrix2;
import com.cm.road.model.common.Health;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.model.common.objects.OverlapListener;
import com.cm.road.screen.SceneRaceScreen;
import com.cm.road.link.EnemyHud;
import com.cm.road.link.BarricadeWarningActor;
import com.cm.road.link.BodyImageActor;
import com.cm.road.link.RocketAlertActor;
import com.cm.road.link.ScaledImageActor;

import java.util.ArrayList;
import java.util.Comparator;

public class RaceApi extends BaseModule implements ScreenListener, ApiComponent {
    /**
     * Notice ids fired by this module; each is the class notice prefix plus a fixed suffix,
     * assigned in the static block so listeners can match them by exact string.
     */
    public static final String objectGeneratedEvent;
    public static final String objectKilledEvent;
    public static final String gameOverEvent;
    public static final String startRaceEvent;
    public static final String startFireEvent;
    public static final String stopFireEvent;
    public static final String objectsGeneratedEvent;
    public static final String startGameEvent;
    public static final String objectDestroyEvent;
    public static final String objectHpChangeEvent;
    public static final String noticePrefix;
    /**
     * Frames still to skip at the start of render; while positive, render only counts it down and
     * returns, so nothing moves and no time accumulates.
     */
    int startDelayFrames;
    /**
     * Every live race object, including the player; render updates them in list order, and spawns
     * and bonus drops are appended here.
     */
    public final ArrayList<GameObject> objects = new ArrayList<>();
    /**
     * Objects queued during a frame for destruction; render fills it during the update pass and
     * removeQueuedObjects drains it after that pass, so objects is never shrunk while it is being
     * iterated.
     */
    public final ArrayList<GameObject> objectsToRemove = new ArrayList<>();
    /**
     * Per-frame state shared between the input listener and render: target x, pan delta, start x,
     * fire flag, game state and the current delta.
     */
    public final RaceFrameVars frameVars = new RaceFrameVars();
    public final RaceWorldData worldData = new RaceWorldData();
    public float frameSpeed;
    /**
     * Seconds of post-hit blinking left; while non-zero the player takes no damage in applyDamage
     * and render sweeps nearby hazards away.
     */
    public float blinkTime;
    public float elapsedDuration = 0.0F;
    public float raceTime = 0.0F;
    public boolean paused;
    public FireScheme fireScheme;
    public PlayerApi.PlayerCar playerCar;
    public boolean boosting;
    Callback<RaceFrameVars> frameCallback = Constants.EMPTY_CALLBACK;
    RaceGenerationApi generationApi;
    public GameObject playerObject;
    /**
     * Count of live Enemy objects; raised by the number spawned in render and lowered in
     * destroyObject, and compared against the time-based cap to decide how many more to spawn.
     */
    public int enemyCount = 0;
    public ControlScheme controlScheme;
    /**
     * Set back to true when blinking ends; regular enemy spawning in render needs it to be true.
     */
    public boolean spawnReady = true;
    /**
     * Length in seconds that the blink alpha phase and the sweep radius are scaled against in
     * render.
     */
    public float blinkPeriod = 1.0f;
    /**
     * Supplies the speed multiplier, the maximum speed and the race-duration update used by render
     * and the speed getters.
     */
    final GameSpeedData gameSpeed = new GameSpeedData();
    ActorGestureListener inputListener = null;
    /**
     * Places the player and any Enemy after every other object, and orders the rest nearest first
     * by distance from the player's rect corner to theirs.
     */
    final Comparator<GameObject> distanceComparator = new Comparator<GameObject>() {
        @Override
        public final int compare(GameObject d1, GameObject d2) {
            if (d2 == playerObject || d2.isOneOf(ObjectType.Enemy)) {
                return -1;
            }
            if (d1 == playerObject || d1.isOneOf(ObjectType.Enemy)) {
                return 1;
            }
            float d2Dist = Vector2.dst(playerObject.rect.getX(), playerObject.rect.getY(), d2.rect.getX(), d2.rect.getY());
            float d1Dist = Vector2.dst(playerObject.rect.getX(), playerObject.rect.getY(), d1.rect.getX(), d1.rect.getY());
            if (d1Dist > d2Dist) {
                return 1;
            }
            return d1Dist == d2Dist ? 0 : -1;
        }
    };
    /**
     * Forward speed before the game-speed multiplier; starts at 300 and is advanced by gameSpeed
     * each frame while the race is in progress.
     */
    float baseSpeed = 300.0f;
    private ScreenApi screenApi;
    /**
     * Spawn scenario state machine: state 0 counts down an interval, state 1 picks a scenario,
     * state 4 resets to 1, and the timer and lastMissileTime fields drive the timed single
     * missile.
     */
    private SpawnScheduler scenarioState;
    /**
     * Total of raw frame deltas since render first ran past its early exits; with frameCount it
     * yields the averaged delta.
     */
    private float elapsedTime;
    private float frameCount;
    /**
     * Deceleration chosen once per braking phase in the ACCELERATION_BASED scheme; zero means none
     * has been chosen yet.
     */
    private float accelerationSpeed;
    private MissionGoalTracker miscApi;
    /**
     * Seconds left in a bounce; while positive, the bounce schemes stop steering toward the touch
     * point.
     */
    private float bounceTimer = 0.0f;
    private float bounceCooldown = 0.0f;
    private float bounceDistance = 0.0f;
    private float bounceSpeed = 0.0f;

    static {
        // The prefix comes from the class, so these ids are distinct from ids built with the same
        // suffixes by another producer class.
        noticePrefix = NoticeProducer.getNoticePrefix(RaceApi.class);
        objectsGeneratedEvent = noticePrefix + "EVENT_OBJECTS_GENERATED";
        objectGeneratedEvent = noticePrefix + "EVENT_OBJECT_GENERATED";
        objectDestroyEvent = noticePrefix + "EVENT_OBJECT_DESTROY";
        startGameEvent = noticePrefix + "EVENT_START_GAME";
        startRaceEvent = noticePrefix + "EVENT_START_RACE";
        gameOverEvent = noticePrefix + "EVENT_GAME_OVER";
        startFireEvent = noticePrefix + "EVENT_START_FIRE";
        stopFireEvent = noticePrefix + "EVENT_STOP_FIRE";
        objectKilledEvent = noticePrefix + "EVENT_OBJECT_KILLED";
        objectHpChangeEvent = noticePrefix + "EVENT_OBJECT_HP_CHANGE";
    }

    /**
     * Creates count warning missiles and adds them to the race; one missile gets x 0 and no delay,
     * two go into adjacent lanes at once, and three to five spread over distinct lanes with random
     * start delays.
     */
    private void spawnEnemyMissiles(final int count) {
        final RaceGenerationApi generationApi = this.generationApi;
        // The picks below overwrite entries of this array, so the lane list shrinks from the end
        // as lanes are used.
        float[] lanes = RaceWorldData.getLaneCenters();
        float[] pos = new float[count];
        float[] delays = new float[count];
        if (count == 1) {
            delays[0] = 0;
            pos[0] = 0;
        } else if (count == 2) {
            delays[0] = 0;
            delays[1] = 0;
            int firstLane = CommonUtils.randomInt(5);
            pos[0] = lanes[firstLane];
            final int secondLane;
            if (firstLane == 0) {
                secondLane = firstLane + 1;
            } else if (firstLane == 4) {
                secondLane = firstLane - 1;
            } else {
                secondLane = firstLane + (CommonUtils.randomInt(2) == 0 ? -1 : 1);
            }
            pos[1] = lanes[secondLane];
        } else {
            // A partial shuffle: step i draws an index from the first 5 - i lanes and moves the
            // last unused lane into the drawn slot, so no lane repeats. For example, drawing 2
            // first copies lane 4 into slot 2, and the next draw comes from slots 0 to 3.
            int repeat = count == 5 ? 4 : count;
            for (int i = 0; i < repeat; i++) {
                int raw = i;
                int rand = CommonUtils.randomInt(5 - i);
                pos[i] = lanes[rand];
                if (rand != 4 - raw) {
                    lanes[rand] = lanes[4 - raw];
                }
                delays[i] = CommonUtils.randomFloat(0f, 1f);
            }
            // With five missiles only four distinct lanes are drawn; the fifth takes any of the
            // five lanes and starts 1.5 s late, so it may share a lane with an earlier one.
            if (count == 5) {
                pos[4] = RaceWorldData.getLaneCenters()[CommonUtils.randomInt(5)];
                delays[4] = 1.5f;
            }
        }
        // Twice the player's max hp, so one hit that is not blocked by applyDamage's blink or
        // boost rule drains all of the player's health.
        float damage = generationApi.raceApi.playerObject.health.maxHp * 2f;
        final GameObject[] objects = Linker.newArrayFrom(GameObject.class, generationApi.componentRegistry, count);
        for (int i = 0; i < count; i++) {
            GameObject obj = objects[i];
            obj.objectId = "EnemyMissile";
            obj.uiClass = RocketAlertActor.class;
            obj.type = ObjectType.EnemyWarningMissile;
            obj.damage = damage;
            obj.hitLimit = 5;
            obj.addUpdateListener(new MissileBehavior(obj, pos[i], delays[i]));
            obj.addOverlapListener(DamageHandler.instance);
            RaceGenerationApi.bonusObjects.accept(obj, 0);
        }
        // Only multi-missile volleys register with the scheduler; the lone missile from the timed
        // spawn in render stays outside it and so does not hold the scheduler in process.
        for (int i = 0; i < objects.length; i++) {
            addObject(objects[i]);
            if (count > 1) {
                scenarioState.addObject(objects[i]);
            }
        }
    }

    /**
     * Creates count barricades, each with a trail of ten warning markers below it, and registers
     * all of them with the scheduler; count 8 is two rows of four drawn from separate lane
     * shuffles.
     */
    private void spawnBarricades(final int count) {
        final RaceGenerationApi generationApi = this.generationApi;
        float[] lanes = RaceWorldData.getLaneCenters();
        float[] pos = new float[count];
        // Two barricades take adjacent lanes by the same rule as two missiles.
        if (count == 2) {
            int firstLane = CommonUtils.randomInt(5);
            pos[0] = lanes[firstLane];
            final int secondLane;
            if (firstLane == 0) {
                secondLane = firstLane + 1;
            } else if (firstLane == 4) {
                secondLane = firstLane - 1;
            } else {
                secondLane = firstLane + (CommonUtils.randomInt(2) == 0 ? -1 : 1);
            }
            pos[1] = lanes[secondLane];
        } else {
            // Same partial lane shuffle as for missiles, capped at four draws, so the first row
            // never repeats a lane.
            final int repeat = count > 4 ? 4 : count;
            for (int i = 0; i < repeat; i++) {
                int raw = i;
                int rand = CommonUtils.randomInt(5 - i);
                pos[i] = lanes[rand];
                if (rand != 4 - raw) {
                    lanes[rand] = lanes[4 - raw];
                }
            }
            // The second row re-reads the lane centres and reshuffles, so its four lanes are
            // distinct among themselves but may match the first row's.
            if (count == 8) {
                lanes = RaceWorldData.getLaneCenters();
                for (int i = 0; i < repeat; i++) {
                    int raw = i;
                    int rand = CommonUtils.randomInt(5 - i);
                    pos[i + 4] = lanes[rand];
                    if (rand != 4 - raw) {
                        lanes[rand] = lanes[4 - raw];
                    }
                }
            }
        }
        EnemyData data = new EnemyData();
        data.mod = EnemyData.Mod.a;
        data.groupId = 1;
        // Side-collision damage is read from hit data for a fixed enemy description (mod a, group
        // 1) rather than from any spawned enemy.
        float sideDamage = generationApi.carData.getEnemyHitData(data).getData(EnemyHitData.DataType.SideCollisionHit);
        float damage = generationApi.raceApi.playerObject.health.maxHp * 2f;
        final int skin = SceneRaceScreen.getVariant();
        // Eleven objects per barricade: indexes 0 to count - 1 are the barricades and the rest are
        // their warnings. With count 2, barricade 1 owns warnings 3, 5, 7 and so on up to 21.
        GameObject[] missles = Linker.newArrayFrom(GameObject.class, generationApi.componentRegistry, count * 11);
        for (int i = 0; i < count; i++) {
            missles[i].objectId = "Barricades";
            missles[i].uiClass = BarricadeWarningActor.class;
            missles[i].type = ObjectType.Barricade;
            missles[i].texture = generationApi.barricadeTextures[skin];
            RaceGenerationApi.textureSizeSetter.accept(missles[i], 0);
            missles[i].hitLimit = 2;
            missles[i].damage = damage;
            missles[i].sideDamage = sideDamage;
            // The first four barricades start at y 1334 * 2 = 2668 and any later ones at 1334 *
            // 3.2, about 4269, so a second row sits further up the road.
            missles[i].rect.setLocation(pos[i] - missles[i].texture.getWidth() * 0.5f, 1334 * (i < 4 ? 2.0f : 3.2f));
            missles[i].addHitListener(BarricadeOnHit.INSTANCE);
            missles[i].addUpdateListener(GravityApplier.instance);
            RaceGenerationApi.bonusObjects.accept(missles[i], 0);
            for (int j = 0; j < 10; j++) {
                // Warning j of barricade i lives at i + count * (j + 1), which interleaves the
                // trails of all barricades after the barricade block.
                int w = i + count * (j + 1);
                missles[w].objectId = "BarricadeWarning";
                missles[w].uiClass = BarricadeWarningActor.class;
                missles[w].type = ObjectType.BarricadeWarning;
                missles[w].hitLimit = 0;
                missles[w].texture = generationApi.warningTextures[skin];
                missles[w].addUpdateListener(GravityApplier.instance);
                RaceGenerationApi.textureSizeSetter.accept(missles[w], 0);
                // Mass falls by 0.06 per step, from 1 for the nearest warning to 0.46 for the
                // tenth.
                missles[w].mass = 1 - j * 0.06f;
                // Each warning stacks one warning-height further down than the previous, starting
                // 30 below the barricade's y.
                missles[w].rect.setLocation(pos[i] - missles[w].texture.getWidth() * 0.5f, missles[i].rect.position.y - missles[w].rect.height * (j + 1) - 30);
            }
        }
        for (int i = 0; i < missles.length; i++) {
            addObject(missles[i]);
            scenarioState.addObject(missles[i]);
        }
    }

    /**
     * Extra per-frame callbacks that render feeds the averaged delta after all objects are
     * updated.
     */
    private final ObjectArray<FloatConsumer> updatables = new ObjectArray<>(FloatConsumer.class, (byte) 0);

    /**
     * Registers a per-frame callback; the assertions reject duplicates and anything that is a
     * ScreenListener, and they only run with assertions enabled.
     */
    public final void addUpdatable(FloatConsumer updatable) {
        assert !updatables.contains(updatable, true);
        assert !(updatable instanceof ScreenListener) : " sub api should not use delta from outside.";
        updatables.add(updatable);
    }

    /**
     * Every object enters the race through here or through a bulk addAll in this class, so the
     * generated notice lets listeners build a view for it.
     */
    public final void addObject(final GameObject object) {
        objects.add(object);
        fireNotice(objectGeneratedEvent, object);
    }

    /**
     * Lowers hp and reports the result. The player is skipped while blinking or boosting; every
     * other object is always hit.
     */
    public final void applyDamage(final GameObject objectInDanger, float damage, final GameObject potentialObjectKiller) {
        if (objectInDanger != playerObject || blinkTime == 0 && !boosting) {
            final Health health = objectInDanger.health;
            // Clamping keeps hp in 0 to maxHp, so overkill stops at 0 and negative damage heals no
            // higher than maxHp.
            health.hp = MathUtils.clampFloat(health.hp - damage, 0, health.maxHp);
            if (health.hp == 0) {
                // Storing the killer here is what lets destroyObject later treat the object as
                // killed and drop bonuses; a null killer leaves owner null and no drop follows.
                objectInDanger.owner = potentialObjectKiller;
                objectInDanger.initialType = potentialObjectKiller == null ? null : potentialObjectKiller.type;
                fireNotice(objectKilledEvent, objectInDanger, potentialObjectKiller, objectInDanger.type, potentialObjectKiller == null ? null : potentialObjectKiller.type);
            } else {
                fireNotice(objectHpChangeEvent, objectInDanger, potentialObjectKiller, objectInDanger.type, potentialObjectKiller == null ? null : potentialObjectKiller.type);
            }
        }
    }

    /**
     * Builds one bullet from a shooter: player bullets copy the shooter's textures, fly toward the
     * generator's far point and hit enemies and helicopters; enemy bullets use a fixed texture,
     * fly toward the near point and hit the player.
     */
    public final void spawnBullet(final GameObject from, final boolean isPlayerBullet) {
        final RaceGenerationApi generationApi = this.generationApi;
        final GameObject to = GameObject.create();
        if (isPlayerBullet) {
            to.texture = from.texture;
            to.texture2 = from.texture2;
            to.texture3 = from.texture3;
        } else {
            to.texture = Region.bullets.simple1_1;
        }
        to.damage = from.damage;
        to.debugInfo = "" + to.damage;
        ArrayUtils.forEachIndexed(RaceGenerationApi.textureSizeSetter, new GameObject[] { to });
        Linker.matches(generationApi.componentClassSetter, ScaledImageActor.class, to);
        Linker.matches(RaceGenerationApi.objectTypeSetter, isPlayerBullet ? ObjectType.PlayerBullet : ObjectType.EnemyBullet, to);
        Linker.matches(generationApi.velocityApplier, isPlayerBullet ? generationApi.farPoint : generationApi.nearPoint, to);
        Linker.matches(generationApi.matrixPlacer, from, to);
        // The constant is pi / 180, so the shooter's rotation in degrees is passed as radians to
        // the value applier, while the rotation setter below gets the degrees unchanged.
        Linker.matches(generationApi.valueApplier, 0.017453292f * from.rotation, to);
        Linker.matches(generationApi.rotationSetter, from.rotation, to);
        if (isPlayerBullet) {
            to.addHitListener(OnHitTargetHpChange.OnHitTargetHpChange_PlayerBullet_vs_Enemy);
            to.addHitListener(OnHitThisObjDie.OnHitThisObjDie_PlayerBullet_vs_Enemy);
            to.addHitListener(OnHitTargetHpChange.OnHitTargetHpChange_PlayerBullet_vs_Helicopter);
            to.addHitListener(OnHitThisObjDie.OnHitThisObjDie_PlayerBullet_vs_Helicopter);
        } else {
            to.addHitListener(OnHitThisObjDie.OnHitThisObjDie_EnemyBullet_vs_ExplosionAreaPlayer);
            to.addHitListener(OnHitTargetHpChange.OnHitTargetHpChange_EnemyBullet_vs_Player);
            to.addHitListener(OnHitThisObjDie.OnHitThisObjDie_EnemyBullet_vs_Player);
        }
        to.addUpdateListener(VelocityMover.INSTANCE);
        ArrayUtils.forEachIndexed(RaceGenerationApi.bonusObjects, new GameObject[] { to });
        addObject(to);
    }

    public final boolean isRaceEnded() {
        return this.frameVars.gameState == RaceFrameVars.GameState.endGame;
    }

    /**
     * Ignores boosting; getRenderSpeed is the one that accounts for the boost.
     */
    public final float getCurrentSpeed() {
        return baseSpeed * this.gameSpeed.getMultiplier();
    }

    /**
     * Removes an object from play, runs its removal listeners, may drop bonuses, fires the destroy
     * notice, detaches it from the scheduler, disposes it, and ends the race if it was the player.
     */
    public final void destroyObject(final GameObject objectToDispose) {
        objects.remove(objectToDispose);
        for (final OverlapListener listener : objectToDispose.removeListeners) {
            // Each removal listener receives the disposed object as both arguments.
            listener.onOverlap(objectToDispose, objectToDispose);
        }
        // Both flags are read before any notice fires, since listeners may change the object or
        // the game state.
        final boolean isPlayer = objectToDispose.isType(ObjectType.Player);
        final boolean notOnMenu = this.frameVars.gameState == RaceFrameVars.GameState.raceInProgress;
        if (objectToDispose.isOneOf(ObjectType.Enemy, ObjectType.Helicopter, ObjectType.EnemyMissile, ObjectType.Barricade)) {
            if (objectToDispose.type == ObjectType.Enemy) {
                --enemyCount;
            }
            // Bonuses drop only during a race and only for objects whose owner was set, which
            // applyDamage does on a kill by another object; objects culled off-screen keep a null
            // owner and drop nothing.
            if (notOnMenu && objectToDispose.owner != null) {
                final RaceGenerationApi generationApi = this.generationApi;
                final PlayerApi.PlayerCar playerCar = this.playerCar;
                float elapsedDuration = this.elapsedDuration;
                final GameObject[] bonusObjects;
                if (objectToDispose.type == ObjectType.Helicopter) {
                    bonusObjects = new GameObject[] { generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.daily) };
                } else if (objectToDispose.type == ObjectType.EnemyMissile || objectToDispose.type == ObjectType.Barricade) {
                    // Missiles and barricades always drop seven coin pickups, four plain coins and
                    // three coin_10.
                    bonusObjects = new GameObject[] { generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin_10), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin_10),
                            generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin_10), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin) };
                } else {
                    // Armoured enemies always drop a fixed set of six coins, two wrenches and one
                    // coin_10; other enemies roll each bonus against its odds, and filterNonNull
                    // removes rolls that came back empty.
                    final EnemyData probs = generationApi.carData.getEnemyData(objectToDispose.objectId);
                    final BonusGeneration bonusGeneration = generationApi.carData.getBonusGeneration(elapsedDuration);
                    switch (probs.texture) {
                        case armor_a:
                        case armor_b:
                        case armor_c:
                            bonusObjects = new GameObject[] { generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin),
                                    generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.wrench), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.wrench), generationApi.createBonus(objectToDispose, RaceGenerationApi.BonusType.coin_10) };
                            break;
                        default:
                            // Car2 and Car7 get the same rolls as other cars minus the magnet, so
                            // four rolls instead of five.
                            switch (playerCar) {
                                case Car2:
                                case Car7: {
                                    bonusObjects = ArrayUtils.filterNonNull(GameObject.class, new GameObject[] {
                                            generationApi.createBonus(objectToDispose, generationApi.pickBonus(probs.specialDropOdds, RaceGenerationApi.BonusType.coin_10, RaceGenerationApi.BonusType.coin)),
                                            generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.boost, RaceGenerationApi.BonusType.boost, null)),
                                            generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.double_weapon, RaceGenerationApi.BonusType.double_weapon, null)),
                                            generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.score_2x, generationApi.statBonusApi.pickBonusType(), null)) });
                                    break;
                                }
                                default: {
                                    bonusObjects = ArrayUtils.filterNonNull(
                                            GameObject.class,
                                            new GameObject[] {
                                                    generationApi.createBonus(objectToDispose, generationApi.pickBonus(probs.specialDropOdds, RaceGenerationApi.BonusType.coin_10, RaceGenerationApi.BonusType.coin)),
                                                    generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.boost, RaceGenerationApi.BonusType.boost, null)),
                                                    generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.magnet, RaceGenerationApi.BonusType.magnet, null)),
                                                    generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.double_weapon, RaceGenerationApi.BonusType.double_weapon, null)),
                                                    generationApi.createBonus(objectToDispose, generationApi.pickBonus(bonusGeneration.score_2x, generationApi.statBonusApi.pickBonusType(), null)) });
                                }
                            }
                    }
                }
                // The bulk add bypasses addObject, so listeners learn of the drops through the
                // single objects-generated notice instead of one notice per object.
                if (!ArrayUtils.allNull(bonusObjects)) {
                    ArrayUtils.addAll(objects, bonusObjects);
                    fireNotice(objectsGeneratedEvent, "empty", bonusObjects);
                }
            }
        }
        fireNotice(objectDestroyEvent, objectToDispose);
        if (scenarioState.isInProcess()) {
            scenarioState.removeObject(objectToDispose);
        }
        // Disposal comes after the notices and scheduler removal so those steps still see the
        // object intact.
        objectToDispose.dispose();
        // Losing the player outside a race, for example on a menu, does not end anything; during a
        // race it clears any bounce and ends the race.
        if (notOnMenu && isPlayer) {
            bounceTimer = 0;
            endRace();
        }
    }

    /**
     * While boosting the speed is twice the game's maximum, not twice the current base; for
     * example a max of 600 gives 1200 before the multiplier.
     */
    public final float getRenderSpeed() {
        return (this.boosting ? (this.gameSpeed.getGameSpeedMax() * 2f) : this.baseSpeed) * this.gameSpeed.getMultiplier();
    }

    /**
     * Reacts to bonus timer notices, which setup subscribes to; each bonus type has a start and an
     * end branch working on the player's ObjectCache attachment.
     */
    @Override
    public void consumeNotice(final Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeStart, RaceGenerationApi.BonusType.double_weapon)) {
            playerObject.findAttachment(ObjectCache.class).setReversed(true);
        }
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeEnd, RaceGenerationApi.BonusType.double_weapon)) {
            playerObject.findAttachment(ObjectCache.class).setReversed(false);
        }
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeStart, RaceGenerationApi.BonusType.magnet)) {
            // The magnet attachment is looked up with id Integer.MAX_VALUE; the start branch
            // passes true and adds it, the end branch passes false and destroys it.
            addObject(playerObject.findAttachment(ObjectCache.class).getById(Integer.MAX_VALUE, playerObject, true));
        }
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeEnd, RaceGenerationApi.BonusType.magnet)) {
            destroyObject(playerObject.findAttachment(ObjectCache.class).getById(Integer.MAX_VALUE, playerObject, false));
        }
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeStart, RaceGenerationApi.BonusType.boost)) {
            // Boosting makes the player immune in applyDamage and raises getRenderSpeed; under
            // auto fire it also halts firing until the boost ends.
            boosting = true;
            if (fireScheme == FireScheme.AUTO_FIRE) {
                frameVars.carFireEnabled = false;
            }
            addObject(playerObject.findAttachment(ObjectCache.class).getDefault(playerObject, true));
            addObject(playerObject.findAttachment(ObjectCache.class).getMax(playerObject, true));
        }
        if (notice.matchesIdArg(RaceStatAndBonusApi.eventBonusTimeEnd, RaceGenerationApi.BonusType.boost)) {
            boosting = false;
            if (fireScheme == FireScheme.AUTO_FIRE) {
                frameVars.carFireEnabled = true;
            }
            // Setting the boost attachments' health to zero lets the render update pass find them
            // and queue them for removal instead of destroying them here.
            playerObject.findAttachment(ObjectCache.class).getDefault(playerObject, false).health.reset(0.0f);
            playerObject.findAttachment(ObjectCache.class).getMax(playerObject, false).health.reset(0.0f);
            RaceGenerationApi generationApi = this.generationApi;
            // When a boost ends, a pulsing area centred on the player is spawned with an enemy hit
            // handler.
            GameObject boostRadius = GameObject.create();
            boostRadius.objectId = "BoostForwardArea";
            boostRadius.uiClass = BodyImageActor.class;
            boostRadius.type = ObjectType.ExplosionFlyingArea;
            boostRadius.texture = Region.pickup.boostaura;
            RaceGenerationApi.squareSizeSetter.accept(boostRadius, 0);
            ArrayUtils.forEachIndexed(RaceGenerationApi.bonusObjects, new GameObject[] { boostRadius });
            boostRadius.rect.setLocation(0, 0);
            boostRadius.addUpdateListener(new PulseScaleBehavior());
            boostRadius.addHitListener(EnemyBoundaryOnHit.INSTANCE);
            boostRadius.alignTo(generationApi.raceApi.playerObject, CreateHelper.Align.CENTER);
            addObject(boostRadius);
        }
    }

    /**
     * Creates the gesture listener on first call and returns the same instance afterwards. It
     * follows one pointer at a time, and others are ignored until that pointer lifts.
     */
    public final ActorGestureListener getInputListener() {
        if (inputListener == null) {
            inputListener = new ActorGestureListener() {
                int activePointer = -1;
                float savedX = 0.0f;

                @Override
                public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Only the target x and pan delta are written here; render reads them on the
                    // next frame to move the car.
                    if (activePointer != -1) {
                        frameVars.positionX = x - RaceWorldData.leftOffset;
                        frameVars.deltaX = deltaX;
                    }
                }

                @Override
                public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (activePointer == -1) {
                        activePointer = pointer;
                        if (fireScheme == FireScheme.MANUAL_FIRE) {
                            frameVars.carFireEnabled = true;
                        }
                        // Steering starts from the car's current centre, and the previous target
                        // is saved so touchUp can restore it.
                        frameVars.startPositionX = playerObject.getCenterX();
                        savedX = frameVars.positionX;
                        frameVars.positionX = x - RaceWorldData.leftOffset;
                        fireNotice(startFireEvent);
                    }
                }

                @Override
                public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (activePointer == pointer) {
                        activePointer = -1;
                        if (fireScheme == FireScheme.MANUAL_FIRE) {
                            frameVars.carFireEnabled = false;
                        }
                        // If the touch happened while paused and the player has no killer, the
                        // saved target is put back and the pan delta cleared, so the car does not
                        // jump toward that touch once render resumes.
                        if (paused && playerObject.owner == null) {
                            frameVars.positionX = savedX;
                            frameVars.deltaX = 0.0f;
                        }
                        fireNotice(stopFireEvent);
                    }
                }
            };
        }
        return inputListener;
    }

    /**
     * The fire scheme is loaded before the state changes so the fire flag is right on the first
     * race frame; the target x starts at the car centre, so no steering happens until a touch.
     */
    public final void startRace() {
        loadFireScheme();
        frameVars.gameState = RaceFrameVars.GameState.raceInProgress;
        frameVars.positionX = frameVars.startPositionX = playerObject.getCenterX();
        fireNotice(startRaceEvent);
        GameApplication.<AbstractAnalytics>getService(AbstractAnalytics.class).track("race phase", "start", "" + PlayerApi.PlayerSave.PlayerLevel.getInt());
    }

    /**
     * Under auto fire, firing starts enabled unless a boost is active; manual fire leaves the flag
     * for touchDown and touchUp to set.
     */
    public final void loadFireScheme() {
        fireScheme = GameSettings.fireScheme;
        if (fireScheme == FireScheme.AUTO_FIRE) {
            frameVars.carFireEnabled = !boosting;
        }
    }

    /**
     * Ends the race and puts the scheduler back to state 1 with no scenario, no pending objects
     * and zeroed timers, so a later race starts scheduling fresh.
     */
    public final void endRace() {
        frameVars.gameState = RaceFrameVars.GameState.endGame;
        final SpawnScheduler scheduler = scenarioState;
        scheduler.state = 1;
        scheduler.scenario = 0;
        scheduler.interval = 0.0f;
        scheduler.lastDailyTime = 0.0f;
        scheduler.pendingObjects.clear();
        scheduler.lastMissileTime = 0.0f;
        scheduler.timer = 0.0f;
        frameVars.carFireEnabled = false;
        fireNotice(gameOverEvent);
        GameApplication.<AbstractAnalytics>getService(AbstractAnalytics.class)
                .track("race phase", "finish", "" + PlayerApi.PlayerSave.PlayerLevel.getInt(), (long) (raceTime));
    }

    /**
     * Destroys every queued object and empties the queue; render calls it once per frame after all
     * objects and updatables have run.
     */
    public final void removeQueuedObjects() {
        if (!objectsToRemove.isEmpty()) {
            for (final GameObject obj : objectsToRemove) {
                destroyObject(obj);
            }
            objectsToRemove.clear();
        }
    }

    /**
     * Height above which a live enemy or enemy bullet stops a pending barricade scenario from
     * spawning.
     */
    private int cullDistance = 600;

    /**
     * One race frame: steer the player, run blink and spawning, update and cull objects, run
     * updatables, then destroy queued objects; pause, a missing player or player view, and
     * start-delay frames skip it entirely.
     */
    @Override
    public void render(final float nowaitDeltaTime) {
        if (paused) {
            return;
        }
        if (playerObject == null) {
            return;
        }
        if (playerObject.uiGroup == null) {
            return;
        }
        if (startDelayFrames > 0) {
            startDelayFrames--;
            return;
        }
        // The delta is the average frame time since the first counted frame, truncated to three
        // decimals. For example 2.0 s over 120 frames gives 0.016666, which becomes 0.016.
        elapsedTime += nowaitDeltaTime;
        frameCount++;
        final float delta = (int) (elapsedTime / frameCount * 1000) / 1000f;
        this.screenApi.act(delta);
        raceTime += delta;
        frameVars.delta = delta;
        frameCallback.call(frameVars);
        if (frameVars.gameState == RaceFrameVars.GameState.raceInProgress) {
            // The base speed only evolves while racing; on other states it holds its last value.
            baseSpeed = gameSpeed.getGameSpeed(frameVars.delta, baseSpeed);
        }
        frameSpeed = getRenderSpeed() * frameVars.delta;
        playerObject.speed.y = frameSpeed * 20;
        // The control scheme was read once in setup, so a settings change takes effect only after
        // setup runs again.
        switch (controlScheme) {
        // Applies the raw pan delta, then pulls the car toward the touch point by at most 35 per
        // frame, ignoring gaps of 1 or less. For example a car at 100 and a touch at 180 moves 35
        // this frame.
        case ORIGINAL: {
            playerObject.speed.x = frameVars.deltaX * 2;
            playerObject.rect.setX(playerObject.rect.getX() + frameVars.deltaX);
            frameVars.deltaX = 0;
            final float carPositionX = com.badlogic.gdx.scenes.scene2d.ActorTree.normalized(playerObject.getCenterX());
            final float touchPositionX = com.badlogic.gdx.scenes.scene2d.ActorTree.normalized(frameVars.positionX);
            float distance = Math.abs(touchPositionX - carPositionX);
            if (distance > 35) {
                distance = 35;
            }
            if (distance > 1) {
                if (touchPositionX < carPositionX) {
                    distance *= -1;
                }
                playerObject.rect.setX(playerObject.rect.getX() + distance);
            }
            break;
        }
        case ORIGINAL_WITH_BOUNCE: {
            // A pending bounce speed starts 0.2 s of bounce, is clamped to plus or minus 1000, and
            // sets the target x to -1 so steering stays off until a new touch sets a target.
            if (playerObject.speedBounce.x != 0) {
                bounceTimer = 0.2f;
                playerObject.speed.x = Math.min(1000, Math.max(-1000, playerObject.speedBounce.x));
                playerObject.speedBounce.x = 0;
                frameVars.positionX = -1;
            }
            if (bounceTimer <= 0) {
                if (frameVars.positionX < 0) {
                    break;
                }
                // Moves at most 55 per frame toward the target, and records the matching speed
                // (distance over delta, clamped to 1000) so other code sees the car's lateral
                // speed.
                float xDistance = frameVars.positionX - playerObject.getCenterX();
                xDistance = Math.min(55, Math.max(-55, xDistance));
                playerObject.speed.x = Math.min(1000, Math.max(-1000, xDistance / frameVars.delta));
                playerObject.rect.setX(playerObject.rect.getX() + xDistance);
            } else {
                // During a bounce the car coasts on its speed while 1100 per second is subtracted
                // from it each frame.
                bounceTimer -= frameVars.delta;
                playerObject.rect.setX(playerObject.rect.getX() + playerObject.speed.x * frameVars.delta);
                playerObject.speed.x -= 1100 * frameVars.delta;
            }
            break;
        }
        case ACCELERATION_BASED: {
            // targetDistance is the whole trip from where steering started, distance is what
            // remains from the car. The braking zone is 10 % of the trip for trips over 35 and 50
            // % for shorter ones.
            float targetDistance = frameVars.positionX - frameVars.startPositionX;
            float distance = frameVars.positionX - playerObject.getCenterX();
            float maxAccelDistance = Math.abs(targetDistance) > 35 ? 0.1f : 0.5f;
            // If the car is now further from the target than the trip start was, the trip is
            // restarted from the car.
            if (Math.abs(distance) > Math.abs(targetDistance)) {
                frameVars.startPositionX = playerObject.getCenterX();
                targetDistance = frameVars.positionX - frameVars.startPositionX;
            }
            if (bounceTimer <= 0) {
                // Inside the braking zone the car either stops when within 10, or picks once the
                // deceleration v squared over 2d that stops it at the target. For example speed
                // 400 with 20 left gives -160000 / 40 = -4000.
                if (Math.abs(distance) < maxAccelDistance * Math.abs(targetDistance)) {
                    if (Math.abs(distance) < 10) {
                        accelerationSpeed = 0;
                        playerObject.speed.x = 0;
                        frameVars.startPositionX = playerObject.getCenterX();
                    } else if (accelerationSpeed == 0) {
                        accelerationSpeed = -1 * (playerObject.speed.x * playerObject.speed.x) / (2 * distance);
                    }
                    playerObject.speed.x += accelerationSpeed * frameVars.delta;
                } else {
                    // Outside the braking zone the car accelerates by half the trip each frame,
                    // capped at 2000. For example a trip of 100 adds 50 per frame.
                    accelerationSpeed = 0;
                    playerObject.speed.x += targetDistance / 2f;
                    playerObject.speed.x = Math.min(2000, Math.max(-2000, playerObject.speed.x));
                }
            } else {
                bounceTimer -= frameVars.delta;
            }
            // A bounce replaces the speed outright and gives 0.2 s in which steering is skipped
            // but the car still moves by that speed.
            if (playerObject.speedBounce.x != 0) {
                bounceTimer = 0.2f;
                playerObject.speed.x = playerObject.speedBounce.x;
                playerObject.speedBounce.x = 0;
            }
            playerObject.rect.setX(playerObject.rect.getX() + playerObject.speed.x * frameVars.delta);
            break;
        }
        default:
            break;
        }
        // Clamping runs after every scheme, so no scheme can leave the car outside the road
        // limits.
        RaceWorldData.clampPosition(playerObject);
        float blinkRadius = 0;
        // While blinking, blinkRadius grows from 0 toward 1334 as time runs out. With a period of
        // 1 and 0.25 s left it is 0.75 * 1334, about 1000. On the last frame it is the full 1334
        // and spawning is re-enabled.
        if (blinkTime != 0) {
            blinkTime -= delta;
            if (blinkTime <= 0) {
                blinkTime = 0;
                spawnReady = true;
                playerObject.uiGroup.getColor().a = 1;
                blinkRadius = 1334;
            } else {
                // The phase flips every fifth of a period, so with a period of 1 the car switches
                // between 0.2 and full alpha every 0.2 s.
                int phase = (int) (blinkTime / blinkPeriod * 5) % 2;
                playerObject.uiGroup.getColor().a = phase == 0 ? 0.2f : 1;
                blinkRadius = (blinkPeriod - blinkTime) / blinkPeriod * 1334;
            }
        }
        if (frameVars.gameState == RaceFrameVars.GameState.raceInProgress) {
            // The scheduler timer mirrors the race duration from gameSpeed, not the raw race time.
            elapsedDuration = gameSpeed.getUpdatedDuration(elapsedDuration, frameVars.delta);
            final SpawnScheduler scheduler = scenarioState;
            final float frameDelta = frameVars.delta;
            final float duration = elapsedDuration;
            scheduler.timer = duration;
            // State 0 counts down the chosen interval and then moves to state 2, where the
            // scenario waits to be spawned below; state 1 picks the next scenario.
            switch (scheduler.state) {
            case 0:
                scheduler.interval -= frameDelta;
                if (scheduler.interval <= 0) {
                    scheduler.state = 2;
                    scheduler.interval = 0;
                }
                break;
            case 1: {
                // weight row for the current elapsed time
                int row;
                rowSearch:
                {
                    // Durations past the seventh threshold use row 7; otherwise the first
                    // threshold larger than the duration gives the row, and row 0 is the fallback
                    // when none is larger.
                    if (!(duration > scheduler.timeThresholds[6])) {
                        for (row = 0; row < scheduler.timeThresholds.length; row++) {
                            if (duration < scheduler.timeThresholds[row]) {
                                break rowSearch;
                            }
                        }
                        row = 0;
                    } else {
                        row = 7;
                    }
                }
                // Weights become a cumulative table over the row total, and zero weights keep 0.
                // For example weights 0, 2, 0, 2 give 0, 0.5, 0, 1.0, and a roll of 0.7 lands on
                // index 3, which is scenario 4.
                int length = scheduler.scenarioWeights[0].length;
                float[] odds = new float[length];
                int totalWeight = 0;
                for (int i = 0; i < length; i++) {
                    int weight = scheduler.scenarioWeights[row][i];
                    odds[i] = weight;
                    totalWeight += weight;
                }
                if (totalWeight == 0) {
                    odds = null;
                } else {
                    float scale = 1.0f / totalWeight;
                    float sum = 0;
                    for (int i = 0; i < length; i++) {
                        if (odds[i] != 0) {
                            sum += odds[i] * scale;
                            odds[i] = sum;
                        }
                    }
                }
                // scenario ids are 1-based, 0 means none
                int scenario;
                pick:
                {
                    if (odds != null) {
                        float roll = CommonUtils.randomFloat(0.0f, 1.0f);
                        for (scenario = 0; scenario < odds.length; scenario++) {
                            if (roll <= odds[scenario]) {
                                scenario++;
                                break pick;
                            }
                        }
                    }
                    scenario = 0;
                }
                scheduler.scenario = scenario;
                if (scheduler.scenario != 0) {
                    // The interval before the scenario fires and the daily spacing both come from
                    // the generation matrix for the current difficulty level.
                    int difficultyLevel = RaceGenerationApi.computeDifficultyLevel();
                    GenerationMatrix2 generationMatrix2 = GameApplication.<CarDataApi>getService(CarDataApi.class)
                            .getGenerationMatrix2(difficultyLevel);
                    float interval = CommonUtils.randomFloat(generationMatrix2.SCENARIO_INTERVAL_MIN,
                            generationMatrix2.SCENARIO_INTERVAL_MAX);
                    scheduler.minDailyInterval = generationMatrix2.MIN_DAILY_INTERVAL;
                    scheduler.interval = interval;
                    int scenarioType = scheduler.scenario;
                    // Missile and barricade scenarios are always accepted. A daily one also needs
                    // its fire time past the last daily plus the minimum spacing, no pending daily
                    // challenge, an unfinished day, and level 4 reached; if rejected, the state
                    // stays at 1 and the pick is retried on a later frame.
                    if (!(SpawnScheduler.isMissileType(scenarioType) || SpawnScheduler.isBarricadeType(scenarioType)
                            || SpawnScheduler.isDailyType(scenarioType)
                            && scheduler.interval + duration > scheduler.lastDailyTime + scheduler.minDailyInterval
                            && !scheduler.dailyChallengeApi.isWaiting && !DailyChallengeApi.isDayComplete() && FtueApi.isLevel4Reached())) {
                        scheduler.scenario = 0;
                        break;
                    }
                    scheduler.state = 0;
                    // Scenario 9 stamps the time it will fire, which the daily spacing check above
                    // measures from.
                    if (scheduler.scenario == 9) {
                        scheduler.lastDailyTime = scheduler.interval + duration;
                    }
                }
                break;
            }
            case 4:
                scheduler.state = 1;
                scheduler.scenario = 0;
                break;
            default:
                break;
            }
            // Once more than 10 s pass since lastMissileTime, a lone missile fires, unless the
            // scheduler is in state 2 or 3. Setting the stamp 4 s ahead means the next one comes
            // at least 14 s after this one.
            if (scenarioState.timer - scenarioState.lastMissileTime > 10.0f
                    && (scenarioState.state != 3 && scenarioState.state != 2
                    || scenarioState.state == 0 && scenarioState.interval - 4.0f > 0.0f)) {
                scenarioState.lastMissileTime = scenarioState.timer + 4.0f;
                spawnEnemyMissiles(1);
            }
            // Regular enemies spawn only when no scenario is pending or running and no blink sweep
            // is active.
            if (!scenarioState.isWaitingForProcess() && !scenarioState.isInProcess()) {
                if (blinkRadius == 0) {
                    // The cap grows by one enemy per 5 s of race duration, from 1 to 10. For
                    // example 23 s gives 4.6, truncated to 4, minus the enemies already alive.
                    int levelLimit = (int) MathUtils.clampFloat((elapsedDuration / 5f), 1, 10);
                    int enemiesToSpawn = levelLimit - enemyCount;
                    if (spawnReady && enemiesToSpawn > 0) {
                        final RaceGenerationApi generationApi = this.generationApi;
                        final Rect bounds = worldData.topBounds;
                        generationApi.laneList.clear();
                        generationApi.laneList.add(RaceWorldData.Lanes.LANE1);
                        generationApi.laneList.add(RaceWorldData.Lanes.LANE2);
                        generationApi.laneList.add(RaceWorldData.Lanes.LANE3);
                        generationApi.laneList.add(RaceWorldData.Lanes.LANE4);
                        generationApi.laneList.add(RaceWorldData.Lanes.LANE5);
                        final ArrayList<GameObject> gameObjects = generationApi.raceApi.objects;
                        int i = 0;
                        for (int n = gameObjects.size(); i < n; ++i) {
                            final GameObject enemy = gameObjects.get(i);
                            // A lane is taken away if an enemy in it overlaps the bottom band, so
                            // new enemies are given only free lanes.
                            if (enemy.type == ObjectType.Enemy && Rect.overlaps(enemy.rect, RaceWorldData.bottomBounds)) {
                                generationApi.laneList.remove(RaceWorldData.findLane(enemy));
                            }
                        }
                        int maxSpawnableEnemies = Math.min(generationApi.laneList.size(), enemiesToSpawn);
                        final GameObject[] objectsSpawned;
                        if (maxSpawnableEnemies <= 0) {
                            objectsSpawned = null;
                        } else {
                            final int difficultyLevel = RaceGenerationApi.computeDifficultyLevel();
                            final int carLaunchCount = generationApi.carData.getGenerationMatrix(difficultyLevel)
                                    .getBy((PlayerApi.PlayerCar) PlayerApi.PlayerSave.PlayerSelectedCar.get());
                            final EnemySet enemySet = generationApi.carData.getEnemiesSet(carLaunchCount).copy();
                            final float elapsedDuration = generationApi.raceApi.elapsedDuration;
                            for (final EnemyTypeId enemyType : EnemyTypeId.values()) {
                                // An enemy type is removed from this frame's set when its live
                                // count reaches its time-based cap or its minimum gap since the
                                // last spawn of that type has not passed.
                                if (ArrayUtils.count(gameObjects, enemyType, RaceGenerationApi.enemyTypeSetter) >= EnemyTypeId.getEnemyCount(enemyType, elapsedDuration)) {
                                    enemySet.setValue(enemyType, null);
                                }
                                final float minTime = EnemyTypeId.getMinTime(enemyType, elapsedDuration);
                                // enemyTypeWeights holds the duration at which each type last
                                // spawned; a missing entry counts as 0.
                                Float lastEnemySpawnTime = generationApi.enemyTypeWeights.get(enemyType);
                                if (lastEnemySpawnTime == null) {
                                    lastEnemySpawnTime = 0.0f;
                                }
                                if (lastEnemySpawnTime + minTime > elapsedDuration) {
                                    enemySet.setValue(enemyType, null);
                                }
                            }
                            generationApi.enemyIdList.clear();
                            for (final EnemyTypeId enemyType2 : EnemyTypeId.values()) {
                                final EnemyData.EnemyId enemyId = enemySet.getValue(enemyType2);
                                // Each remaining type rolls its own odds, and rolls stop adding
                                // enemies once the free-lane budget is used up.
                                if (maxSpawnableEnemies > 0 && enemyId != null && generationApi.carData.getOdds(enemyType2, elapsedDuration) >= RandomApi.getRandom().nextFloat()) {
                                    boolean canSpawn = true;
                                    // Only one turret enemy is allowed while eventActive is set;
                                    // the first turret sets it and later ones in the same or later
                                    // frames are skipped.
                                    if (generationApi.carData.getItem(enemyId).turret) {
                                        if (generationApi.eventActive) {
                                            canSpawn = false;
                                        } else {
                                            generationApi.eventActive = true;
                                        }
                                    }
                                    if (canSpawn) {
                                        generationApi.enemyTypeWeights.put(enemyType2, elapsedDuration);
                                        generationApi.enemyIdList.add(enemyId);
                                        --maxSpawnableEnemies;
                                    }
                                }
                            }
                            // The spawn pipeline runs in a fixed order: type and texture, then
                            // view class, object type, turret setup, position, lane, a sort,
                            // follower links, bonus setup, listeners, and speed last.
                            final GameObject[] mobs = objectsSpawned = Linker.newArrayFrom(GameObject.class, generationApi.componentRegistry, generationApi.enemyIdList.size());
                            ArrayUtils.forEachIndexed(generationApi.enemyTypeApplier, objectsSpawned);
                            ArrayUtils.forEachIndexed(RaceGenerationApi.textureSizer, objectsSpawned);
                            Linker.matchesAny(generationApi.componentClassSetter, EnemyHud.class, mobs);
                            Linker.matchesAny(RaceGenerationApi.objectTypeSetter, ObjectType.Enemy, mobs);
                            ArrayUtils.forEachIndexed(generationApi.turretSetup, mobs);
                            Linker.matchesAny(generationApi.positionUpdater, bounds, objectsSpawned);
                            Linker.matchesAny(generationApi.laneCenterSetter, generationApi.laneList, objectsSpawned);
                            // Sorting before relateAll means the follow relations are built in the
                            // comparator's order.
                            ArrayUtils.sort(objectsSpawned, generationApi.objectComparator);
                            Linker.relateAll(generationApi.followMatcher, objectsSpawned);
                            ArrayUtils.forEachIndexed(RaceGenerationApi.bonusObjects, objectsSpawned);
                            for (final GameObject enemy2 : objectsSpawned) {
                                assert !Rect.overlaps(RaceWorldData.getBaseBounds(), enemy2.rect);
                                enemy2.addUpdateListener(GroundMover.INSTANCE);
                                enemy2.addUpdateListener(DampedMover.INSTANCE);
                                enemy2.addHitListener(BounceOnHit.INSTANCE);
                                enemy2.addHitListener(OnHitThisObjDie.OnHitThisObjDie_Enemy_vs_ExplosionArea);
                                enemy2.addHitListener(OnHitThisObjDie.OnHitThisObjDie_Enemy_vs_ExplosionAreaPlayer);
                                switch (CommonUtils.enumByName(EnemyData.EnemyId.class, enemy2.objectId)) {
                                case fuel_a:
                                    enemy2.addOverlapListener(CenterSpawnHandler.instance);
                                    break;
                                default:
                                    break;
                                }
                            }
                            ArrayUtils.forEachIndexed(generationApi.speedSetter, objectsSpawned);
                        }
                        if (!ArrayUtils.allNull(objectsSpawned)) {
                            ArrayUtils.addAll(objects, objectsSpawned);
                            // The bulk add bypasses addObject, so enemyCount is raised here by the
                            // number spawned, and one objects-generated notice reports them all.
                            enemyCount += objectsSpawned.length;
                            fireNotice(objectsGeneratedEvent, "empty", objectsSpawned);
                        }
                    }
                }
            } else if (scenarioState.isWaitingForProcess()) {
                int scenario = scenarioState.scenario;
                boolean isSpawnOk = true;
                // A barricade scenario waits while any enemy or enemy bullet is above
                // cullDistance; the scheduler stays in its waiting state and the check repeats
                // next frame.
                if (SpawnScheduler.isBarricadeType(scenarioState.scenario)) {
                    int size = objects.size();
                    for (int i = 0; i < size; i++) {
                        final GameObject obj = objects.get(i);
                        if ((obj.isType(ObjectType.EnemyBullet) || obj.isType(ObjectType.Enemy)) && obj.rect.getY() > cullDistance) {
                            isSpawnOk = false;
                            break;
                        }
                    }
                }
                if (isSpawnOk) {
                    if (SpawnScheduler.isMissileType(scenario)) {
                        // The missile count is scenario - 3. For example, scenario 6 gives 3
                        // missiles.
                        spawnEnemyMissiles(scenario + 2 - 5);
                    } else if (SpawnScheduler.isBarricadeType(scenario)) {
                        // Barricade scenario 4 spawns two rows of four (8). Any other barricade
                        // scenario spawns scenario + 1.
                        spawnBarricades(scenario == 4 ? 8 : scenario + 2 - 1);
                    } else if (SpawnScheduler.isDailyType(scenario)) {
                        final GameObject obj = RaceGenerationApi.createDailyObject();
                        addObject(obj);
                        scenarioState.addObject(obj);
                        scenarioState.removeObject(obj);
                    }
                }
            }
        }
        // Player bullets are culled against the shifted bounds; other objects, except barricades
        // and their warnings, against the wide bounds.
        final Rect shiftedBaseBounds = worldData.shiftedBounds;
        final Rect baseBounds = worldData.wideBounds;
        for (int j = 0; j < objects.size(); ++j) {
            final GameObject obj = objects.get(j);
            obj.update(frameVars.delta);
            // Dead objects are only queued here, so destroyObject runs after the loop and indexes
            // into objects stay valid.
            if (obj.health.hp == 0) {
                objectsToRemove.add(obj);
            } else {
                if (obj.isType(ObjectType.PlayerBullet)) {
                    if (!Rect.overlaps(obj.rect, shiftedBaseBounds)) {
                        objectsToRemove.add(obj);
                        continue;
                    }
                } else if (!obj.isType(ObjectType.Barricade) && !obj.isType(ObjectType.BarricadeWarning)) {
                    if (!Rect.overlaps(obj.rect, baseBounds)) {
                        objectsToRemove.add(obj);
                        continue;
                    }
                } else if (obj.rect.getMaxY() < 0) {
                    objectsToRemove.add(obj);
                    continue;
                }
                // During a blink sweep, enemies, enemy bullets, missiles and barricades whose
                // vertical distance from the player is under the radius have their hp set to zero
                // and are queued.
                if (blinkRadius != 0) {
                    float distance2 = Math.abs(playerObject.rect.position.y - obj.rect.position.y);
                    if (obj.isOneOf(ObjectType.Enemy, ObjectType.EnemyBullet, ObjectType.EnemyMissile, ObjectType.Barricade) && distance2 < blinkRadius) {
                        obj.health.setHpFraction(0);
                        objectsToRemove.add(obj);
                    }
                }
            }
        }
        // Updatables run after every object has moved, so they see this frame's positions.
        for (final FloatConsumer updatable : updatables) {
            updatable.accept(frameVars.delta);
        }
        // Destruction happens after updatables, so they can still queue objects for this same
        // frame.
        removeQueuedObjects();
        miscApi.update(frameVars.delta);
    }

    /**
     * Fetches the services that spawning and updates use, subscribes to the bonus notices
     * consumeNotice handles, reads the control scheme, and creates a fresh scheduler.
     */
    @Override
    public void setup() {
        generationApi = GameApplication.<RaceGenerationApi>getService(RaceGenerationApi.class);
        miscApi = GameApplication.<MissionGoalTracker>getService(MissionGoalTracker.class);
        screenApi = GameApplication.<ScreenApi>getService(ScreenApi.class);
        consumeEventsFor(RaceStatAndBonusApi.class);
        controlScheme = GameSettings.controlScheme;
        scenarioState = new SpawnScheduler();
    }

    /**
     * Steering modes render switches on: a capped pull toward the touch point, the same with
     * bounce coasting, or an accelerate-then-brake motion.
     */
    public enum ControlScheme {
        ORIGINAL, ORIGINAL_WITH_BOUNCE, ACCELERATION_BASED
    }

    /**
     * Manual fire shoots only while a touch is held, auto fire shoots except during a boost; UNSET
     * is not handled by any branch in this class.
     */
    public enum FireScheme {
        MANUAL_FIRE, AUTO_FIRE, UNSET
    }
}
