/*
 * Shows daily-challenge progress across five day slots: collected stars, background stars for the
 * ones still missing up to the current day, check marks for finished days, and status and
 * countdown labels. setup() caches five of each actor by numbered scene names, together with the
 * stars' original X positions. update() pays out any pending daily reward, refreshes the labels,
 * and re-lays the stars and marks from a restored baseline. While the popup is shown, act()
 * refreshes the countdown about once per second, and a player-data notice for DailyCurrentDay
 * triggers update().
 */
package com.cm.road.popup;

import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.DailyChallengeApi;
import com.cm.road.api.FtueApi;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DDailyPopup extends O2DPopup<Scenes.DailyPopup> implements SetupListener {

    private static final float ANIMATION_TIME = 1f;
    private static final float UPDATE_TIMER = 1f;

    private DailyChallengeApi dailyApi;
    private FtueApi ftueApi;

    private Actor[] stars;
    private Actor[] starsBg;
    private Actor[] marks;
    private Actor[] days;

    private CLabel lStatus;
    private CLabel lNext;

    /**
     * starsPosition holds each star's original X. bgStarsOffset is the fixed gap between a star
     * and its background, so the two can be moved together.
     */
    private float[] starsPosition;
    private float bgStarsOffset;

    private float updateTimer = 0f;

    /**
     * Set by update() when a reward was pending. showMarks() uses it to fade in the newest mark
     * and then clears it.
     */
    private boolean justRewarded = false;

    @Override
    public void setup() {
        dailyApi = GameApplication.getService(DailyChallengeApi.class);
        ftueApi = GameApplication.getService(FtueApi.class);

        // Subscribes to PlayerApi events so consumeNotice() receives the player data updates.
        consumeEventsFor(PlayerApi.class);

        starsPosition = new float[5];
        stars = new Actor[5];
        starsBg = new Actor[5];
        marks = new Actor[5];
        days = new Actor[5];
        for (int i = 0; i < 5; i++) {
            int index = i + 1;
            stars[i] = ActorLookup.findChild(this, "hStar" + index);
            starsBg[i] = ActorLookup.findChild(this, "hStarBg" + index);
            marks[i] = ActorLookup.findChild(this, "hComplete" + index);
            days[i] = ActorLookup.findChild(this, "lDay" + index);

            // The star actors must exist, since their X positions are read here; the row is later
            // re-centred from these values.
            starsPosition[i] = stars[i].getX();
        }
        // Measured once from the first pair and applied to all five.
        bgStarsOffset = starsPosition[0] - starsBg[0].getX();

        lStatus = (CLabel) ActorLookup.findChild(this, Scenes.DailyPopup.lStatus.getText());
        lNext = (CLabel) ActorLookup.findChild(this, Scenes.DailyPopup.lNext.getText());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Subtracting rather than resetting keeps the cadence; e.g. 1.02 s accumulated leaves 0.02
        // s toward the next refresh.
        updateTimer += delta;
        if (updateTimer > UPDATE_TIMER) {
            updateTimer -= UPDATE_TIMER;
            UiHelper.setLabelText(lNext, getNextString());
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // Notices that arrive while the popup is not shown are ignored here.
        if (getState() == Popup.PopupState.SHOW) {
            if (notice.matchesId(PlayerApi.PLAYER_DATA_UPDATE_EVENT)) {
                Object type = notice.getArg(0);
                if (PlayerApi.PlayerSave.DailyCurrentDay == type) {
                    update();
                }
            }
        }
    }

    private void showStars() {
        int currentDay = DailyChallengeApi.getClampedDay();
        int stars = DailyChallengeApi.getStars();

        int i;
        float width, gap, pos, startX;

        int freeStars = dailyApi.starsPerDay[0];

        width = this.stars[0].getWidth();
        gap = starsPosition[1] - starsPosition[0] - width;
        // center the row of stars for the current day
        startX = (width * 5 + gap * (5 - 1) - (width * currentDay + gap * (currentDay - 1))) * 0.5f + starsPosition[0];
        pos = startX;
        for (i = 0; i < 5; ++i) {
            // Backgrounds mark stars still missing for today, i.e. indexes from the collected
            // count up to the clamped day.
            starsBg[i].setVisible(i >= stars && i < currentDay);
            starsBg[i].setX(pos - bgStarsOffset);
            this.stars[i].setVisible(i < stars);
            this.stars[i].setX(pos);

            // Stars from index starsPerDay[0] up to the collected count fade in over
            // ANIMATION_TIME while their backgrounds fade out.
            if (i >= freeStars && i < stars) {
                this.stars[i].getColor().a = 0;
                this.stars[i].addAction(Actions.alpha(1, ANIMATION_TIME, null));

                starsBg[i].setVisible(true);
                starsBg[i].addAction(Actions.alpha(0, ANIMATION_TIME, null));
            }
            pos += width + gap;
        }
        dailyApi.recordStars(0);
        dailyApi.recordStars(1);
    }

    private void showMarks() {
        // tomorrow is true when the stars collected differ from the clamped day, which leaves that
        // day's mark off; e.g. day 3 with 2 stars marks indexes 0 and 1.
        int currentCycleDays = Math.min(DailyChallengeApi.getCurrentDay(), 5);
        boolean tomorrow = DailyChallengeApi.getClampedDay() != DailyChallengeApi.getStars();

        for (int i = 0; i < 5; ++i) {
            if (i < currentCycleDays - (tomorrow ? 1 : 0)) {
                marks[i].setVisible(true);
                // Only the mark of the newest day animates, and only right after a reward.
                if (i == currentCycleDays - 1 && justRewarded) {
                    marks[i].getColor().a = 0f;
                    marks[i].addAction(Actions.alpha(1, ANIMATION_TIME, null));
                }
            }
        }
        justRewarded = false;
    }

    public void update() {
        // Resets positions, actions and alpha first, so repeated updates do not stack animations
        // or offsets.
        restore();

        justRewarded = DailyChallengeApi.hasDailyReward();

        if (justRewarded) {
            int reward = PlayerApi.PlayerSave.DailyReward.getInt();
            String rewardText = null;
            // 5 pays 5 gems and 100 to 400 pay that many coins; any other value pays nothing and
            // shows no toast.
            switch (reward) {
                case 5:
                    PlayerApi.PlayerSave.PlayerGems.increaseInt(5);
                    rewardText = "Reward 5 Gems";
                    break;
                case 100:
                case 200:
                case 300:
                case 400:
                    PlayerApi.PlayerSave.PlayerMoney.increaseInt(reward);
                    rewardText = "Reward " + reward + " Coins";
                    break;
                default:
                    break;
            }
            if (rewardText != null) {
                dailyApi.toastApi.showToast(rewardText);
            }
            // Reset after every pending reward, so the same reward is never paid twice.
            PlayerApi.PlayerSave.DailyReward.put(0);
        }

        UiHelper.setLabelText(lStatus, getStatusString());
        UiHelper.setLabelText(lNext, getNextString());

        showStars();
        showMarks();

        recolorCurrentDay();

        // Restarts the countdown so the next label refresh comes a full second after this one.
        updateTimer = 0f;

        showTutorial();
    }

    private void recolorCurrentDay() {
        // Indexes days with the clamped day minus one, so it expects a clamped day from 1 to 5.
        int currentDay = DailyChallengeApi.getClampedDay() - 1;
        days[currentDay].getColor().set(com.badlogic.gdx.graphics.Color.CYAN);
    }

    private void showTutorial() {
    }

    /**
     * Returns every slot to its setup() position at full alpha, with marks hidden and day labels
     * white.
     */
    private void restore() {
        for (int i = 0; i < 5; ++i) {
            starsBg[i].setX(starsPosition[i] - bgStarsOffset);
            starsBg[i].clearActions();
            starsBg[i].getColor().a = 1f;

            stars[i].setX(starsPosition[i]);
            stars[i].clearActions();
            stars[i].getColor().a = 1f;

            marks[i].clearActions();
            marks[i].setVisible(false);
            marks[i].getColor().a = 1f;

            days[i].getColor().set(com.badlogic.gdx.graphics.Color.WHITE);
        }
    }

    private String getStatusString() {
        int currentDay = DailyChallengeApi.getClampedDay();
        // E.g. "Collect 1 Star" or "Collect 3 Stars". The complete message uses the unclamped
        // current day.
        String status = DailyChallengeApi.isDayComplete() ?
                "Day " + DailyChallengeApi.getCurrentDay() + " Complete!" :
                "Collect " + currentDay + " Star" + (currentDay > 1 ? "s" : "");
        return status;
    }

    private String getNextString() {
        // After completion it names the following day, e.g. "Day 4 starts " followed by the
        // remaining-time text.
        String next = DailyChallengeApi.isDayComplete() ?
                "Day " + (DailyChallengeApi.getCurrentDay() + 1) + " starts " :
                "Time left ";
        next += dailyApi.getRemainingTimeText();
        return next;
    }
}
