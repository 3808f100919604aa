/*
 * Tracks six tiered achievements, stores their progress and pays out pending gem rewards. setup
 * loads a packed value for each achievement from storage and subscribes to race, stat and player
 * notices. consumeNotice acts only after the level-10 check passes and while a race is in
 * progress, and it turns score, distance, destroy and bonus notices into applyProgress calls.
 * applyProgress raises an achievement's score up to its current tier goal. When the goal is
 * reached it sets a reward, which blocks further progress until consumeReward pays it out. The
 * AchievementSave constants hold this state, derive level, goal and display strings from it, and
 * pack score and reward into one stored long.
 */
package com.cm.road.api;

import cm.common.serialization.Configurable;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Service;
import cm.common.gdx.notice.Notice;
import cm.common.serialization.EnumStorage;
import cm.common.serialization.StorableWrapper;
import cm.common.serialization.SyncWrappers;

import com.cm.road.api.helpers.RaceFrameVars;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

public class AchievementApi extends BaseModule implements Service {

  /**
   * Flat (goal, reward) pairs for three tiers. The enum constructor multiplies goals by 1000 and
   * rewards by 100, so 100, .1f becomes a goal of 100000 and a reward of 10.
   */
  static final float[] professionalDriverTiers = {100, .1f, 1000, .25f, 10000, 1};

  static final float[] roadWarriorTiers = {25, .1f, 125, .25f, 1000, 1};

  static final float[] globetrotterTiers = {1000, .1f, 7000, .25f, 70000, 1};

  static final float[] collectorTiers = {50, .1f, 250, .25f, 2000, 1};

  static final float[] defensiveDrivingTiers = {12.5f, .1f, 50, .25f, 250, 1};

  static final float[] filmCriticTiers = {0.015f, .05f, .075f, .1f, .25f, .25f};

  private FtueApi soundApi;

  private RaceApi raceApi;

  private RaceStatAndBonusApi raceStatApi;

  /**
   * Static so the enum constants can translate titles and descriptions without an instance;
   * assigned in setup.
   */
  static TranslationApi localizer;

  /**
   * Static for the same enum access; shows the completion and reward toasts.
   */
  static ToastApi logger;

  private StorableWrapper<AchievementApi.AchievementSave> saveStorage;

  /**
   * Last whole distance credited to Globetrotter. It is reset to 0 when the distance counter goes
   * down.
   */
  private float previousStatValue = 0;

  @Override
  public void setup() {
    soundApi = GameApplication.getService(FtueApi.class);
    logger = GameApplication.getService(ToastApi.class);
    raceApi = GameApplication.getService(RaceApi.class);
    raceStatApi = GameApplication.getService(RaceStatAndBonusApi.class);
    localizer = GameApplication.getService(TranslationApi.class);
    saveStorage =
        GameApplication.getService(StorageManager.class).register(
            SyncWrappers.wrap(new EnumStorage<AchievementApi.AchievementSave>("debugLogApi.bin",
                "STORAGE_KEY_PLACEHOLDER")), true);
    // Binds every constant to the wrapper and loads its stored value. This must happen before the
    // version read and the puts below.
    EnumStorage.setupAll(saveStorage, AchievementApi.AchievementSave.values());

    // A missing version reads as 0 and marks a first run. The version is then written as 1, and
    // each achievement stores its initial packed value, with score 0 and reward 0.
    long version = saveStorage.getOrDefault(AchievementApi.AchievementSave.Version, 0L);
    if (version == 0) {
      AchievementApi.AchievementSave.Version.put(1L);
      AchievementApi.AchievementSave.ProfessionalDriver.put();
      AchievementApi.AchievementSave.RoadWarior.put();
      AchievementApi.AchievementSave.Globetrotter.put();
      AchievementApi.AchievementSave.TheCollector.put();
      AchievementApi.AchievementSave.DefensiveDriving.put();
      AchievementApi.AchievementSave.FilmCritic.put();
    }

    // Registers for notices from the stat, race and player modules, which consumeNotice then
    // receives.
    consumeEventsFor(RaceStatAndBonusApi.class, RaceApi.class, PlayerApi.class);
  }

  /**
   * Rewards are never negative, so the sum is positive only when at least one of the six
   * achievements holds an unpaid reward.
   */
  public static boolean hasAnyReward() {
    return AchievementApi.AchievementSave.ProfessionalDriver.getReward()
        + AchievementApi.AchievementSave.DefensiveDriving.getReward()
        + AchievementApi.AchievementSave.FilmCritic.getReward()
        + AchievementApi.AchievementSave.Globetrotter.getReward()
        + AchievementApi.AchievementSave.RoadWarior.getReward()
        + AchievementApi.AchievementSave.TheCollector.getReward() > 0;
  }

  @Override
  public void consumeNotice(Notice notice) {
    super.consumeNotice(notice);

    if (FtueApi.isLevel10Reached()) {
      if (raceApi.frameVars.gameState == RaceFrameVars.GameState.raceInProgress) {
        if (notice.matchesId(RaceStatAndBonusApi.eventScoreUpdated)) {
          // A non-global update, so the increment is kept in localScore rather than persisted.
          applyProgress(AchievementApi.AchievementSave.ProfessionalDriver,
              (Integer) notice.args[0], false);
          float t = raceStatApi.scoreState.distance;
          // A smaller distance than the last one credited means the counter restarted, so counting
          // starts again from zero.
          if (t < previousStatValue) {
            previousStatValue = 0;
          }
          if (t != previousStatValue) {
            // For example, previous 10 and t 12.7 give diff 2 and previous 12; a step of less than
            // one unit gives diff 0.
            int diff = (int) (t - previousStatValue);
            previousStatValue += diff;
            // Only whole units are counted; the leftover fraction stays for later updates.
            applyProgress(AchievementApi.AchievementSave.Globetrotter, diff, true);
          }
        } else if (notice.matchesId(RaceApi.objectDestroyEvent)) {
          GameObject owner = (GameObject) notice.args[0];
          // Only destroyed enemies with a non-null owner count for RoadWarior; destroyed missiles
          // and barricades count for DefensiveDriving.
          if (owner.type == ObjectType.Enemy && owner.owner != null) {
            applyProgress(AchievementApi.AchievementSave.RoadWarior, 1, true);
          } else if (owner.type == ObjectType.EnemyMissile || owner.type == ObjectType.Barricade) {
            applyProgress(AchievementApi.AchievementSave.DefensiveDriving, 1, true);
          }
        } else if (notice.matchesId(RaceStatAndBonusApi.eventBonusCollected)) {
          RaceGenerationApi.BonusType type = (RaceGenerationApi.BonusType) notice.args[0];
          if (type == RaceGenerationApi.BonusType.coin
              || type == RaceGenerationApi.BonusType.coin_10) {
            // The increment comes from args[1] for both coin kinds.
            applyProgress(AchievementApi.AchievementSave.TheCollector, (Integer) notice.args[1],
                true);
          }
        } else if (notice.matchesId(RaceApi.startRaceEvent)) {
          // Restarts the per-race ProfessionalDriver progress held in localScore.
          AchievementApi.AchievementSave.ProfessionalDriver.localScore = 0;
        }
      }
    }
  }

  /**
   * Global progress is added to score and persisted at once. Non-global progress stays in
   * localScore until the goal is reached, and then the goal amount is added to score.
   */
  private static void applyProgress(AchievementApi.AchievementSave save, int incr,
      boolean global) {

    // Nothing changes while a reward is unpaid or after all three tiers are done.
    if (save.getReward() == 0 && save.getLevel() < 3) {

      // getScore is measured from the start of the current tier, so previousScore and goal share
      // the same base.
      long previousScore = save.getScore();
      if (!global) {
        previousScore += save.localScore;
      }

      long newScore = previousScore + incr;
      long goal = save.getGoal();

      // The clamp keeps progress from spilling into the next tier. For example, RoadWarior with
      // goal 25000, score 24999 and incr 5 gives newScore 25000, sets reward 10 and adds only 1 to
      // score.
      newScore = Math.min(newScore, goal);
      if (newScore == goal) {
        save.setReward(save.getRewardByLevel());
        logger.showToast("Achievement Completed!");
        if (!global) {
          save.score += goal;
          // Invalidates the cached level so getLevel recomputes it from the new score.
          save.level = -1;
          save.put();
        }
      }

      if (global) {
        // Adds only the clamped delta.
        save.score += newScore - previousScore;
        save.level = -1;
        save.put();
      } else {
        save.localScore += incr;
      }
    }
  }

/**
 * Persistent state for each achievement, plus Version. Version is stored as a raw long through
 * put(Object), while the achievements use the packed score and reward.
 */
public enum AchievementSave implements Configurable {

  Version(Long.class, null, null),

  // tuples are arrays of (score, reward)
  ProfessionalDriver(Long.class, "TXT_A1_", AchievementApi.professionalDriverTiers),

  RoadWarior(Long.class, "TXT_A2_", AchievementApi.roadWarriorTiers),

  Globetrotter(Long.class, "TXT_A3_", AchievementApi.globetrotterTiers),

  TheCollector(Long.class, "TXT_A4_", AchievementApi.collectorTiers),

  DefensiveDriving(Long.class, "TXT_A5_", AchievementApi.defensiveDrivingTiers),

  FilmCritic(Long.class, "TXT_A6_", AchievementApi.filmCriticTiers),;

  private Class clazz;

  private String id;

  private long[] values;

  private long reward;

  /**
   * Total score across all tiers, in scaled units; stored in the upper bits of the packed value.
   */
  long score;

  /**
   * Per-race progress for non-global updates. It is not part of the packed value, so it is never
   * persisted.
   */
  public long localScore;

  /**
   * Cached count of completed tiers, from 0 to 3; -1 means it is recomputed on the next getLevel.
   */
  int level;

  private StorableWrapper<AchievementSave> storage;

  private AchievementSave(Class<?> clazz, String id, float[] tiers) {

    this.clazz = clazz;
    this.id = id;

    if (tiers != null) {
      values = new long[tiers.length];
      // Reads the tiers two at a time, so the array must have even length.
      for (int i = 0, j = 0, length = tiers.length; i < length;) {
        values[j++] = (long) (tiers[i++] * 1000);
        values[j++] = (long) (tiers[i++] * 100);
      }
    }

    level = -1;
  }

  /**
   * Sums the goals of the tiers before the current one. While a reward is pending, the
   * just-completed tier still counts as current. For example, RoadWarior at level 1 with no reward
   * gives 25000.
   */
  public final long getPrevGoals() {
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    int ret = 0;
    for (int i = 0; i < level; i++) {
      ret += values[i * 2];
    }
    return ret;
  }

  public final String getTitle() {
    // The title key is id plus "T", e.g. "TXT_A2_T"; Version has no id and gets an empty title.
    return id == null ? "" : AchievementApi.localizer.translate(id + "T");
  }

  public final String getDescription() {
    // For example, the first tier of RoadWarior reads key "TXT_A2_G1".
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    return getLevel() == 3 ? "Achievement Completed!" : AchievementApi.localizer.translate(id
        + "G" + (level + 1));
  }

  public final long getGoal() {
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    return values[level * 2];
  }

  public final long getScore() {
    return score - getPrevGoals();
  }

  public final float getPercent() {
    // For example, score 12500 against goal 25000 gives 0.5; a completed achievement reports 0.
    return this.getLevel() < 3 ? (float) Math.min((double) getScore() / this.getGoal(), 1) : 0;
  }

  public final String getPrice() {
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    return this.getLevel() == 3 ? "-" : String.valueOf(values[level * 2 + 1]);
  }

  public final long getRewardByLevel() {
    // Returns the reward of the tier at the current level. applyProgress calls this before
    // invalidating level, so it gets the reward of the tier just finished; for RoadWarior at level
    // 0 that is values[1], 10.
    return values[getLevel() * 2 + 1];
  }

  public final long getReward() {
    return reward;
  }

  /**
   * Persists at once through put, which also rewrites the current score.
   */
  final void setReward(long v) {
    reward = v;
    put();
  }

  /**
   * Moves the pending reward into the player's gems and clears it, which lets applyProgress
   * resume. The cached level is kept, so from then on getPrevGoals includes the finished tier.
   */
  public final void consumeReward() {
    AchievementApi.logger.showToast("Reward " + reward + " Gems");
    PlayerApi.PlayerSave.PlayerGems.increaseInt((int) reward);
    setReward(0);
  }

  public final int getLevel() {
    if (level < 0) {
      level = 0;
      // Visits only the goal entries and counts the tiers whose goal getScore reaches. Because
      // level is set to 0 before the loop, the nested getLevel call made through getScore and
      // getPrevGoals returns the running count instead of recursing.
      for (int i = 0, length = values.length; i < length; i++, i++) {
        if (getScore() >= values[i]) {
          level++;
        }
      }
    }
    return level;
  }

  @Override
  public final Class getClazz() {
    return clazz;
  }

  @Override
  public final void setup(StorableWrapper<? extends Configurable> storage) {
    // Loads the stored value right after binding, so score and reward reflect storage before any
    // other call.
    this.storage = (StorableWrapper<AchievementSave>) storage;
    get();
  }

  public final <T> T get() {
    // each value is a long, with the lower 8 bits holding the reward and the rest the score
    Long t = (Long) storage.get(this, clazz);
    // A missing entry leaves score and reward unchanged.
    if (t != null) {
      long v = t;
      reward = v & 0xff;
      // For example, stored 76810 decodes to reward 10 (76810 & 0xff) and score 300 (76810 >> 8).
      score = v >> 8;
    }
    return (T) t;
  }

  public final void put() {
    // For example, score 300 and reward 10 pack to 76810; the largest tier reward, 100, fits in 8
    // bits.
    long v = ((score << 8) + (reward & 0xff));
    storage.put(this, v);
  }

  public final void put(Object t) {
    // Writes t as given, without packing; setup uses this form for Version.
    storage.put(this, t);
  }

}
}
