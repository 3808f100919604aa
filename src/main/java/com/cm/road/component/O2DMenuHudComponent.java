/*
 * Bottom navigation bar for the main screen, with four page buttons (shop, garage, race, rating),
 * a moving indicator, three separators, two arrows, per-page captions, and short gem, gold and key
 * counters. setup(scene) must run first, because it looks up every actor the other methods use and
 * stores the screen. A touch on a button is passed to call by the actor's name, and call asks the
 * screen to scroll. setBottomBar then animates the bar to the layout that the two tables give for
 * the new page. The page field holds the selected page and starts at 2 (race), which matches the
 * caption that setup shows.
 */
package com.cm.road.component;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.ScreenModelGroup;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.SceneMainScreen;

@KeepClass
public class O2DMenuHudComponent extends ScreenModelGroup<Scenes.MenuHudComponent, Object> {
private static final float ANI_TIME = 0.2f;

// {shop, garage, race, rating}
private static final float[][] splitMap = new float[][]{
		{0, 300, 450, 600},
		{0, 150, 450, 600},
		{0, 150, 300, 600},
		{0, 150, 300, 450},
};

// {shop, garage, race, rating}
private static final float[][] buttonMap = new float[][]{
		{90, 315, 465, 615},
		{15, 240, 465, 615},
		{15, 165, 390, 615},
		{15, 165, 315, 540},
};

private SceneMainScreen scene;

private int page = 2;

private Actor indicator;
private Actor hUpgradeAvailable;
private CLabel lShortGemsInfo, lShortGoldInfo, lShortKeysInfo;
private Actor[] arrows, splits, buttons, labels;

private InputListener barButtonsListener = new InputListener() {
	@Override
	public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
		e.getListenerActor().setScale(0.9f);
		return true;
	}

	@Override
	public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
		e.getListenerActor().setScale(1);
		// Hit-tests the release point, so lifting the finger outside the button gives null and
		// nothing is dispatched. The hit actor's name must match a MenuHudComponent constant, or
		// valueOf throws IllegalArgumentException.
		Actor a = e.getListenerActor().hit(x, y, false);
		if (a != null) {
			call(a, Scenes.MenuHudComponent.valueOf(a.getName()));
		}
	}
};

@Override
public void call(Actor actor, Scenes.MenuHudComponent function) {
	super.call(actor, function);
	switch (function) {
		case bKeys:
			// The three counters all scroll to page 0 and pass a different second index (3, 2 or
			// 1), while the four bar buttons pass true as a third argument.
			scene.scrollToPage(0, 3);
			break;
		case bGold:
			scene.scrollToPage(0, 2);
			break;
		case bGems:
			scene.scrollToPage(0, 1);
			break;
		case iShop:
			scene.scrollToPage(0, 0, true);
			break;
		case iGarage:
			scene.scrollToPage(1, 0, true);
			break;
		case iRace:
			scene.scrollToPage(2, 0, true);
			break;
		case iRating:
			scene.scrollToPage(3, 0, true);
			break;
	}
}

/**
 * The indicator moves on every call, but everything else animates only when the page changes. The
 * indicator goes to the left edge of the selected slot, splitMap[p][p], so page 2 gives 300 times
 * BUILD_SCALE. The selected button rises to y 60 and the others settle at 20.
 */
public void setBottomBar(int pageIndex) {
	indicator.addAction(Actions.moveTo(splitMap[pageIndex][pageIndex] * ScreenHelper.BUILD_SCALE, 4.0f * ScreenHelper.BUILD_SCALE, ANI_TIME, null));
	if (page != pageIndex) {
		for (int i = 0; i < buttons.length; ++i) {
			buttons[i].clearActions();
			buttons[i].addAction(Actions.sequence(Actions.moveTo(buttonMap[pageIndex][i] * ScreenHelper.BUILD_SCALE, (i == pageIndex ? 60 : 20) * ScreenHelper.BUILD_SCALE, ANI_TIME, null)));
		}
		for (int i = 0; i < splits.length; ++i) {
			// Separator i sits 6 units left of slot i+1, so page 1 places them at 144, 444 and
			// 594.
			splits[i].addAction(Actions.moveTo((splitMap[pageIndex][i + 1] - 6) * ScreenHelper.BUILD_SCALE, 4.0f * ScreenHelper.BUILD_SCALE, ANI_TIME, null));
		}
		// Each arrow slides 50 units away, then jumps to 50 units beyond its target, then eases
		// back in. The left arrow lands at slot edge plus 32 and is hidden on page 0. The right
		// arrow lands at slot edge plus 242 and is hidden on page 3.
		arrows[0].addAction(Actions.sequence(
				Actions.moveBy(50 * ScreenHelper.BUILD_SCALE, 0.0f, 0.1f),
				pageIndex == 0 ? Actions.visible(false) : Actions.visible(true),
				Actions.moveTo((splitMap[pageIndex][pageIndex] + 32 + 50) * ScreenHelper.BUILD_SCALE, 60 * ScreenHelper.BUILD_SCALE, 0.0f, null),
				Actions.moveTo((splitMap[pageIndex][pageIndex] + 32) * ScreenHelper.BUILD_SCALE, 60 * ScreenHelper.BUILD_SCALE, 0.1f, Interpolation.exp5Out)
		));
		arrows[1].addAction(Actions.sequence(
				Actions.moveBy(-50 * ScreenHelper.BUILD_SCALE, 0.0f, 0.1f),
				pageIndex == 3 ? Actions.visible(false) : Actions.visible(true),
				Actions.moveTo((splitMap[pageIndex][pageIndex] + 242 - 50) * ScreenHelper.BUILD_SCALE, 60 * ScreenHelper.BUILD_SCALE, 0.0f, null),
				Actions.moveTo((splitMap[pageIndex][pageIndex] + 242) * ScreenHelper.BUILD_SCALE, 60 * ScreenHelper.BUILD_SCALE, 0.1f, Interpolation.exp5Out)
		));

		// The old caption fades out over 0.1s while the new one waits those 0.1s before it fades
		// in, so the two never overlap. The page field is updated only after the old index has
		// been used here.
		labels[page].addAction(Actions.sequence(Actions.alpha(0.0f, 0.1f, null), Actions.visible(false)));
		labels[pageIndex].addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), Actions.alpha(1.0f, 0.1f, null)));
		page = pageIndex;
	}
}

public void setIndicator(float offset) {
	// Clamps to 0..1 and maps to 0..450, where 450 is the last slot's left edge. For example,
	// offset 2/3 gives 300, the same spot setBottomBar uses for page 2.
	offset = Math.max(0, Math.min(1, offset));
	indicator.setX((450 * offset) * ScreenHelper.BUILD_SCALE);
}

public void setUpgradable(boolean visibility) {
	if (hUpgradeAvailable != null) {
		hUpgradeAvailable.setVisible(visibility);
	}
}

public void setup(SceneMainScreen scene) {
	this.scene = scene;
	setScale(ScreenHelper.NORMALIZED_SCALE);
	setX(RaceWorldData.leftOffset);

	lShortGemsInfo = (CLabel) find(Scenes.MenuHudComponent.lShortGemsInfo.getText());
	lShortGoldInfo = (CLabel) find(Scenes.MenuHudComponent.lShortGoldInfo.getText());
	lShortKeysInfo = (CLabel) find(Scenes.MenuHudComponent.lShortKeysInfo.getText());

	hUpgradeAvailable = find(Scenes.MenuHudComponent.hUpgradeAvailable.getText());
	// Disabled so this badge does not take the touches meant for the button under it.
	hUpgradeAvailable.setTouchable(Touchable.disabled);

	indicator = find(Scenes.MenuHudComponent.iScreenIndicator.getText());

	buttons = new Actor[4];
	buttons[0] = find(Scenes.MenuHudComponent.iShop.getText());
	buttons[1] = find(Scenes.MenuHudComponent.aGarageWithArrow.getText());
	buttons[2] = find(Scenes.MenuHudComponent.iRace.getText());
	buttons[3] = find(Scenes.MenuHudComponent.iRating.getText());
	// For garage, the listener goes on the inner iGarage actor rather than aGarageWithArrow. That
	// way the hit actor's name maps to the iGarage case in call.
	for (int i = 0; i < buttons.length; ++i) {
		if (i == 1) {
			Actor a = find(Scenes.MenuHudComponent.iGarage.getText());
			a.setTouchable(Touchable.enabled);
			a.addListener(barButtonsListener);
		} else {
			buttons[i].setTouchable(Touchable.enabled);
			buttons[i].addListener(barButtonsListener);
		}
	}

	splits = new Actor[3];
	splits[0] = find(Scenes.MenuHudComponent.iSplit1.getText());
	splits[1] = find(Scenes.MenuHudComponent.iSplit2.getText());
	splits[2] = find(Scenes.MenuHudComponent.iSplit3.getText());

	arrows = new Actor[2];
	arrows[0] = find(Scenes.MenuHudComponent.iLeftArr.getText());
	arrows[1] = find(Scenes.MenuHudComponent.iRightArr.getText());

	labels = new Actor[4];
	labels[0] = find(Scenes.MenuHudComponent.hLabelShop.getText());
	labels[1] = find(Scenes.MenuHudComponent.hLabelGarage.getText());
	labels[2] = find(Scenes.MenuHudComponent.hLabelRace.getText());
	labels[3] = find(Scenes.MenuHudComponent.hLabelRating.getText());
	// Starts at 1, so the shop caption keeps its scene state. Race is shown to match page = 2,
	// while garage and rating are only made transparent, ready for setBottomBar's alpha fade.
	for (int i = 1; i < labels.length; ++i) {
		if (i == 2) {
			labels[i].setVisible(true);
		} else {
			labels[i].getColor().a = 0;
		}
	}
}

public void updateLabel(PlayerSave s) {
	CLabel target = null;
	if (s == PlayerSave.PlayerGems) {
		target = lShortGemsInfo;
	} else if (s == PlayerSave.PlayerMoney) {
		target = lShortGoldInfo;
	} else if (s == PlayerSave.PlayerKeys) {
		// Fewer than 6 keys are left-aligned, and 6 or more are centered. Saves other than gems,
		// money and keys leave target null and change nothing.
		if (s.getInt() < 6) {
			lShortKeysInfo.setAlignment(CreateHelper.CAlign.LEFT);
		} else {
			lShortKeysInfo.setAlignment(CreateHelper.CAlign.CENTER);
		}
		target = lShortKeysInfo;
	}
	if (target != null) {
		UiHelper.setLabelText(target, s.get().toString());
	}
}

public void updateLabels() {
	updateLabel(PlayerSave.PlayerGems);
	updateLabel(PlayerSave.PlayerMoney);
	updateLabel(PlayerSave.PlayerKeys);
}
}
