/*
 * Leaderboard scroll group that sizes its children on setup and, on refresh, binds the player's
 * own row to two labels: a translated level caption with the level number, and the high score.
 * Both labels go through the screen's center-text setup.
 */
package com.cm.road.component;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.TranslationApi;
import com.cm.road.api.helpers.ScreenModelGroup;
import com.cm.road.gen.LeaderboardYouPaths;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DLeaderboardScrollComponent extends ScreenModelGroup<Scenes.LeaderboardScrollComponent, Object> implements SetupListener {
/**
 * Resolved when the instance is built, so the translation service must already be registered
 * before this group is created.
 */
TranslationApi translation = GameApplication.getService(TranslationApi.class);

@Override
public void setup() {
	ActorTree.fitChildren((Actor) this, (Group) this);
}

@Override
public void call(Actor actor, Scenes.LeaderboardScrollComponent function) {
	super.call(actor, function);
	switch (function) {
		default:
			break;
	}
}

@Override
public void refresh() {
	// Level 5 gives the text for TXT_LEVEL, a space, then "5".
	link(LeaderboardYouPaths.lLevel, O2DSceneScreen.setupCenterText, translation.translate("TXT_LEVEL") + " " + String.valueOf((Object) PlayerSave.PlayerLevel.get()));
	link(LeaderboardYouPaths.lPrice, O2DSceneScreen.setupCenterText, PlayerSave.PlayerHighScores.get());
}
}
