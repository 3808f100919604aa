/*
 * Keeps the running race statistics (distance, kill count, kill and bonus score, coins) in a
 * LayoutSettings object, and keeps the seconds left on each timed bonus in a float map keyed by
 * BonusType. setup must run first: it looks up CarDataApi and RaceApi, subscribes to RaceApi
 * notices and registers this object with RaceApi as an updatable. While a race is in progress,
 * accept adds distance and counts every bonus timer down through bonusTicker. consumeNotice scores
 * destroyed enemies and helicopters with the active multiplier and hands collected bonus objects
 * to applyBonus. Game over pays the coins into player money, and game start resets the counters.
 */
package com.cm.road.api;

import cm.common.gdx.app.AppModule;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.util.FloatConsumer;
import cm.common.util.Interpolator;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import app.common.util.impl.ArrayMapFloat;
import app.common.util.impl.IntHolder;
import cm.common.util.b.CallTrace;
import cm.common.util.b.CommonUtils;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.RaceGenerationApi.BonusType;
import com.cm.road.api.helpers.LayoutSettings;
import com.cm.road.api.helpers.RaceFrameVars.GameState;
import com.cm.road.model.common.Health;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectSide;
import com.cm.road.model.common.objects.ObjectType;

import java.io.PrintStream;

public class RaceStatAndBonusApi extends BaseModule implements AppModule, FloatConsumer {
    /**
     * Each event id is this class's notice prefix plus a suffix, and listeners match notices on
     * these strings.
     */
    public static final String noticePrefix = NoticeProducer.getNoticePrefix(RaceStatAndBonusApi.class);
    public static final String eventScoreUpdated = noticePrefix + "EVENT_SCORE_UPDATED";
    public static final String eventBonusTimeEnd = noticePrefix + "EVENT_BONUS_TIME_END";
    public static final String eventLevelUpBonus = noticePrefix + "EVENT_LEVEL_UP_BONUS";
    public static final String eventBonusTimeStart = noticePrefix + "EVENT_BONUS_TIME_START";
    public static final String eventBonusCollected = noticePrefix + "EVENT_BONUS_COLLECTED";
    public static final String eventAddStartBonus = noticePrefix + "EVENT_ADD_START_BONUS";

    /**
     * reserved is a mutable field on an enum constant, so one value per bonus is shared by the
     * whole application.
     */
    public static enum StartBonus {
        boost(1), powerTime(5), doubleScore(10);

        private final IntHolder price;
        public int reserved;

        StartBonus(int price) {
            this.price = new IntHolder(price);
        }

        public final int getPrice() {
            return price.get();
        }
    }

    public static enum GemsLevelReward {
        Reward1(5, 0, 29), Reward2(10, 30, 54), Reward3(15, 55, 79), Reward4(20, 80, Integer.MAX_VALUE);

        public IntHolder gems;
        private IntHolder min, max;

        GemsLevelReward(int gems, int minLevel, int maxLevel) {
            this.gems = new IntHolder(gems);
            this.min = new IntHolder(minLevel);
            this.max = new IntHolder(maxLevel);
        }

        /**
         * Only levels divisible by 5 can earn a reward: level 35 passes the check and falls in
         * Reward2's 30–54 range, giving 10 gems, while level 36 returns null at once.
         */
        public static GemsLevelReward find(int playerLevel) {
            if (playerLevel % 5 == 0) {
                for (GemsLevelReward reward : values()) {
                    if (MathUtils.isIntInRange(playerLevel, reward.min.get(), reward.max.get())) {
                        return reward;
                    }
                }
            }
            return null;
        }
    }


    public CarDataApi carApi;

    private RaceApi raceApi;
    public LayoutSettings scoreState = new LayoutSettings();
    /**
     * A positive value means the bonus is active; a value of zero or below means it has run out or
     * was never set.
     */
    ArrayMapFloat<BonusType> bonusTimers = new ArrayMapFloat<RaceGenerationApi.BonusType>(BonusType.class);


    /**
     * scoreBonuses and scoreMultipliers are parallel arrays, so score_3x pairs with 3. The array
     * order also sets the progression used by pickBonusType.
     */
    BonusType[] scoreBonuses = {BonusType.score_2x, BonusType.score_3x, BonusType.score_4x, BonusType.score_5x};
    private IntHolder[] scoreMultipliers = IntHolder.fromValues(new int[]{2, 3, 4, 5});
    /**
     * Both multipliers start at 1 and are reset through IntHolder.resetAll on game over.
     */
    public IntHolder bonusMultiplier = new IntHolder(1);
    public IntHolder timeMultiplier = new IntHolder(1);


    @Override
    public void setup() {
        carApi = GameApplication.getService(CarDataApi.class);
        raceApi = GameApplication.getService(RaceApi.class);
        consumeEventsFor(RaceApi.class);
        // Registering with raceApi is how accept(delta) gets driven during the race.
        raceApi.addUpdatable(this);
    }


    /**
     * Durations are scaled by timeMultiplier first. The value that put returns is treated as the
     * time that was left, and it is added back on top, so a magnet with 3 s left that is picked up
     * again for 8 s ends with 11 s. The start notice fires only when the bonus was not already
     * running.
     */
    private void setupBonusTime(BonusType bonus, float value) {
        value = timeMultiplier.get() * value;
        float activeTime = bonusTimers.put(bonus, value);
        if (activeTime > 0) {
            bonusTimers.increment(bonus, activeTime);
        } else {
            fireNotice(eventBonusTimeStart, bonus);
        }
        PrintStream out = System.out;
        new StringBuilder("RaceStatAndBonusApi.setupBonusTime() ").append(bonus).append(" ").append(bonusTimers.get(bonus));
    }


    /**
     * Takes the first score bonus in array order whose timer is positive, and returns null when
     * none is running.
     */
    private BonusType findActiveBonus() {
        for (BonusType bonus : scoreBonuses) {
            if (bonusTimers.get(bonus) > 0) {
                return bonus;
            }
        }
        return null;
    }


    /**
     * With no score bonus active this yields score_2x. Otherwise ArrayUtils.nextAfter is asked for
     * the entry after the active one, with score_5x passed as the last element.
     */
    public final BonusType pickBonusType() {
        BonusType activeBonus = findActiveBonus();
        if (activeBonus == null) {
            return ArrayUtils.first(scoreBonuses);
        } else {
            return ArrayUtils.nextAfter(activeBonus, ArrayUtils.last(scoreBonuses), scoreBonuses);
        }
    }


    /* ========= _______________ LOGIC _______________ ========= */
    @Override
    public final void accept(float delta) {
        // Outside raceInProgress, neither distance nor bonus timers advance.
        if (raceApi.frameVars.gameState == GameState.raceInProgress) {
            // Distance grows per frame, not per second: a frameSpeed of 250 adds 2.5 each frame
            // whatever delta is.
            scoreState.distance += raceApi.frameSpeed / 100f;

            bonusTimers.updateAll(delta, bonusTicker);
        }
    }

    /**
     * Only positive timers count down. The end notice fires once, on the tick where the timer
     * crosses zero: at 0.01 s with delta 0.016 the timer becomes -0.006 and fires; on the next
     * tick it is no longer positive, so it neither changes nor fires again.
     */
    final Interpolator<BonusType> bonusTicker = new Interpolator<BonusType>() {
        @Override
        public float interpolate(BonusType bonusType, float delta, float value) {
            float remaining = value;
            if (value > 0) remaining = value - delta;
            // the timer has just run out during this tick
            if (value > 0 && remaining <= 0) {
                fireNotice(eventBonusTimeEnd, bonusType);
            }
            return remaining;
        }
    };

    /**
     * value is reported in the collected notice. Only coin and coin_10 set it, so timed bonuses
     * and the wrench report 0.
     */
    public final void applyBonus(final BonusType bonusType) {
        int value = 0;
        // With assertions disabled, a null still fails at the switch with a NullPointerException.
        assert bonusType != null;
        switch (bonusType) {
            case coin: {
                // Coin value scales with the double-coins level: at level 2, coin gives 2 and
                // coin_10 gives 20. coins are paid out as money at game over.
                value = PlayerApi.PlayerSave.BonusDoubleCoinsLevel.getInt() * 1;
                scoreState.coins += value;
                break;
            }
            case coin_10: {
                value = PlayerApi.PlayerSave.BonusDoubleCoinsLevel.getInt() * 10;
                scoreState.coins += value;
                break;
            }
            case magnet: {
                setupBonusTime(bonusType, carApi.getBonusDuration(PlayerApi.PlayerSave.BonusMagnetLevel));
                break;
            }

            case score_2x:
            case score_3x:
            case score_4x:
            case score_5x: {
                // Score bonuses are exclusive. The running score bonus's map entry is re-keyed to
                // the new type, and then setupBonusTime adds the new duration to the time carried
                // over.
                BonusType activeType = findActiveBonus();
                bonusTimers.replaceKey(activeType, bonusType);
                setupBonusTime(bonusType, carApi.getBonusDuration(PlayerApi.PlayerSave.BonusScoreLevel));
                break;
            }

            case wrench: {// +N% for max health
                Health health = raceApi.playerObject.health;
                // For the wrench, the value from getBonusDuration is used as a percentage of max
                // health: with maxHp 200 and a value of 25, 50 HP is restored.
                float repairHp = carApi.getBonusDuration(PlayerApi.PlayerSave.BonusWrenchLevel);
                float maxHpChange = health.maxHp * repairHp / 100;
                // The heal is applied as negative damage.
                raceApi.applyDamage(raceApi.playerObject, -maxHpChange, null);
                break;
            }
            case double_weapon: {
                setupBonusTime(bonusType, carApi.getBonusDuration(PlayerApi.PlayerSave.BonusDoubleWeaponLevel));
                break;
            }
            case boost: {
                setupBonusTime(bonusType, carApi.getBonusDuration(PlayerApi.PlayerSave.BonusBoostLevel));
                break;
            }
        }
        // This notice fires for every bonus type, including those the switch does not handle.
        fireNotice(eventBonusCollected, bonusType, value);
    }


    /* ========= _______________ EVENTS _______________ ========= */

    @Override
    public void consumeNotice(Notice notice) {
        // The base handling runs before this module's own notice checks.
        super.consumeNotice(notice);
        if (notice.matchesId(RaceApi.objectDestroyEvent)) {
            GameObject obj = (GameObject) notice.args[0];
            // calc score
            if (obj.initialType != null && obj.initialType.side == ObjectSide.Player) {// only player get scores
                boolean helicopter = obj.type == ObjectType.Helicopter;
                if (obj.type == ObjectType.Enemy || helicopter) {
                    scoreState.killCount++;
                    // A helicopter is worth a fixed 10. An enemy's score comes from its enemy
                    // data, looked up by objectId.
                    int score = (helicopter) ? 10 : carApi.getEnemyData(obj.objectId).score;

                    //multiplier
                    BonusType activeBonus = findActiveBonus();
                    // With no score bonus active, IntHolder.DEFAULT is used. Example: score_3x is
                    // active, bonusMultiplier is 2 and the enemy is worth 15, so the multiplier is
                    // 6 and the kill adds 90.
                    int scoreMultiplier = ArrayUtils.valueFor(activeBonus, IntHolder.DEFAULT, scoreBonuses, scoreMultipliers).get();
                    scoreMultiplier *= bonusMultiplier.get();

                    score *= scoreMultiplier;

                    int score2 = scoreState.killScore + score;
                    scoreState.killScore = score2;
                    // bonusScore is recomputed from the total kill score, not accumulated. With
                    // killScore 450 at player level 20 it is 90, and any fraction is truncated.
                    scoreState.bonusScore = (int) ((float) score2 * PlayerApi.PlayerSave.PlayerLevel.getInt() / 100);
                    int cx = (int) obj.getCenterX();
                    int cy = (int) obj.getCenterY();
                    fireNotice(eventScoreUpdated, score, scoreMultiplier, cx, cy);
                }
                // bonus
                if (obj.type == ObjectType.Bonus) {
                    // A bonus object's objectId must be the name of a BonusType constant.
                    applyBonus(CommonUtils.enumByName(BonusType.class, obj.objectId));
                }
            }
            if (obj.type == ObjectType.Player) {
                BonusType bonusType = BonusType.magnet;
                // When the player object is destroyed, the magnet timer is ticked by its own
                // remaining value. A magnet with 5 s left drops to 0 and fires its end notice,
                // while an inactive magnet stays unchanged.
                bonusTimers.put(bonusType, bonusTicker.interpolate(bonusType, bonusTimers.get(bonusType), bonusTimers.get(bonusType)));
            }

        } else if (notice.matchesId(RaceApi.gameOverEvent)) {
            // Game over must be handled once per race. The assertion message is the call trace
            // recorded at the previous finish.
            assert !scoreState.finished : scoreState.finishTrace;
            // coins collected during the race go to the player's money
            PlayerApi.PlayerSave.PlayerMoney.increaseInt(scoreState.coins);
            scoreState.finished = true;
            scoreState.finishTrace = CallTrace.create();
            bonusTimers.clear();

            IntHolder.resetAll(new IntHolder[]{timeMultiplier, bonusMultiplier});
        } else if (notice.matchesId(RaceApi.startGameEvent)) {
            GameApplication.getService(RaceGenerationApi.class);
            // Example: difficulty 1 gives BASE_SPEED 0.015, and difficulty 11 gives 0.025.
            // MAX_SPEED is always three times the base.
            int difficultyLevel = RaceGenerationApi.computeDifficultyLevel();

            float BASE_SPEED = 0.015F + (difficultyLevel - 1) / 1000f;
            float MAX_SPEED = BASE_SPEED * 3f;

            int maxCarValue = PlayerCar.values().length;
            // The selected car's ordinal is mapped from 0..car count onto BASE..MAX. Because the
            // range ends at the count rather than the last ordinal, no car reaches the upper end.
            float carSpeed = MathUtils.remapRange(((PlayerCar) PlayerApi.PlayerSave.PlayerSelectedCar.get()).ordinal(), 0, maxCarValue, BASE_SPEED, MAX_SPEED);
            scoreState.distanceScoreRate = carSpeed;

            scoreState.distance = 0;
            scoreState.killScore = 0;
            scoreState.coins = 0;
            scoreState.bonusScore = 0;
            scoreState.killCount = 0;
            // Clearing finished lets the game-over assertion pass again for the new race.
            scoreState.finished = false;
            bonusTimers.clear();
        }
    }
}
