/*
 * Lets the player pick up to three start bonuses (speed, timer, score) before a race and pays for
 * them when it starts. Selection state lives in the UI: a row is selected while its hDone actor is
 * visible, so setSelected writes it and isSelected, getReservedPrice and addBonus read it. setup
 * must run first to fill actors, freeItems and bonusPrice, and each setVisible(true) then clears
 * every row through init. Clicks reach setupSelection through call, and startGame charges each
 * selected row before starting the race.
 */
package com.cm.road.component;

import static com.cm.road.api.helpers.RaceFrameVars.GameState.gameStarted;

import cm.common.gdx.app.SetupListener;
import cm.common.gdx.app.GameApplication;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.api.RaceStatAndBonusApi.StartBonus;
import com.cm.road.api.helpers.ScreenModelGroup;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.StartGameScorePaths;
import com.cm.road.gen.StartGameScorePricePaths;
import com.cm.road.gen.StartGameSpeedPaths;
import com.cm.road.gen.StartGameSpeedPricePaths;
import com.cm.road.gen.StartGameStartPaths;
import com.cm.road.gen.StartGameTimerPaths;
import com.cm.road.gen.StartGameTimerPricePaths;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DStartGameComponent extends ScreenModelGroup<Scenes.StartGameComponent, Object> implements SetupListener
{
	/**
	 * Part indexes 0 to 5 choose a column of items and actors, while bSpeed, bTimer and bScore
	 * choose the row, so bTimer and hDone both being 1 never clash.
	 */
	private static final int hStar = 2;
	private static final int hDone = 1;
	private static final int lFree = 4;
	private static final int cPrice = 5;
	private static final int aButton = 0;
	private static final int bTimer = 1;
	private static final int bSpeed = 0;
	private static final int bScore = 2;
	private static final int iBg = 3;
	private static final int bonusMax = 3;
	private static final int itemsMax = 6;

	/**
	 * Row order must match bSpeed, bTimer and bScore, and column order must match the part
	 * indexes, since setup resolves actors[i][j] from items[i][j].
	 */
	private final String[][][] items = {{StartGameSpeedPaths.getPaths(), StartGameSpeedPaths.hDone.path,
										 StartGameSpeedPaths.hStar.path, StartGameSpeedPaths.iBg.path,
										 StartGameSpeedPaths.lFree.path, StartGameSpeedPricePaths.getPaths()},
										{StartGameTimerPaths.getPaths(), StartGameTimerPaths.hDone.path,
										 StartGameTimerPaths.hStar.path, StartGameTimerPaths.iBg.path,
										 StartGameTimerPaths.lFree.path, StartGameTimerPricePaths.getPaths()},
										{StartGameScorePaths.getPaths(), StartGameScorePaths.hDone.path,
										 StartGameScorePaths.hStar.path, StartGameScorePaths.iBg.path,
										 StartGameScorePaths.lFree.path, StartGameScorePricePaths.getPaths()}};
	private Actor[][] actors;
	private PlayerApi.PlayerSave[] freeItems = new PlayerApi.PlayerSave[bonusMax];
	private int[] bonusPrice = new int[bonusMax];

	RaceStatAndBonusApi bonusApi = GameApplication.getService(RaceStatAndBonusApi.class);
	RaceApi raceApi = GameApplication.getService(RaceApi.class);
	PlayerApi playerApi = GameApplication.getService(PlayerApi.class);

	/**
	 * Spends a free use if one remains, otherwise gems; if the gem deduction fails it returns
	 * before the notice and the effect, so that bonus is not applied.
	 */
	private void addBonus(int index)
	{
		if (!isSelected(index))
			return;
		StartBonus bonus = null;
		switch(index)
		{
			case bSpeed:
				bonus = StartBonus.boost;
				break;
			case bTimer:
				bonus = StartBonus.powerTime;
				break;
			case bScore:
				bonus = StartBonus.doubleScore;
				break;
		}
		RaceStatAndBonusApi bonusApi = this.bonusApi;
		PlayerSave freeBonus = freeItems[index];
		boolean isFree = freeBonus.getInt() > 0;
		if (isFree)
			freeBonus.decreaseInt(1);
		else if(!PlayerSave.PlayerGems.decreaseInt(bonus.getPrice()))
			return;

		bonusApi.fireNotice(RaceStatAndBonusApi.eventAddStartBonus, bonus);
		switch(bonus)
		{
			case boost:
				bonusApi.applyBonus(RaceGenerationApi.BonusType.boost);
				break;
			case powerTime:
				bonusApi.timeMultiplier.set(2);
				break;
			case doubleScore:
				bonusApi.bonusMultiplier.set(2);
				break;
		}
	}
	
	/**
	 * Sums the gem prices of the other selected rows, with rows that still have free uses counting
	 * 0. With speed and score selected and score having a free use, getReservedPrice(bTimer)
	 * equals bonusPrice[bSpeed].
	 */
	private int getReservedPrice(int index)
	{
		int price = 0;
		for(int i = 0; i < bonusMax; i++)
		{
			boolean isFree = freeItems[i].getInt() > 0;
			if (isSelected(i) && i != index)
				price += isFree ? 0 : bonusPrice[i]; 
		}
		
		return price;
	}

	private void init()
	{
		for(int i = 0; i < bonusMax; i++)
		{
			O2DSceneScreen.setupCenterText.accept((CLabel)actors[i][lFree], freeItems[i].getInt() + "x Free");
			setSelected(i, false);
		}
	}

	/**
	 * Requires gems for this row plus every other paid selection, so all selections stay
	 * affordable together when startGame charges them.
	 */
	private boolean isEnough(int index)
	{
		boolean isFree = freeItems[index].getInt() > 0;
		int price = (isFree ? 0 : bonusPrice[index]) + getReservedPrice(index);
		return PlayerSave.PlayerGems.isEnoughInt(price);
	}
	private boolean isSelected(int index)
	{
		return actors[index][hDone].isVisible();
	}
	/**
	 * An unselected row shows exactly one of the free label (when uses remain) or the price, and a
	 * selected row shows neither.
	 */
	private void setSelected(int index, boolean selected)
	{
		actors[index][hDone].setVisible(selected);
		actors[index][hStar].setVisible(selected);
		actors[index][cPrice].setVisible(false);
		actors[index][lFree].setVisible(false);

		if (!selected)
		{
			boolean isFree = freeItems[index].getInt() > 0;
			if (isFree)
				actors[index][lFree].setVisible(true);
			else
				actors[index][cPrice].setVisible(true);
		}
	}
	private void setupSelection(int index)
	{
		if(!isSelected(index))
		{
			if (isEnough(index))
				setSelected(index, true);
			else
				buyBonus(index);
		}
		else 
			setSelected(index, false);
	}

	/**
	 * Pausing makes call ignore clicks while paused stays true; the gems that other selections
	 * already reserve travel on the bonus to buyStartBonus.
	 */
	private void buyBonus(int index)
	{
		StartBonus bonus = null;
		switch(index)
		{
			case bSpeed:
				bonus = StartBonus.boost;
				break;
			case bTimer:
				bonus = StartBonus.powerTime;
				break;
			case bScore:
				bonus = StartBonus.doubleScore;
				break;
		}
		raceApi.paused = true;
		bonus.reserved = getReservedPrice(index);
		playerApi.buyStartBonus(bonus);
	}
	/**
	 * Clicks act only while the race is unpaused and in gameStarted, though super.call always
	 * runs.
	 */
	@Override
	public void call(Actor source, Scenes.StartGameComponent e)
	{
		super.call(source, e);
		if (!raceApi.paused && raceApi.frameVars.gameState == gameStarted)
		{
			
			switch(e)
			{
				case bStart:
					startGame();
					break;
				case bSpeed:
					setupSelection(bSpeed);
					break;
				case bTimer:
					setupSelection(bTimer);
					break;
				case bScore:
					setupSelection(bScore);
					break;
				default:break;
			}
		}
	}

	@Override
	public void setVisible(boolean visible)
	{
		if(visible)
			init();
		super.setVisible(visible);
	}

	@Override
	public void setup()
	{
		actors = new Actor[bonusMax][itemsMax];
		for(int i = 0; i < bonusMax; i++)
		{
			for(int j = 0; j < itemsMax; j++)
			{
				actors[i][j] = find(items[i][j]);
			}
		}
		
		freeItems[bSpeed] = PlayerSave.FreeBoost;
		freeItems[bTimer] = PlayerSave.FreeBonusMultiply;
		freeItems[bScore] = PlayerSave.FreeScoreMultiply;
		
		bonusPrice[bSpeed] = StartBonus.boost.getPrice();
		bonusPrice[bTimer] = StartBonus.powerTime.getPrice();
		bonusPrice[bScore] = StartBonus.doubleScore.getPrice();
		// Aligns all bonus groups at the highest current Y plus 20 (Y values 100, 120 and 110 all
		// become 140) and lowers the start button by 20.
		float maxY = 0;
		for(int i = 0; i < bonusMax; i++)
		{
			actors[i][iBg].setVisible(true);
			if (maxY < actors[i][aButton].getY())
				maxY = actors[i][aButton].getY();
		}
		float buttonSpaceY = 10;
		float y = maxY + 2 * buttonSpaceY;
		for(int i = 0; i < bonusMax; i++)
		{
			actors[i][aButton].setY(y);
		}
		
		Actor startButton = find(StartGameStartPaths.getPaths());
		startButton.setY(startButton.getY() - 2 * buttonSpaceY);
	}
	public void setupSelection(StartBonus bonus)
	{
		if (bonus == StartBonus.boost)
			setupSelection(bSpeed);
		else if (bonus == StartBonus.powerTime)
			setupSelection(bTimer);
		else if (bonus == StartBonus.doubleScore)
			setupSelection(bScore);
	}

	/**
	 * Bonuses are applied before startRace so the multipliers are already set when the race
	 * begins.
	 */
	public void startGame()
	{
		if (raceApi.frameVars.gameState == gameStarted)
		{
			for(int i = 0; i < bonusMax; i++)
				addBonus(i);
			raceApi.startRace();
		}
	}
}
