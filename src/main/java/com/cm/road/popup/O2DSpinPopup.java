package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.ToastApi;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.PathKey;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.SpinRollPaths;
import com.cm.road.gen.SpinRunPaths;
import com.cm.road.screen.O2DSceneScreen;

import java.util.Random;

@KeepClass
public class O2DSpinPopup extends O2DPopup<Scenes.SpinPopup> {

	private static final boolean LOGGING = false;
	private static final int ITEM_JACKPOT = 0;
	private static final int ITEM_GEMS = 1;
	private static final int ITEM_COIN = 2;
	private static final int ITEM_COINS = 3;
	private static final int ITEM_BOOST = 4;
	private static final int ITEM_RESURRECT = 5;
	private static final int ITEM_TIMEUP = 6;
	private static final int ITEM_KEYS = 7;
	private static final int ITEM_SCORE = 8;
	private static final int ITEM_KEY = 9;
	private static final int ITEM_MAX = 10;
	private static final float ROLL_TIME = 7.0f;
	private static final float ANIMATION_TIME = 1.0f;
	private static final int PRICE_FOR_ROLL = 3;

	private final int[] groupOrder = new int[] { ITEM_JACKPOT, ITEM_KEYS, ITEM_COINS, ITEM_GEMS, ITEM_RESURRECT, ITEM_TIMEUP, ITEM_SCORE, ITEM_KEY, ITEM_COIN,
			ITEM_BOOST };
	private static final String[] prizeMessage = { "Gems", "Gems", "Coins", "Coins", "Boost", "Resurrection", "Power Time", "Keys", "Score Multiplier",
			"Keys" };
	private static final int[] prizeCount = { 5000, 25, 250, 1500, 1, 1, 1, 50, 1, 2 };
	private final String[] itemsString = { "ITEM_JACKPOT", "ITEM_GEMS", "ITEM_COIN", "ITEM_COINS", "ITEM_BOOST", "ITEM_RESURRECT", "ITEM_TIMEUP", "ITEM_KEYS",
			"ITEM_SCORE", "ITEM_KEY" };

	private final PathKey[] prizeItems = { SpinRollPaths.iWinJackpot, SpinRollPaths.iWinGems, SpinRollPaths.iWinCoin, SpinRollPaths.iWinCoins,
			SpinRollPaths.iWinBoost, SpinRollPaths.iRevive, SpinRollPaths.iWinTime, SpinRollPaths.iWinKeys, SpinRollPaths.iWinScore, SpinRollPaths.iWinKey };
	private final float[] groupProbability = new float[] { 0.0003f, 0.1f, 0.3f, 0.6f };

	private Group aRoll;
	private CLabel lMoneyInfo;
	private CLabel lKeyInfo;
	private CLabel lPremInfo;
	private float currentAngle, angle;
	private int item;
	CImage prize;
	private float timer;
	private PlayerApi playerApi;
	private CLabel lPrice;
	private CImage iGemBtn;
	private CLabel lFree;
	private ToastApi messageApi;
	CCell bRunEnable;

	public O2DSpinPopup() {
		playerApi = GameApplication.getService(PlayerApi.class);
		messageApi = GameApplication.getService(ToastApi.class);
	}

	private void debug(String s) {
		if (LOGGING) {
			System.out.println(this.getClass().getSimpleName() + ": " + s);
		}
	}

	final void getPrize() {
		String prize = "You won " + (prizeCount[item] == 1 ? "" : prizeCount[item]) + " " + prizeMessage[item];

		switch (item) {
			case ITEM_JACKPOT:
			case ITEM_GEMS: {
				PlayerApi.PlayerSave.PlayerGems.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_COIN:
			case ITEM_COINS: {
				PlayerApi.PlayerSave.PlayerMoney.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_BOOST: {
				PlayerApi.PlayerSave.FreeBoost.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_RESURRECT: {
				PlayerApi.PlayerSave.FreeResurrect.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_TIMEUP: {
				PlayerApi.PlayerSave.FreeBonusMultiply.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_KEYS:
			case ITEM_KEY: {
				PlayerApi.PlayerSave.PlayerKeys.increaseInt(prizeCount[item]);
				break;
			}
			case ITEM_SCORE: {
				PlayerApi.PlayerSave.FreeScoreMultiply.increaseInt(prizeCount[item]);
				break;
			}
		}

		PlayerApi.PlayerSave.NextRoll.putInt(0);
		messageApi.showToast(prize);
	}

	private void init() {
		int nextRoll = PlayerApi.PlayerSave.NextRoll.getInt() - 1;
		Random random = new Random(System.currentTimeMillis());
		if (nextRoll < 0 || nextRoll >= ITEM_MAX) {
			// calculate probability
			float p[], gr;
			int i, index = 0;
			p = new float[groupProbability.length];
			for (i = 0, gr = 0; i < p.length; i++) {
				p[i] = gr + groupProbability[i];
				gr += groupProbability[i];
			}

			float range = gr * random.nextFloat();
			for (i = 0; i < p.length; i++) {
				if (p[i] > range) {
					break;
				}
			}
			if (i == p.length)
				i = p.length - 1;

			index = i == 0 ? i : (i * 3 - 2 + random.nextInt(3));
			item = groupOrder[index];
		} else
			item = nextRoll;

		currentAngle %= 360;// change angle

		angle = -36f * item;
		angle -= (7 + random.nextInt(3)) * 360;

		if (bRunEnable != null)
			bRunEnable.setVisible(true);

		PlayerApi.PlayerSave.NextRoll.putInt(item + 1);
	}

	private float startAnimationPositionX;
	private float startAnimationPositionY;

	private void showPrize(int item) {
		CImage icon = (CImage) find(prizeItems[item].getName());

		if (icon != null) {
			float iconWidth = icon.getWidth();
			float iconHeight = icon.getHeight();
			prize.clearActions();
			prize.setImage(icon.getDrawable());
			prize.setPosition(startAnimationPositionX - 0.5f * iconWidth, startAnimationPositionY - iconHeight);
			prize.setSize(iconWidth, iconHeight);
			prize.getColor().a = 1f;
			prize.setVisible(true);
			prize.toFront();

			float toX = prize.getCenterX() - 5.0f * iconWidth;
			float toY = prize.getCenterY() - 5.0f * iconHeight;
			float toSizeX = iconWidth * 10f;
			float toSizeY = iconHeight * 10f;
			MoveToAction move2center = Actions.moveTo(toX, toY, ANIMATION_TIME, null);
			SizeToAction sizeTo = Actions.action(SizeToAction.class);
			sizeTo.setWidth(toSizeX);
			sizeTo.setHeight(toSizeY);
			sizeTo.setDuration(ANIMATION_TIME);
			sizeTo.setInterpolation(null);
			AlphaAction fadeOut = Actions.alpha(0f, ANIMATION_TIME, null);
			ParallelAction sequence = Actions.action(ParallelAction.class);
			sequence.addAction(move2center);
			sequence.addAction(sizeTo);
			sequence.addAction(fadeOut);

			prize.addAction(Actions.sequence(sequence, Actions.run(new Runnable() {
				@Override
				public void run() {
					getPrize();
					if (bRunEnable != null)
						bRunEnable.setVisible(false);
					if (prize != null) {
						prize.unsetImage();
						prize.setVisible(false);
					}
				}
			})));
		}
	}

	private void updateRunButton() {
		int xF = PlayerApi.PlayerSave.FreeRoll.getInt();
		if (lFree != null) {
			lFree.setVisible(xF > 0);
			O2DSceneScreen.setupCenterText.accept(lFree, xF + "x FREE");
		}
		if (iGemBtn != null) {
			iGemBtn.setVisible(xF == 0);
		}
		if (lPrice != null) {
			lPrice.setVisible(xF == 0);
		}
	}

	@Override
	public void act(float delta) { // Rotate the wheel
		super.act(delta);
		if (angle != currentAngle) {
			timer += delta;
			final float timeRatio = Math.max(2 - timer * 2 / ROLL_TIME, 0.05f);
			currentAngle = Math.max(timeRatio * delta * (angle / ROLL_TIME) + currentAngle, angle);
			if (aRoll != null)
				aRoll.setRotation(currentAngle);

			if (angle == currentAngle) {
				timer = 0;
				showPrize(item);
			}
		}
	}

	@Override
	public void call(Scenes.SpinPopup action) {
		super.call(action);
		switch (action) {
		case bRun:
			if (bRunEnable == null || bRunEnable.isVisible())
				break;
			playerApi.buyRoll(PRICE_FOR_ROLL);
			break;
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.matchesId("EVENT_ROLL_PURCHASED")) {
			startGame();
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		updateGlobalComponents();
		currentAngle = 0;

		if (aRoll == null)
			aRoll = (Group) find(Scenes.SpinPopup.aRoll.name());
		if (aRoll != null)
			aRoll.setOrigin(1); // centre alignment

		Actor bRun = find(Scenes.SpinPopup.bRun.name());
		if (bRun != null) {
			bRunEnable = (CCell) ActorBuilders.actor(this, new CCell()).build();
			if (bRunEnable != null) {
				bRunEnable.setColor(0.6f, 0.6f, 0.6f, 0.5f);
				bRunEnable.setPosition(bRun.getX(), bRun.getY());
				bRunEnable.setSize(bRun.getWidth(), bRun.getHeight());
				bRunEnable.setVisible(false);
			}
		}

		if (prize == null) {
			prize = (CImage) ActorBuilders.image((ActorHolder) this).build();
			prize.setVisible(false);
			CImage icon = (CImage) find(prizeItems[0]);

			Actor actor = icon;
			if (actor != null) {
				startAnimationPositionX = icon.getCenterX();
				startAnimationPositionY = icon.getY() + icon.getHeight();

				while (true) {
					Group parent = actor.getParent();
					if (parent == null)
						break;
					actor = parent;
					startAnimationPositionX += parent.getX();
					startAnimationPositionY += parent.getY();
				}
			}
		}

		if (lFree == null)
			lFree = (CLabel) find(Scenes.SpinPopup.lFree.name());
		if (iGemBtn == null)
			iGemBtn = (CImage) find(SpinRunPaths.iGemBtn);
		if(lPrice == null)
			lPrice = (CLabel) find(SpinRunPaths.lPrice);
		updateRunButton();
		updateGlobalComponents();
	}

	public void startGame() {
		updateRunButton();
		init();
	}
}
