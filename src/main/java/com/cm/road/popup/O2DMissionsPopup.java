/*
 * Shows the three goals of the current mission with animated progress bars. When every goal is
 * done, or a skip has loaded new goals, it moves to the next mission and swipes the old goal rows
 * off to the left while the next rows slide in from the right. act drives a small state machine.
 * update or updateMissionGoal starts a fill, the fill leads to the swipe, and the last slide-out's
 * callback sets the prepare step, which refreshes the incoming rows and runs a second fill back to
 * idle. setup must run before update or act, because it resolves the services and caches every row
 * actor and starting X position. Completion gems are granted at most once per mission number.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.cm.road.UiHelper;
import com.cm.road.api.FtueApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.ToastApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes.MissionsPopup;

/*
 This class holds and displays mission data
 */
@KeepClass
public class O2DMissionsPopup extends O2DPopup<MissionsPopup> {
    /**
     * These mode values pick the row set and animation. GOALS_ANIMATION uses the current (a) rows,
     * and both hidden modes use the incoming (h) rows, with HIDDEN_GOALS_NO_ANIMATION never
     * animating.
     */
    private static final int GOALS_ANIMATION = 0;
    private static final int HIDDEN_GOALS_ANIMATION = 2;
    private static final int HIDDEN_GOALS_NO_ANIMATION = 1;
    /**
     * These are column indices into the five-element arrays that aActors and hActors hold for each
     * row.
     */
    private static final int iBg = 0;
    private static final int hBgComplete = 1;
    private static final int lText = 2;
    private static final int hComplete = 3;
    private static final int missionIcon = 4;
    CLabel lMissionName;
    CLabel lMissionReward;
    private static final float ANIMATION_SPEED = 1f;
    private static final float LABEL_ANIMATION_SPEED = 1f;
    /**
     * Animation states run UNKNOWN (idle), then FILL, SWIPE, PREPARE_ANIMATION2, FILL_ANIMATION2
     * and back to UNKNOWN.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_FILL_ANIMATION = 1;
    private static final int STATE_SWIPE_ANIMATION = 2;
    private static final int STATE_PREPARE_ANIMATION2 = 3;
    private static final int STATE_FILL_ANIMATION2 = 4;

    MissionGoalTracker missionsApi;
    private FtueApi ftueApi;
    int state = STATE_UNKNOWN;
    // animation timer
    private float timer = 0;

    /**
     * Holds one five-actor array per row, indexed by the column constants above.
     */
    private Actor[][] aActors;
    /**
     * Stores the X position of each current row as found in setup, which restore puts back.
     */
    private float[] aCoordinates;

    // These all refer to the same visual elements: the a* instances show the current goals
    // and the h* instances show the next goals, which slide in once the current ones are done.
    private Group[] aMissionGoal;
    private ShaderClipCImage[] aProgressBar;
    private Actor[][] hActors;
    private float[] hCoordinates;
    private Group[] hMissionGoal;
    private ShaderClipCImage[] hProgressBar;
    private ScreenApi screenApi;

    private O2DSkipMissionPopup skipMissionPopup;
    private ToastApi messageApi;
    // Mission number whose completion gems were already granted.
    private int rewardedMission = -1;

    /**
     * Slide delays are staggered by index/3 seconds, giving 0, 0.33 and 0.67 s, and each slide
     * takes 1 s. Row 2 therefore finishes last, at about 1.67 s, and only its callback moves the
     * machine to PREPARE_ANIMATION2.
     */
    private void addAnimation(final int index) {
        Group aGoal = aMissionGoal[index];
        Group hGoal = hMissionGoal[index];


        final float x = aGoal.getX();
        final float y = aGoal.getY();
        final float maxx = ScreenHelper.BUILD_SCREEN_WIDTH * ScreenHelper.BUILD_SCALE;

        aGoal.addAction(Actions.sequence(Actions.delay(ANIMATION_SPEED * index / 3), Actions.moveTo(-maxx, y, ANIMATION_SPEED, null), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (index == 2) {
                    state = STATE_PREPARE_ANIMATION2;
                }

            }
        })));
        hGoal.setVisible(true);
        // Each incoming row starts one scaled screen width to the right of the current row and
        // slides into that row's place.
        hGoal.setPosition(x + maxx, y);
        hGoal.addAction(Actions.sequence(Actions.delay(ANIMATION_SPEED * index / 3), Actions.moveTo(x, y, ANIMATION_SPEED, null)));
    }

    /**
     * Cancels running actions and resets X positions and opacity, so update can be called in the
     * middle of an animation and still start from the layout captured in setup. Only X is reset,
     * and Y is left alone.
     */
    private void restore() {
        state = STATE_UNKNOWN;
        timer = 0;
        for (int i = 0; i < 3; i++) {
            Group aGoal = aMissionGoal[i];
            Group hGoal = hMissionGoal[i];
            if (aGoal != null) {
                aGoal.clearActions();
                aGoal.setX(aCoordinates[i]);
            }
            if (hGoal != null) {
                hGoal.clearActions();
                hGoal.setX(hCoordinates[i]);
            }
            aActors[i][iBg].getColor().a = 1;
            aActors[i][iBg].clearActions();
            aActors[i][hBgComplete].getColor().a = 1;
            aActors[i][hBgComplete].clearActions();
            aActors[i][hComplete].getColor().a = 1;
            aActors[i][hComplete].clearActions();

            hActors[i][iBg].getColor().a = 1;
            hActors[i][iBg].clearActions();
            hActors[i][hBgComplete].getColor().a = 1;
            hActors[i][hBgComplete].clearActions();
            hActors[i][hComplete].getColor().a = 1;
            hActors[i][hComplete].clearActions();
        }
        lMissionName.clearActions();
        lMissionName.getColor().a = 1;
        lMissionReward.clearActions();
        lMissionReward.getColor().a = 1;
    }

    private void showTutorial() {
    }


    private void updateMissionGoal(int index, int mode) {
        // Modes other than GOALS_ANIMATION work on the incoming row set and its progress bars.
        final Actor[] holder = mode == GOALS_ANIMATION ? aActors[index] : hActors[index];

        final ShaderClipCImage[] bars = mode == GOALS_ANIMATION ? aProgressBar : hProgressBar;

        float prevProgress = missionsApi.getGoalProgress(0, index);
        float progress = missionsApi.getProgress(index);
        boolean completed = missionsApi.isGoalComplete(index);
        TextureAssetDescriptor region = missionsApi.getGoalRegion(index);

        CImage cMissionType = (CImage) holder[missionIcon];
        if (region != null && cMissionType != null) {
            float width = cMissionType.getWidth();
            float height = cMissionType.getHeight();
            // The width and height are restored after the image is set, so a new icon texture
            // cannot resize the slot.
            cMissionType.setImage(region);
            cMissionType.setSize(width, height);
        }
        // When progress changed and animation is allowed, a finished goal cross-fades from its
        // plain background to the completed overlays over one second.
        if (prevProgress != progress && (mode != HIDDEN_GOALS_NO_ANIMATION)) {
            if (completed) {
                holder[iBg].addAction(Actions.alpha(0, ANIMATION_SPEED, null));
                holder[hBgComplete].getColor().a = 0;
                holder[hBgComplete].setVisible(true);
                holder[hBgComplete].addAction(Actions.alpha(1, ANIMATION_SPEED, null));
                holder[hComplete].getColor().a = 0;
                holder[hComplete].setVisible(true);
                holder[hComplete].addAction(Actions.alpha(1, ANIMATION_SPEED, null));
            } else {
                holder[iBg].setVisible(true);
                holder[hBgComplete].setVisible(false);
                holder[hComplete].setVisible(false);
            }


            // The fill starts only when the machine is idle, so a sequence already running is not
            // cut short.
            if (state == STATE_UNKNOWN) {
                state = STATE_FILL_ANIMATION;
            }
        } else {
            holder[iBg].setVisible(!completed);
            holder[hBgComplete].setVisible(completed);
            holder[hComplete].setVisible(completed);
        }
        // The bar begins at the previous progress. For example, 0.25 gives a YStart of 0.75
        // against a YEnd of 1, and act then animates it toward the current progress.
        bars[index].setYStart(1 - prevProgress);
        bars[index].setYEnd(1);
        UiHelper.setLabelText((CLabel) holder[lText], missionsApi.getGoalDescription(index));

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        switch (state) {
            case STATE_FILL_ANIMATION:
            case STATE_FILL_ANIMATION2:

                // The timer is clamped at 1, so the equality check below is eventually met
                // exactly. At a delta of 0.016 that takes about 63 frames.
                timer = Math.min(timer + delta * LABEL_ANIMATION_SPEED, 1);

                if (timer <= 1) {
                    ShaderClipCImage[] bars = state == STATE_FILL_ANIMATION ? aProgressBar : hProgressBar;
                    for (int i = 0; i < 3; i++) {
                        float prevProgress = missionsApi.getGoalProgress(0, i);
                        float progress = missionsApi.getProgress(i);
                        // This interpolates linearly, so a previous value of 0.2, a current value
                        // of 0.6 and a timer of 0.5 give 0.4, which is a YStart of 0.6.
                        float val = prevProgress + (progress - prevProgress) * timer;
                        bars[i].setYStart(1 - val);
                    }
                }
                // A first fill hands over to the swipe check, and the second fill, on the incoming
                // rows, ends the sequence.
                if (timer == 1) {
                    if (state == STATE_FILL_ANIMATION) {
                        state = STATE_SWIPE_ANIMATION;
                    } else {
                        state = STATE_UNKNOWN;
                    }
                    timer = 0;
                }
                break;
            case STATE_SWIPE_ANIMATION:
                // If the mission is neither complete nor skipped, this branch is skipped and the
                // machine simply returns to idle.
                if (missionsApi.isAllComplete() || missionsApi.goalsLoaded) {
                    // advance to the next mission, if there is one
                    missionsApi.goalsLoaded = false;
                    // When no further mission loads, missionNumber and the saved goals stay as
                    // they are, but the rows are still refreshed and swiped.
                    missionsApi.noMission = !missionsApi.loadMission(missionsApi.missionNumber + 1);
                    if (!missionsApi.noMission) {
                        missionsApi.missionNumber++;
                        PlayerSave.CurrentMission.putInt(missionsApi.missionNumber);
                        for (int i = 0; i < 3; i++) {
                            // The new mission starts with each goal's saved and in-memory progress
                            // at zero before both save sets are written.
                            missionsApi.goalSaves[i].putInt(0);
                            missionsApi.goals[i].current = 0;
                        }
                        missionsApi.saveGoals(0);
                        missionsApi.saveGoals(1);
                        missionsApi.restoreProgress();
                    }
                    // The incoming rows are filled without animation before they slide in, so they
                    // arrive already showing the new goals.
                    for (int i = 0; i < 3; i++) {
                        updateMissionGoal(i, HIDDEN_GOALS_NO_ANIMATION);
                        addAnimation(i);
                    }

                    // Each label fades out for one second, swaps its text while invisible, then
                    // fades back in.
                    lMissionName.addAction(Actions.sequence(Actions.alpha(0, LABEL_ANIMATION_SPEED, null), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            UiHelper.setLabelText(lMissionName, missionsApi.getTitle());
                        }
                    }), Actions.alpha(1, LABEL_ANIMATION_SPEED, null)));
                    lMissionReward.addAction(Actions.sequence(Actions.alpha(0, LABEL_ANIMATION_SPEED, null), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            UiHelper.setLabelText(lMissionReward, missionsApi.getRewardLabel());
                        }
                    }), Actions.alpha(1, LABEL_ANIMATION_SPEED, null)));
                }
                // The machine idles until row 2's slide-out callback sets PREPARE_ANIMATION2.
                state = STATE_UNKNOWN;
                break;

            case STATE_PREPARE_ANIMATION2:
                // Runs after the swap. Any goal whose progress now differs gets its fade and bar
                // start, and the second fill animates the incoming bars.
                for (int i = 0; i < 3; i++) {
                    updateMissionGoal(i, HIDDEN_GOALS_ANIMATION);
                }
                state = STATE_FILL_ANIMATION2;
                break;
        }
    }

    @Override
    public void call(MissionsPopup bid) {
        super.call(bid);
        switch (bid) {
            case bSkip:
                // The skip popup opens only when one was supplied and it is not already showing.
                // It is refreshed before it is shown.
                if (skipMissionPopup != null && !screenApi.isPopupShown(skipMissionPopup)) {
                    skipMissionPopup.refresh();
                    screenApi.showPopup(skipMissionPopup);
                }
                break;
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId("EVENT_MISSION_SKIPPED")) {
            // Flagging the goals as loaded makes update go straight to the swipe and skip the
            // completion gem reward.
            missionsApi.goalsLoaded = true;
            update();
        }
    }


    @Override
    public void hide() {
        // Both goal save sets are written before the popup closes.
        missionsApi.saveGoals(0);
        missionsApi.saveGoals(1);
        super.hide();
    }

    public void setup(O2DSkipMissionPopup skipMissionPopup) {
        this.missionsApi = GameApplication.getService(MissionGoalTracker.class);
        this.messageApi = GameApplication.getService(ToastApi.class);
        this.ftueApi = GameApplication.getService(FtueApi.class);
        this.screenApi = GameApplication.getService(ScreenApi.class);
        this.skipMissionPopup = skipMissionPopup;
        aMissionGoal = new Group[3];
        aProgressBar = new ShaderClipCImage[3];
        aCoordinates = new float[3];
        hMissionGoal = new Group[3];
        hProgressBar = new ShaderClipCImage[3];
        hCoordinates = new float[3];
        aActors = new Actor[3][5];
        hActors = new Actor[3][5];
        for (int i = 0; i < 3; i++) {
            // Expects children named aMissionGoal1 to aMissionGoal3 and hMissionGoal1 to
            // hMissionGoal3, each holding the named parts plus a "buttonblue" icon.
            Group aGoal = (Group) ActorLookup.findChild(this, "aMissionGoal" + (i + 1));

            aMissionGoal[i] = aGoal;
            aCoordinates[i] = aGoal.getX();
            aActors[i][iBg] = ActorLookup.findChild(aGoal, MissionsPopup.iBg.getText());
            aActors[i][hBgComplete] = ActorLookup.findChild(aGoal, MissionsPopup.hBgComplete.getText());
            aActors[i][lText] = ActorLookup.findChild(aGoal, MissionsPopup.lText.getText());
            aActors[i][hComplete] = ActorLookup.findChild(aGoal, MissionsPopup.hComplete.getText());
            aActors[i][missionIcon] = ActorLookup.findChild(aGoal, "buttonblue");
            aProgressBar[i] = UiHelper.createProgressImage(aGoal);

            Group hGoal = (Group) ActorLookup.findChild(this, "hMissionGoal" + (i + 1));

            hMissionGoal[i] = hGoal;
            hCoordinates[i] = hGoal.getX();
            hActors[i][iBg] = ActorLookup.findChild(hGoal, MissionsPopup.iBg.getText());
            hActors[i][hBgComplete] = ActorLookup.findChild(hGoal, MissionsPopup.hBgComplete.getText());
            hActors[i][lText] = ActorLookup.findChild(hGoal, MissionsPopup.lText.getText());
            hActors[i][hComplete] = ActorLookup.findChild(hGoal, MissionsPopup.hComplete.getText());
            hActors[i][missionIcon] = ActorLookup.findChild(hGoal, "buttonblue");
            hProgressBar[i] = UiHelper.createProgressImage(hGoal);

        }
        lMissionName = (CLabel) ActorLookup.findChild(this, MissionsPopup.lMissionName.getText());
        lMissionReward = (CLabel) ActorLookup.findChild(this, MissionsPopup.lMissionReward.getText());
        // Subscribes to PlayerApi notices so that consumeNotice receives them.
        consumeEventsFor(PlayerApi.class);
    }

    public void update() {
        // restore runs first so that leftover actions or positions from an earlier run cannot mix
        // with the new state.
        restore();
        missionsApi.reset();
        UiHelper.setLabelText(lMissionName, missionsApi.getTitle());
        UiHelper.setLabelText(lMissionReward, missionsApi.getRewardLabel());
        for (int i = 0; i < 3; i++) {
            updateMissionGoal(i, GOALS_ANIMATION);
        }
        if (missionsApi.isAllComplete() || missionsApi.goalsLoaded) {
            // If a row change already started a fill, the fill finishes first and then leads to
            // the swipe through its own transition.
            if (state == STATE_UNKNOWN) {
                state = STATE_SWIPE_ANIMATION;
            }
            // rewardedMission lives only in memory, so one popup instance pays each mission number
            // once. The gem count is the mission level, so level 1 shows "Reward 1 Gem" and level
            // 3 shows "Reward 3 Gems".
            if (!missionsApi.goalsLoaded && rewardedMission != missionsApi.missionNumber) {
                rewardedMission = missionsApi.missionNumber;
                int reward = missionsApi.getLevel();
                String message = "Reward " + reward + " Gem" + (reward > 1 ? "s" : "");
                messageApi.showToast(message);
                PlayerSave.PlayerGems.increaseInt(missionsApi.getLevel());
            }
        }
        showTutorial();
    }
}
