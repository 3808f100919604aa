package com.cm.road.api;

import cm.common.serialization.Configurable;
import cm.common.serialization.StorableWrapper;

public enum AchievementApi$AchievementSave implements Configurable {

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

  long score;

  public long localScore;

  int level;

  private StorableWrapper<AchievementApi$AchievementSave> storage;

  private AchievementApi$AchievementSave(Class<?> clazz, String id, float[] tiers) {

    this.clazz = clazz;
    this.id = id;

    if (tiers != null) {
      values = new long[tiers.length];
      for (int i = 0, j = 0, length = tiers.length; i < length;) {
        // Even indices hold goals, odd indices rewards.
        values[j++] = (long) (tiers[i++] * 1000);
        values[j++] = (long) (tiers[i++] * 100);
      }
    }

    // -1 marks the level as not yet computed.
    level = -1;
  }

  /**
   * While a reward is pending, the tier just completed still counts as current, so its goal and
   * full progress stay shown.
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
    return id == null ? "" : AchievementApi.localizer.translate(id + "T");
  }

  public final String getDescription() {
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    // Keys are id + "G" + tier, e.g. TXT_A1_G1 for the first tier.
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
    // Progress is capped at 1 and reads 0 once all three levels are done.
    return this.getLevel() < 3 ? (float) Math.min((double) getScore() / this.getGoal(), 1) : 0;
  }

  public final String getPrice() {
    int level = this.getLevel() - (reward > 0 ? 1 : 0);
    return this.getLevel() == 3 ? "-" : String.valueOf(values[level * 2 + 1]);
  }

  public final long getRewardByLevel() {
    // Uses the uncorrected level, so in applyProgress it gives the reward of the tier just
    // reached.
    return values[getLevel() * 2 + 1];
  }

  public final long getReward() {
    return reward;
  }

  final void setReward(long v) {
    reward = v;
    put();
  }

  public final void consumeReward() {
    AchievementApi.logger.showToast("Reward " + reward + " Gems");
    PlayerApi$PlayerSave.PlayerGems.increaseInt((int) reward);
    // Clearing the reward lets applyProgress count again.
    setReward(0);
  }

  public final int getLevel() {
    if (level < 0) {
      // This is set before the loop because getScore calls back here through getPrevGoals; left at
      // -1 it would recurse without end.
      level = 0;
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
    this.storage = (StorableWrapper<AchievementApi$AchievementSave>) storage;
    get();
  }

  public final <T> T get() {
    // each value is a long, with the lower 8 bits holding the reward and the rest the score
    Long t = (Long) storage.get(this, clazz);
    // With nothing stored, score and reward keep their current values.
    if (t != null) {
      long v = t;
      reward = v & 0xff;
      score = v >> 8;
    }
    return (T) t;
  }

  public final void put() {
    long v = ((score << 8) + (reward & 0xff));
    storage.put(this, v);
  }

  public final void put(Object t) {
    // Writes the value as given, without score/reward packing; Version is stored this way.
    storage.put(this, t);
  }

}
