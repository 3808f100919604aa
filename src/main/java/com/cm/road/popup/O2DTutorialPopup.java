/*
 * Tutorial popup that shows a translated message balloon beside a girl figure for certain tutorial
 * steps. show() adds the tap-to-close listener only on steps 13 and 15, disables the back button,
 * looks up the scene actors and then calls refresh(). refresh() picks the text for the current
 * ftueApi.step and hides the placeholder when no text applies. Otherwise it fills the label and
 * positions the placeholder through the shared ftueApi.position, then resets horizontal offsets
 * and scales.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.api.FtueApi;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.TutorialMessagePaths;
import com.cm.road.gen.TutorialPopupPaths;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DTutorialPopup extends O2DPopup<Scenes.TutorialPopup> {
	private static final float GIRL_X = 382f, GIRL_X_REV = 15f,
			BALLOON_X = 15f, BALLOON_X_REV = 326f,
			MESSAGE_X = 10f, MESSAGE_X_REV = 34f;

	private Actor placeHolder, girl, balloon;
	private CLabel message;
	/**
	 * A single instance is kept so show() can add and later remove the same listener object.
	 */
	private EventListener listener = new O2DTutorialPopup$1(this);

	private FtueApi ftueApi = GameApplication.getService(FtueApi.class);

	@Override
	public void call(Scenes.TutorialPopup param) {
		super.call(param);
		switch (param) {
		default:
			break;
		}
	}

	@Override
	public void refresh() {
		// placeHolder is assigned only in show(), so calls before the first show() do nothing.
		if (placeHolder != null) {
			String messageText;
			switch (ftueApi.step) {
			case 0:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_WELCOME");
				break;
			case 8:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_UPGRADE_MAIN");
				break;
			case 11:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_UPGRADE_RACE");
				break;
			case 12:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_DAILY_MAIN");
				break;
			case 13:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_DAILY_DETAILED");
				break;
			case 14:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_MISSIONS_MAIN");
				break;
			case 15:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_MISSIONS_DETAILED");
				break;
			case 16:
				messageText = ftueApi.ftueView.translate("TXT_FTUE_UNLOCK_NEW_CAR");
				break;
			default:
				messageText = null;
				break;
			}
			// Steps without a case, for example step 9, hide the whole placeholder.
			if (messageText == null) {
				placeHolder.setVisible(false);
			} else {
				placeHolder.setVisible(true);
				O2DSceneScreen.setupCenterText.accept(message, messageText);
				switch (ftueApi.step) {
				case 12:
					// Step 12 places the balloon 50 units higher than the other steps (990 instead
					// of 940).
					ftueApi.position.set(BALLOON_X, 990);
					break;
				default:
					ftueApi.position.set(BALLOON_X, 940);
					break;
				}
				ActorTree.setPosition(placeHolder, ftueApi.position.x,
						ftueApi.position.y);
			}
			FtueApi.isTutorialSkipped();
			// This runs after setPosition and even when hidden, so x always ends up as BALLOON_X
			// times BUILD_SCALE.
			placeHolder.setX(BALLOON_X * ScreenHelper.BUILD_SCALE);
			balloon.setScaleX(1);
			message.setX(MESSAGE_X * ScreenHelper.BUILD_SCALE);
			girl.setX(GIRL_X * ScreenHelper.BUILD_SCALE);
			girl.setScaleX(1);
		}
	}

	@Override
	public boolean remove() {
		popupBG.remove();
		return super.remove();
	}

	@Override
	public void show() {
		super.show();
		if (ftueApi.isStep(15)
				|| ftueApi.isStep(13)) {
			addListener(listener);
		} else {
			removeListener(listener);
		}
		backButtonDisabled = true;
		// Lookups must come before refresh(), which reads these fields.
		placeHolder = find(TutorialMessagePaths.getPaths());
		girl = find(TutorialPopupPaths.iGirl);
		balloon = find(TutorialMessagePaths.iBalloon);
		message = (CLabel) find(TutorialMessagePaths.lMessage);
		refresh();
	}
}
