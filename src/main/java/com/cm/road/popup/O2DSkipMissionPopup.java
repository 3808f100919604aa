package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.util.reflect.KeepClass;

import com.cm.road.api.MissionGoalTracker;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.SkipMissionSkipPaths;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DSkipMissionPopup extends O2DPopup<Scenes.SkipMissionPopup> {

	private MissionGoalTracker missionsApi = GameApplication.getService(MissionGoalTracker.class);
	private PlayerApi playerApi = GameApplication.getService(PlayerApi.class);

	@Override
	public void call(Scenes.SkipMissionPopup action) {
		super.call(action);
		switch (action) {
		case bSkip:
			hide();
			playerApi.skipMission(missionsApi.getRewardAmount());
			break;
		}
	}

	@Override
	public void refresh() {
		link(SkipMissionSkipPaths.lPrice, O2DSceneScreen.setupCenterText, Integer.valueOf(missionsApi.getRewardAmount()));
	}

}
