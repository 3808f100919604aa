/*
 * Shows the level-up popup for the player's new level and credits that level's reward. A level-up
 * bonus notice delivers a ResourceAmount, which consumeNotice stores. It labels the reward as gems
 * or coins and then fills in the level details. showLevelInfo, reached from that notice and from
 * refresh, writes a score bonus equal to the player level, fills up to two unlock rows for certain
 * levels and sets the level bar. The stored bonus is shared with the button handler, which credits
 * it on close or OK, and its added flag keeps a second press from paying again.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.cm.road.api.FtueApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.api.ResourceAmount;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.LevelUpPopupPaths;
import com.cm.road.gen.Scenes.LevelUpPopup;
import com.cm.road.screen.O2DSceneScreen;
import com.cm.road.spine.ui.LevelUpBar;

import java.io.PrintStream;

public class O2DLevelUpPopup extends O2DPopup<LevelUpPopup> {
    /**
     * The bar is built once per popup. refresh places it into the hNewLevel holder, and
     * showLevelInfo sets its value to the current level.
     */
    LevelUpBar levelUpPanel = ActorBuilders.actor(null, new LevelUpBar())
            .align(CreateHelper.Align.CENTER).build();
    /**
     * Holds the reward from the latest level-up notice. It stays null until one arrives, and until
     * then closing the popup grants nothing.
     */
    private ResourceAmount bonus;

    public O2DLevelUpPopup() {
        // Subscribes to RaceStatAndBonusApi notices so that consumeNotice receives
        // eventLevelUpBonus.
        consumeEventsFor(RaceStatAndBonusApi.class);
    }

    private void showLevelInfo() {
        int level = PlayerSave.PlayerLevel.getInt();
        // The percentage is the player level itself, so level 7 reads "7% Score Bonus".
        link(LevelUpPopupPaths.lBonus, O2DSceneScreen.setupCenterText, level + "% Score Bonus");
        // Both unlock rows are hidden first, so rows filled for an earlier level do not linger
        // when the popup is reused.
        find(LevelUpPopupPaths.hUnlocked1).setVisible(false);
        find(LevelUpPopupPaths.hUnlocked2).setVisible(false);
        FtueApi ftueApi = GameApplication.getService(FtueApi.class);
        // Slot 0 feeds the first unlock row and slot 1 the second, and a null slot leaves its row
        // hidden. Only level 10 fills both slots, and levels outside 4 to 8 and 10 fill neither.
        String[] unlocked = new String[2];
        switch (level) {
            case 4:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_DAILY");
                break;
            case 5:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_REVIVE");
                break;
            case 6:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_MISSIONS");
                break;
            case 7:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_CONSUMABLES");
                break;
            case 8:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_ROULETTE");
                break;
            case 10:
                unlocked[0] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_NEW_CAR");
                unlocked[1] = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_ACHIEVEMENTS");
                break;

        }
        if (unlocked[0] != null) {
            find(LevelUpPopupPaths.hUnlocked1).setVisible(true);
            link(LevelUpPopupPaths.hUnlocked1, O2DSceneScreen.setupCenterText, unlocked[0]);
        }
        if (unlocked[1] != null) {
            find(LevelUpPopupPaths.hUnlocked2).setVisible(true);
            link(LevelUpPopupPaths.hUnlocked2, O2DSceneScreen.setupCenterText, unlocked[1]);
        }
        levelUpPanel.setValue(level);
    }

    private void handleButton(LevelUpPopup btn) {
        // The base popup handling runs before the reward is credited.
        super.call(btn);
        switch (btn) {
            case bClose:
            case bOk:
                // grant the level-up reward only once
                if (bonus != null && !bonus.added) {
                    // Increases whichever save entry bonus.save names by the reward amount, for
                    // example PlayerGems by 5.
                    bonus.save.increaseInt(bonus.amount.getValue());
                    bonus.added = true;
                }
                break;
        }
    }

    @Override
    public void call(LevelUpPopup btn) {
        handleButton(btn);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RaceStatAndBonusApi.eventLevelUpBonus)) {
            // The first notice argument is cast to ResourceAmount, so a notice carrying anything
            // else throws ClassCastException here.
            bonus = (ResourceAmount) notice.args[0];
            PrintStream out = System.out;
            new StringBuilder("O2DLevelUpPopup.consumeNotice() ").append(bonus);
            // Only PlayerGems and PlayerMoney write the lReward label. Any other save key leaves
            // whatever text that label already held.
            switch (bonus.save) {
                case PlayerGems:
                    link(LevelUpPopupPaths.lReward, O2DSceneScreen.setupCenterText, bonus.amount.getValue() + " Gems");
                    break;
                case PlayerMoney:
                    link(LevelUpPopupPaths.lReward, O2DSceneScreen.setupCenterText, bonus.amount.getValue() + " Coins");
                    break;
            }
            // Runs after the bonus is stored, so the level rows and the reward label update
            // together.
            showLevelInfo();
        }
    }

    @Override
    public void refresh() {
        // Refreshing reads the player level again and places the level bar in its holder.
        showLevelInfo();
        place(LevelUpPopupPaths.hNewLevel, levelUpPanel);
    }
}
