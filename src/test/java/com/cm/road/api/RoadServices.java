package com.cm.road.api;

import cm.common.analytics.AbstractAnalytics;
import cm.common.analytics.debug.LogAnalytics;
import cm.common.gdx.android.GdxHost;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game's services on the Android host in RoadGame's order (without screens, assets and
 * payments) and records the notices they fire as "id arg0".
 */
final class RoadServices {
	final GdxHost host;
	final List<String> notices = new ArrayList<>();

	RoadServices() {
		host = new GdxHost(() -> {
			GameApplication.registerService(AbstractAnalytics.class, new LogAnalytics());
			GameApplication.registerInstance(new StorageManager());
			GameApplication.registerInstance(new RandomApi());
			GameApplication.registerInstance(new RaceStatAndBonusApi());
			GameApplication.registerInstance(new CarDataApi());
			GameApplication.registerInstance(new RaceGenerationApi());
			GameApplication.registerInstance(new PlayerApi());
			GameApplication.registerInstance(new ShopApi());
			GameApplication.registerInstance(new DailyChallengeApi());
			GameApplication.registerInstance(new KeysGenerationApi());
			GameApplication.registerInstance(new MissionGoalTracker());
			GameApplication.registerInstance(new ToastApi());
			GameApplication.registerInstance(new TranslationApi());
			GameApplication.registerInstance(new FtueApi());
			GameApplication.registerInstance(new AchievementApi());
			GameApplication.registerInstance(new RaceApi());
		});
		GameApplication.setupServices();
		NoticeConsumer recorder = new NoticeConsumer() {
			@Override
			public void consumeNotice(Notice n) {
				notices.add(n.noticeId + (n.args != null && n.args.length > 0 ? " " + n.args[0] : ""));
			}
		};
		for (Class<? extends cm.common.gdx.notice.NoticeProducer> c : List.of(PlayerApi.class, ShopApi.class, RaceApi.class, RaceStatAndBonusApi.class)) {
			GameApplication.getService(c).addNoticeConsumer(recorder);
		}
	}

	static <T> T get(Class<T> type) {
		return GameApplication.getService(type);
	}

	void stop() {
		host.dispose();
	}
}
