package com.cm.road.api;

import cm.common.gdx.android.GdxHost;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeProducer;

import com.cm.road.RoadActivity;
import com.cm.road.popup.O2DToastPopup;
import com.cm.road.screen.O2DSceneScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts RoadActivity, whose RoadGame and RegisterApisTask register the services; the screenClass start option sets
 * them up and opens a scene-less O2DSceneScreen (toasts need one; the Overlap2D scenes are not shipped, so its toast
 * popup is null: toasts are counted and queue). Records the notices fired as "id arg0".
 */
final class RoadServices {
	public static class ToastScreen extends O2DSceneScreen {
		static int toasts;

		@Override
		public O2DToastPopup getMessagePopup() {
			toasts++;
			return null;
		}

		@Override
		public void consumeNotice(Notice notice) {
			// the shop popups it would open on a shortage need the scene
		}
	}

	final GdxHost host;
	final List<String> notices = new ArrayList<>();

	RoadServices() {
		ToastScreen.toasts = 0;
		System.setProperty("screenClass", ToastScreen.class.getName());
		try {
			host = new GdxHost(RoadActivity.class, null);
			host.frames(1);
		} finally {
			System.clearProperty("screenClass");
		}
		NoticeConsumer recorder = new NoticeConsumer() {
			@Override
			public void consumeNotice(Notice n) {
				notices.add(n.noticeId + (n.args != null && n.args.length > 0 ? " " + n.args[0] : ""));
			}
		};
		for (Class<? extends NoticeProducer> c : List.of(PlayerApi.class, ShopApi.class, RaceApi.class, RaceStatAndBonusApi.class)) {
			get(c).addNoticeConsumer(recorder);
		}
	}

	static <T> T get(Class<T> type) {
		return GameApplication.getService(type);
	}

	void stop() {
		host.dispose();
	}
}
