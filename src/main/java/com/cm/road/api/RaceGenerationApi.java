/*
 * Builds and configures the race's game objects (magnet and explosion areas, the daily helicopter,
 * bonus pickups, enemy cars with turrets, player bullets) and owns the Box2D world that detects
 * their contacts. Configuration is split into small Matcher and IndexedConsumer objects that each
 * set one or a few properties. Callers apply them in sequence, so order matters: sizing comes
 * before body creation, and enemyTypeApplier comes before turretSetup. setup creates the world,
 * sends each begin-contact to both GameObjects' notifyHit, registers a GameObject pool and adds
 * the module to the race's updatables. accept then steps the world each frame and counts down the
 * per-bonus cooldowns that pickBonus reads and sets.
 */
package com.cm.road.api;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Lifecycle;
import cm.common.gdx.notice.Notice;
import cm.common.util.FloatConsumer;
import cm.common.util.Interpolator;
import cm.common.util.MathUtils;
import cm.common.util.ParamTag;
import cm.common.util.SmoothingValue;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexedConsumer;
import cm.common.util.array.Matcher;
import cm.common.util.array.Matchers;
import cm.common.util.geometry.Point;
import app.common.util.impl.ArrayMap;
import app.common.util.impl.ArrayMapFloat;
import app.common.util.impl.ObjectPool;
import cm.common.util.c.Linker;
import cm.common.util.b.CommonUtils;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.cm.road.api.helpers.Box2dObj;
import com.cm.road.api.helpers.CarFireFilter;
import com.cm.road.api.helpers.GenerationData;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.behaviors.PositionTween;
import com.cm.road.api.helpers.behaviors.SteeringBehavior;
import com.cm.road.api.helpers.behaviors.TimedDespawner;
import com.cm.road.api.helpers.behaviors.TimedEffect;
import com.cm.road.api.helpers.behaviors.TurretBehavior;
import com.cm.road.api.helpers.behaviors.VelocityMover;
import com.cm.road.api.helpers.hit.ResetEventHandler;
import com.cm.road.api.helpers.onHit.OnHitThisObjDie;
import com.cm.road.api.helpers.rules.CollisionMatcher;
import com.cm.road.api.helpers.rules.DeadMatcher;
import com.cm.road.api.helpers.rules.NotCollisionMatcher;
import com.cm.road.api.helpers.rules.ObjectTypeMatcher;
import com.cm.road.api.helpers.rules.PositionUpdater;
import com.cm.road.api.helpers.rules.ValueApplier;
import com.cm.road.api.helpers.rules.VelocityApplier;
import com.cm.road.gen.Region;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.EnemyHitData;
import com.cm.road.model.common.PlayerCarData;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.RectBounds;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.link.BackgroundImageActor;
import com.cm.road.link.CopterActor;
import com.cm.road.link.ImageActor;
import com.cm.road.link.ModelLinkGroup;
import com.cm.road.link.ScaledImageActor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RaceGenerationApi extends BaseModule implements Lifecycle, FloatConsumer {

    /**
     * Spawn tuning for bonuses: bonusSpeed is the low end of the random launch speed in
     * createBonus, and bonusOffset seeds each bonus's initial velocity point.
     */
    static float bonusSpawnX = 300;
    static float bonusSpeed = 300;
    static float bonusOffset = -60;
    public static final Matcher<GameObject, Rect> objectClassMap = new CollisionMatcher();
    public static final ObjectTypeMatcher enemyMatcher = new ObjectTypeMatcher(ObjectType.Enemy);
    public static final ObjectTypeMatcher playerBulletMatcher = new ObjectTypeMatcher(ObjectType.PlayerBullet);
    public static final Matcher<GameObject, Rect> bonusAreaMatcher = new NotCollisionMatcher();
    public static final Matcher<GameObject, Rect> objectMapE = new DeadMatcher();

    /**
     * Built with allOf, so it matches only when the object is an Enemy and the CollisionMatcher
     * also matches, not when either one does.
     */
    public static final Matcher<GameObject, Rect> enemyOrAreaMatcher = Matchers.allOf(enemyMatcher, objectClassMap);
    /**
     * Like enemyOrAreaMatcher, requires both the NotCollisionMatcher and the PlayerBullet type
     * check to match.
     */
    public static final Matcher<GameObject, Rect> pickupOrBulletMatcher = Matchers.allOf(bonusAreaMatcher, playerBulletMatcher);

    /**
     * Used only for its side effect of writing the type into the target; createBonus runs it
     * through Linker.matches.
     */
    public static final Matcher<ObjectType, GameObject> objectTypeSetter = new Matcher<ObjectType, GameObject>() {
        @Override
        public boolean matches(ObjectType targetType, GameObject target) {
            target.type = targetType;
            return false;
        }
    };

    /**
     * True when the enum constant's name equals the object's objectId string, so it compares by
     * name rather than assigning anything.
     */
    public static final Matcher<GameObject, GenerationData.EnemyTypeId> enemyTypeSetter = new Matcher<GameObject, GenerationData.EnemyTypeId>() {
        @Override
        public boolean matches(GameObject target, GenerationData.EnemyTypeId enemyData) {
            return enemyData.name().equals(target.objectId);
        }
    };

    /**
     * Widths under 80 are doubled and wider textures keep their width; height is always the
     * texture height. For example, 60 becomes 120, and 80 stays 80.
     */
    public static final IndexedConsumer<GameObject> textureSizer = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject object, int position) {
            TextureAssetDescriptor texture = object.texture;
            object.rect.width = texture.getWidth() < 80 ? texture.getWidth() * 2 : texture.getWidth();
            object.rect.height = texture.getHeight();

            return false;
        }
    };

    public static final IndexedConsumer<GameObject> textureSizeSetter = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject object, int position) {
            TextureAssetDescriptor texture = object.texture;
            object.rect.width = texture.getWidth();
            object.rect.height = texture.getHeight();

            return false;
        }
    };

    /**
     * Makes the rect a square whose side is the larger texture dimension, e.g. a 64x100 texture
     * gives 100x100.
     */
    public static final IndexedConsumer<GameObject> squareSizeSetter = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject object, int position) {
            TextureAssetDescriptor texture = object.texture;
            int max = Math.max(texture.getWidth(), texture.getHeight());
            object.rect.width = max;
            object.rect.height = max;

            return false;
        }
    };

    public static float enemyMassScale = 1;

    /**
     * Divides the saved player level by 5, clamps to 1..40 and rounds up. Level 12 gives 2.4,
     * which becomes 3; level 0 is lifted to 1; level 300 gives 60, which is capped at 40.
     */
    public static int computeDifficultyLevel() {
        float v = PlayerApi.PlayerSave.PlayerLevel.getInt() / 5f;
        v = MathUtils.clampFloat(v, 1, 40);
        return (int) Math.ceil(v);
    }

    /**
     * Radii in ascending order; the last entry, 500, is the reference size that the full texture
     * represents.
     */
    private static final int[] magnetRadii = {175, 186, 197, 208, 221, 234, 248, 263, 279, 300, 325, 350, 375, 400, 500};

    /**
     * The level is capped at the last index of magnetRadii, and the texture size is scaled by
     * radius/500. Level 0 scales by 175/500 = 0.35, and any level of 14 or more scales by 1. The
     * rect's width is an integer, so the compound multiply drops the fraction. The circle body is
     * created only after scaling, so it takes the final size.
     */
    public static GameObject createMagnetArea(int level) {
        int i = MathUtils.clampToMax(level, magnetRadii.length - 1);

        GameObject object = GameObject.create();
        object.objectId = "MagnetArea";
        object.uiClass = BackgroundImageActor.class;
        object.type = ObjectType.MagnetArea;
        object.texture = Region.pickup.magnetaura;
        object.hitLimit = 1;
        float target = magnetRadii[i];
        target = target / ArrayUtils.last(magnetRadii);

        textureSizeSetter.accept(object, 0);

        object.rect.width *= target;
        object.rect.height *= target;

        object.rect.setLocation(0, 0);
        ArrayUtils.forEachIndexed(areaObjects, object);

        return object;
    }

    public static GameObject createDailyObject() {
        GameObject object = GameObject.create();
        object.objectId = "Daily";
        object.uiClass = CopterActor.class;
        object.type = ObjectType.Helicopter;
        // The helicopter starts with 100 health and hitLimit 5, and spawns at y 617, either just
        // left of the road (-100) or at x 750, chosen with equal odds.
        object.health.reset(100);
        object.hitLimit = 5;

        float x_start = CommonUtils.randomInt(2) == 0 ? -100 : 750;
        float y_start = 617f;

        object.rect.setLocation(x_start, y_start);
        object.rect.setSize(100, 100);

        // Body creation needs the 100x100 size already set, because bonusObjects reads the rect's
        // width and height.
        bonusObjects.accept(object, 0);
        object.attach(new PositionTween());

        return object;
    }

    /**
     * Has no uiClass, so no actor is linked. It takes a square size from the larger texture side
     * and gets a circular body.
     */
    public static GameObject createBoostMagnetArea() {
        GameObject object = GameObject.create();
        object.objectId = "BoostMagnetArea";
        object.uiClass = null;
        object.type = ObjectType.MagnetArea;
        object.texture = Region.pickup.boostaura;

        squareSizeSetter.accept(object, 0);

        object.rect.setLocation(0, 0);

        ArrayUtils.forEachIndexed(areaObjects, object);

        return object;
    }

    /**
     * Unlike the other areas, this one gets a box body through bonusObjects. The body is built
     * before the location is reset to the origin.
     */
    public static GameObject createBoostBonusArea() {
        GameObject object = GameObject.create();
        object.objectId = "BoostBonusArea";
        object.uiClass = BackgroundImageActor.class;
        object.type = ObjectType.ExplosionAreaPlayer;
        object.texture = Region.pickup.boostaura;

        textureSizeSetter.accept(object, 0);
        ArrayUtils.forEachIndexed(bonusObjects, object);

        object.rect.setLocation(0, 0);

        return object;
    }

    /**
     * A circular area sized to its texture; the attached TimedDespawner handles its removal.
     */
    public static GameObject createFuelTruckExplosionArea() {
        GameObject object = GameObject.create();
        object.objectId = "FuelTruckExplosionArea";
        object.uiClass = ScaledImageActor.class;
        object.type = ObjectType.ExplosionArea;
        object.texture = Region.pickup.explosionarea;

        textureSizeSetter.accept(object, 0);

        object.rect.setLocation(0, 0);

        ArrayUtils.forEachIndexed(areaObjects, object);
        object.attach(new TimedDespawner());

        return object;
    }

    public static ParamTag<Vector2> vectorFactory = new ParamTag<Vector2>() {
    };

    /**
     * Looks up the registered RaceGenerationApi on each call and builds a box body in its world
     * from the rect's current size. setup must already have created that world, and the size must
     * be final before this runs.
     */
    public static final IndexedConsumer<GameObject> bonusObjects = new IndexedConsumer<GameObject>() {

        @Override
        public boolean accept(GameObject object, int position) {
            RaceGenerationApi api = GameApplication.getService(RaceGenerationApi.class);
            object.box2dBody = Box2dObj.obtain(api.world, object.rect.getWidth(), object.rect.getHeight(), object, Box2dObj.ShapeType.Box);
            return false;
        }
    };

    /**
     * Same as bonusObjects but with a circle shape; the rect's width and height are what get
     * passed to Box2dObj.obtain.
     */
    public static final IndexedConsumer<GameObject> areaObjects = new IndexedConsumer<GameObject>() {

        @Override
        public boolean accept(GameObject object, int position) {
            RaceGenerationApi api = GameApplication.getService(RaceGenerationApi.class);
            object.box2dBody = Box2dObj.obtain(api.world, object.rect.getWidth(), object.rect.getHeight(), object, Box2dObj.ShapeType.Circle);
            return false;
        }
    };

    /**
     * world, carData, raceApi and statBonusApi are all assigned in setup; the matchers and
     * consumers below that read them must not run before it.
     */
    World world;
    CarDataApi carData;
    ObjectTypeCache componentRegistry;
    RaceApi raceApi;
    RaceStatAndBonusApi statBonusApi;

    /**
     * skipTime is the cooldown pickBonus starts after choosing the type, counted down by deltaTime
     * in accept. Types built with the one-argument constructor get 0, so choosing them starts no
     * cooldown.
     */
    public enum BonusType {
        boost(10, Region.pickup.boost),
        coin_10(Region.pickup.coinx),
        coin(Region.pickup.coin),
        double_weapon(5, Region.pickup.double_weapon),
        magnet(5, Region.pickup.magnet),
        score_2x(5, Region.pickup.score_2x),
        score_3x(5, Region.pickup.score_3x),
        score_4x(5, Region.pickup.score_4x),
        score_5x(5, Region.pickup.score_5x),
        wrench(Region.pickup.wrench),
        daily(Region.pickup.dailystar),
        ;

        public final int skipTime;
        public final TextureAssetDescriptor texture;

        private BonusType(int skipTime, TextureAssetDescriptor texture) {
            this.skipTime = skipTime;
            this.texture = texture;
        }

        private BonusType(TextureAssetDescriptor texture) {
            this(0, texture);
        }
    }


    final Matcher<RectBounds, GameObject> positionUpdater = new PositionUpdater();

    final Matcher<Point, GameObject> velocityApplier = new VelocityApplier();

    final Matcher<Point, GameObject> speedBounceSetter = new Matcher<Point, GameObject>() {
        @Override
        public boolean matches(Point point, GameObject target) {
            target.speedBounce.x = point.x;
            target.speedBounce.y = point.y;
            return false;
        }
    };

    /**
     * The target's vertical speed is the player's current speed minus a random amount: 50 to 150
     * below the game's maximum speed, 150 to 400 at or above it. For example, at 800 below max
     * with a roll of 100, the target gets 700.
     */
    final IndexedConsumer<GameObject> speedSetter = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject target, int index) {
            float playerSpeed = raceApi.getCurrentSpeed();

            int speedInc;
            if (raceApi.getCurrentSpeed() < raceApi.gameSpeed.getGameSpeedMax())
                speedInc = MathUtils.randomInt(RandomApi.getRandom(), 50, 150);
            else
                speedInc = MathUtils.randomInt(RandomApi.getRandom(), 150, 400);

            playerSpeed -= speedInc;
            target.speed.y = playerSpeed;
            return false;
        }
    };

    final Matcher<Float, GameObject> valueApplier = new ValueApplier();

    final Matcher<Float, GameObject> rotationSetter = new Matcher<Float, GameObject>() {
        @Override
        public boolean matches(Float integer, GameObject target) {
            target.rotation = integer;
            return false;
        }
    };

    /**
     * Rotates the speedBounce vector in place by the given value through rotateRad; createBonus
     * passes it an angle already converted to radians.
     */
    final Matcher<Float, GameObject> speedBounceScaler = new Matcher<Float, GameObject>() {
        @Override
        public boolean matches(Float degrees, GameObject target) {
            target.speedBounce.rotateRad(degrees);
            return false;
        }
    };

    final Matcher<Class<? extends ModelLinkGroup>, GameObject> componentClassSetter = new Matcher<Class<? extends ModelLinkGroup>, GameObject>() {
        @Override
        public boolean matches(Class<? extends ModelLinkGroup> aClass, GameObject target) {
            target.uiClass = aClass;
            return false;
        }
    };

    /**
     * Removes a random lane from the caller's list and centres the rect on it. Repeated calls on
     * the same list therefore never reuse a lane.
     */
    final Matcher<List<RaceWorldData.Lanes>, GameObject> laneCenterSetter = new Matcher<List<RaceWorldData.Lanes>, GameObject>() {
        @Override
        public boolean matches(List<RaceWorldData.Lanes> lanes, GameObject object) {
            RaceWorldData.Lanes remove = (RaceWorldData.Lanes) CommonUtils.removeRandom(RandomApi.getRandom(), lanes);
            object.rect.setX(remove.getCenter() - object.rect.width * 0.5f);
            return false;
        }
    };

    /**
     * Drops the lane of any Enemy whose rect overlaps the world's top bounds, so a later
     * laneCenterSetter on the same list cannot choose that lane. Objects of other types leave the
     * list unchanged.
     */
    final Matcher<List<RaceWorldData.Lanes>, GameObject> laneBlocker = new Matcher<List<RaceWorldData.Lanes>, GameObject>() {
        @Override
        public boolean matches(List<RaceWorldData.Lanes> lanes, GameObject gameObject) {
            if (gameObject.type == ObjectType.Enemy) {
                if (Rect.overlaps(gameObject.rect, raceApi.worldData.topBounds)) {
                    lanes.remove(RaceWorldData.findLane(gameObject));
                }
            }

            return false;
        }
    };

    /**
     * Ignores its RectBounds argument and moves the target's y up by the target's own height.
     */
    final Matcher<RectBounds, GameObject> rectBoundsShifter = new Matcher<RectBounds, GameObject>() {
        @Override
        public boolean matches(RectBounds rectBounds, GameObject target) {
            target.rect.setY(target.rect.getY() + target.rect.height);
            return false;
        }
    };

    ArrayMap<GenerationData.EnemyTypeId, Float> enemyTypeWeights = new ArrayMap<GenerationData.EnemyTypeId, Float>(GenerationData.EnemyTypeId.class, Float.class, false, GenerationData.EnemyTypeId.values().length);
    /**
     * Twelve enemy ids, three variants for each vehicle family, in the order wagon, pickup,
     * muscle, bus.
     */
    EnemyData.EnemyId[] enemyIds = {
            EnemyData.EnemyId.wagon_a, EnemyData.EnemyId.wagon_b, EnemyData.EnemyId.wagon_c,
            EnemyData.EnemyId.pickup_a, EnemyData.EnemyId.pickup_b, EnemyData.EnemyId.pickup_c,
            EnemyData.EnemyId.muscle_a, EnemyData.EnemyId.muscle_b, EnemyData.EnemyId.muscle_c,
            EnemyData.EnemyId.bus_a, EnemyData.EnemyId.bus_b, EnemyData.EnemyId.bus_c,
    };

    /**
     * The int argument indexes enemyIdList, so the list must hold that many ids. If carData has no
     * item for the id, bus_c data is used instead. Turret enemies get their EnemyData attached,
     * which turretSetup later looks for, so this consumer must run first.
     */
    final IndexedConsumer<GameObject> enemyTypeApplier = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject target, int carLevel) {
            EnemyData.EnemyId enemyType = enemyIdList.get(carLevel);
            EnemyData enemyData = carData.getItem(enemyType);
            if (enemyData == null) {
                enemyData = carData.getItem(EnemyData.EnemyId.bus_c);
            }

            target.mass = enemyData.mass * enemyMassScale;
            target.texture = enemyData.getTexture();
            assert target.texture != null : carLevel + " " + enemyData;

            target.texture2 = enemyData.getShadowTexture();

            // Front and side collision damage come from the same hit-data record; mass is
            // multiplied by the static enemyMassScale, which applies to all enemies.
            target.damage = carData.getEnemyHitData(enemyData).getData(EnemyHitData.DataType.FrontCollisionHit);
            target.sideDamage = carData.getEnemyHitData(enemyData).getData(EnemyHitData.DataType.SideCollisionHit);
            target.health.reset(enemyData.hitPoints);
            target.objectId = enemyData.texture.name();

            if (enemyData.turret) {
                target.attach(enemyData);
                target.addOverlapListener(ResetEventHandler.instance);
            }

            return false;
        }
    };

    /**
     * Acts only on objects that enemyTypeApplier gave an EnemyData attachment. It adds a
     * one-health turret child, sized to its texture, rotated 180, and centred on the car.
     * TurretBehavior on the parent drives it.
     */
    final IndexedConsumer<GameObject> turretSetup = new IndexedConsumer<GameObject>() {
        @Override
        public boolean accept(GameObject gameObject, int index) {
            EnemyData enemyData = gameObject.findAttachment(EnemyData.class);
            if (enemyData != null) {
                GameObject turret = GameObject.create();

                turret.type = ObjectType.EnemyTurret;
                turret.texture = Region.cars_enemy.enemyturret;
                assert turret.texture != null : index + " " + enemyData;
                turret.damage = carData.getEnemyHitData(enemyData).getData(EnemyHitData.DataType.WeaponHit);
                turret.health.reset(1);

                turret.objectId = turret.texture.id();
                turret.rotation = 180;
                textureSizeSetter.accept(turret, 0);

                gameObject.addChild(turret);
                turret.alignTo(gameObject, Align.CENTER);
                gameObject.attach(new TurretBehavior(turret));
            }
            return false;
        }
    };

    /**
     * If a overlaps target, a is moved just past target's far edge plus a random gap of 5 to 50.
     * With target at y 100 and height 80, and a roll of 20, a ends at y 200.
     */
    final Matcher<GameObject, GameObject> followMatcher = new Matcher<GameObject, GameObject>() {
        @Override
        public boolean matches(GameObject target, GameObject a) {
            if (Rect.overlaps(target.rect, a.rect)) {
                a.rect.setY(target.rect.getY() + target.rect.height);
                float y = a.rect.getY();
                int randomInt = MathUtils.randomInt(RandomApi.getRandom(), 5, 50);
                a.rect.setY(y + randomInt);
            }
            return false;
        }
    };

    /**
     * Reads rectComparator only when compare runs, so it does not matter that that field is
     * declared further down.
     */
    public Comparator<GameObject> objectComparator = new Comparator<GameObject>() {
        @Override
        public int compare(GameObject lhs, GameObject rhs) {
            return rectComparator.compare(lhs.rect, rhs.rect);
        }
    };

    public Comparator<Rect> rectComparator = new Comparator<Rect>() {
        @Override
        public int compare(Rect lhs, Rect rhs) {
            // When compareFloats yields -1, 0 or 1, the y result times 10 outweighs the x result,
            // so rects sort by y and x only breaks ties.
            return MathUtils.compareFloats(lhs.getY(), rhs.getY()) * 10 + MathUtils.compareFloats(lhs.getX(), rhs.getX());
        }
    };

    Point farPoint = new Point(2000);

    Point nearPoint = new Point(1000);

    @KeepClass
    public float speedCoefX = 0.75f;

    @KeepClass
    public float speedCoefY = 0.76f;

    @Deprecated
    SmoothingValue smoothing = new SmoothingValue();

    ArrayList<EnemyData.EnemyId> enemyIdList = new ArrayList<EnemyData.EnemyId>();

    ArrayList<RaceWorldData.Lanes> laneList = new ArrayList<RaceWorldData.Lanes>(5);

    public boolean enabled = false;

    public boolean eventActive;

    TextureAssetDescriptor[] barricadeTextures = {
            Region.road.barricade1, Region.road.barricade2, Region.road.barricade3};

    TextureAssetDescriptor[] warningTextures = {
            Region.road.warning1, Region.road.warning2, Region.road.warning3};

    /**
     * Half-width, in degrees, of the random spread added to a bonus's launch angle in createBonus.
     */
    int angleRange = 70;

    /**
     * Remaining cooldown per BonusType; pickBonus keys all score multipliers under score_2x.
     */
    ArrayMapFloat<BonusType> bonusTimers = new ArrayMapFloat<BonusType>(BonusType.class);

    /**
     * Returns {@code type} if it is not on cooldown and the roll against {@code chance} succeeds,
     * otherwise {@code fallback}. All score multipliers share one cooldown.
     */
    final BonusType pickBonus(float chance, BonusType type, BonusType fallback) {
        BonusType timerType;
        if (ArrayUtils.contains(type, statBonusApi.scoreBonuses)) {
            timerType = BonusType.score_2x;
        } else {
            timerType = type;
        }
        // The cooldown counts as over once the timer is zero or below. With chance 0.3 and a roll
        // of 0.2, the type is picked, and for magnet the timer is set to 5. A chance of 0 never
        // picks, even on a roll of 0.
        if (!(bonusTimers.get(timerType) > 0)) {
            float roll = CommonUtils.randomFloat(RandomApi.getRandom(), 0, 1);
            boolean picked = chance > 0 && chance >= roll;
            if (picked) {
                bonusTimers.put(timerType, timerType.skipTime);
            }
            if (picked) {
                fallback = type;
            }
        }
        return fallback;
    }

    /**
     * Returns null for a null type. Otherwise it builds a pickup centred on source: coins get
     * hitLimit 6 and other types 7, the launch speed is random between 300 and 350, and the bonus
     * dies on hitting the player or a magnet area. The box body is created before alignTo moves
     * the rect.
     */
    final GameObject createBonus(GameObject source, BonusType type) {
        GameObject bonus;
        if (type == null) {
            bonus = null;
        } else {
            bonus = GameObject.create();
            bonus.texture = type.texture;
            bonus.objectId = type.name();
            bonus.hitLimit = type != BonusType.coin && type != BonusType.coin_10 ? 7 : 6;
            ArrayUtils.forEachIndexed(textureSizeSetter, bonus);
            Linker.matches(componentClassSetter, ImageActor.class, bonus);
            Linker.matches(objectTypeSetter, ObjectType.Bonus, bonus);
            Linker.matches(velocityApplier, new Point(bonusOffset), bonus);
            Linker.matches(speedBounceSetter, new Point(CommonUtils.randomFloat(RandomApi.getRandom(), bonusSpeed, bonusSpeed + 50)), bonus);
            // random launch angle in radians
            float angle = 0.017453292f * (360 - MathUtils.randomInt(RandomApi.getRandom(), -angleRange, angleRange));
            Linker.matches(valueApplier, -angle, bonus);
            Linker.matches(speedBounceScaler, angle, bonus);
            bonus.addHitListener(OnHitThisObjDie.OnHitThisObjDie_Bonus_vs_Player);
            bonus.addHitListener(OnHitThisObjDie.OnHitThisObjDie_Bonus_vs_MagnetArea);
            bonus.addUpdateListener(VelocityMover.INSTANCE);
            bonus.addUpdateListener(SteeringBehavior.instance);
            ArrayUtils.forEachIndexed(bonusObjects, bonus);
            bonus.alignTo(source, Align.CENTER);
        }
        return bonus;
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        String startGameEvent = RaceApi.startGameEvent;
        String startRaceEvent = RaceApi.startRaceEvent;
        String gameOverEvent = RaceApi.gameOverEvent;

        assert notice.noticeId == startGameEvent || !notice.noticeId.equals(startGameEvent) : "Notice matching id must be the same instance it was created with";
        boolean clear = notice.noticeId == startGameEvent;
        if (!clear) {
            assert notice.noticeId == startRaceEvent || !notice.noticeId.equals(startRaceEvent) : "Notice matching id must be the same instance it was created with";
            clear = notice.noticeId == startRaceEvent;
            if (!clear) {
                assert notice.noticeId == gameOverEvent || !notice.noticeId.equals(gameOverEvent) : "Notice matching id must be the same instance it was created with";
                clear = notice.noticeId == gameOverEvent;
            }
        }
        if (clear) {
            enemyIdList.clear();
            enemyTypeWeights.clear();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        Box2dObj.clearPool();
        world.dispose();
    }

    /**
     * Positions target relative to the centre and rotation of src.
     */
    final Matcher<GameObject, GameObject> matrixPlacer = new Matcher<GameObject, GameObject>() {
        @Override
        public boolean matches(GameObject src, GameObject target) {
            int sh2 = src.rect.width / 2;
            int sv2 = src.rect.height / 2;

            tempMatrix.idt();

            float tarHwidt = target.rect.getWidth() / 2;

            if (target.type == ObjectType.EnemyBullet) {
                tempMatrix.translate(sh2 + src.rect.position.x, src.rect.position.y + sv2);
            } else {
                tempMatrix.translate(sh2 + src.getWorldX(), src.getWorldY() + sv2);
            }
            tempMatrix.rotate(src.getWorldRotation());
            tempMatrix.translate(-tarHwidt, sv2);

            target.rect.setLocation(tempMatrix.val[6], tempMatrix.val[7]);
            return false;
        }
    };

    final Matcher<Object, GameObject> noopMatcher = new Matcher<Object, GameObject>() {
        @Override
        public boolean matches(Object o, GameObject object) {
            return false;
        }
    };

    /**
     * Scratch matrix reused by matrixPlacer; it is reset with idt on every call.
     */
    Matrix3 tempMatrix = new Matrix3();

    /**
     * Subtracts deltaTime while the timer is positive and otherwise pins it to 0. A timer at 0.01
     * with delta 0.016 drops to -0.006, which pickBonus already treats as ready, and it becomes 0
     * on the next tick.
     */
    final Interpolator<BonusType> bonusTimeScaler = new Interpolator<BonusType>() {
        @Override
        public float interpolate(BonusType old, float deltaTime, float target) {
            return target > 0 ? (target - deltaTime) : 0;
        }
    };

    @Override
    public final void accept(float deltaTime) {
        // Zero velocity and position iterations mean the solver pushes no bodies apart;
        // beginContact callbacks still fire from the step's collision detection.
        world.step(deltaTime, 0, 0);

        bonusTimers.updateAll(deltaTime, bonusTimeScaler);
    }

    /**
     * The GameObject passed as rect becomes a 20x20 bullet child of src. Damage is read at index
     * carLevel - 1, floored at 0, so levels 0 and 1 both use the first entry and level 3 uses the
     * third.
     */
    final void setupPlayerBullet(PlayerApi.PlayerCar playerCar, GameObject src, GameObject rect, int carLevel, CarFireFilter filter) {
        rect.rotation = 0;
        rect.rect.setSize(20, 20);
        rect.attach(new TimedEffect().setTimer(smoothing).setFilter(filter));

        rect.texture = playerCar.getMainWeaponBulletTexture(false);
        rect.damage = carData.getPlayerCarData(playerCar.ordinal(), PlayerCarData.DataType.HitDamage).data[Math.max(0, carLevel - 1)];

        src.addChild(rect);
    }

    @Override
    public void setup() {
        // Zero gravity with sleeping disabled. This world must exist before bonusObjects or
        // areaObjects build any body.
        world = new World(new Vector2(0, 0), false);
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                GameObject dataA = (GameObject) contact.getFixtureA().getUserData();
                GameObject dataB = (GameObject) contact.getFixtureB().getUserData();
                dataA.notifyHit(dataB);
                dataB.notifyHit(dataA);
            }
            @Override public void endContact(Contact contact) {}
            @Override public void preSolve(Contact contact, com.badlogic.gdx.physics.box2d.Manifold oldManifold) {}
            @Override public void postSolve(Contact contact, com.badlogic.gdx.physics.box2d.ContactImpulse impulse) {}
        });
        this.componentRegistry = GameApplication.getService(ObjectTypeCache.class);
        ObjectTypeCache gameObjectObjectTypeCache = this.componentRegistry;
        // Each pooled GameObject gets a component pool from the registry when it is created; the
        // assert checks it had none before.
        ObjectPool<GameObject> objectPool = new ObjectPool<GameObject>(GameObject.class, new Supplier<GameObject>() {
            @Override
            public GameObject call() {
                GameObject gameObject = GameObject.create();
                assert gameObject.pool == null;
                gameObject.pool = componentRegistry.create(GameObject.class);
                return gameObject;
            }
        });

        // entries holds type/pool pairs; replace the pool if the type is already registered
        assert objectPool.type != null;
        int index = ArrayUtils.indexOfIdentity(gameObjectObjectTypeCache.entries, objectPool.type);
        if (index < 0) {
            gameObjectObjectTypeCache.entries = ArrayUtils.appendPair(gameObjectObjectTypeCache.entries, new Object[]{objectPool.type, objectPool});
        } else {
            Object[] objects = gameObjectObjectTypeCache.entries;
            // The pool sits in the slot right after its type, so index + 1 addresses it.
            index++;
            objects[index] = objectPool;
        }

        carData = GameApplication.getService(CarDataApi.class);

        raceApi = GameApplication.getService(RaceApi.class);
        statBonusApi = GameApplication.getService(RaceStatAndBonusApi.class);

        // Subscribes to RaceApi notices that consumeNotice handles, then adds this module to
        // RaceApi's updatables, whose per-frame calls into accept step the world.
        consumeEventsFor(RaceApi.class);
        raceApi.addUpdatable(this);
    }
}
