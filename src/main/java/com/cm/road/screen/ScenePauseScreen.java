/*
 * Drives the pause overlay. The constructor finds the three mission-goal progress images and the
 * two lock labels. show lays out mission goals and daily star slots for the player's level, render
 * animates the goal fills, and hide saves goal state and puts the star slots back. show sets the
 * animating flag that render consumes, and it lazily fills the star-slot arrays that hide relies
 * on. Progress read with index 1 is where each fill animation starts, and current progress is
 * where it ends.
 */
package com.cm.road.screen;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.cm.road.UiHelper;
import com.cm.road.api.DailyChallengeApi;
import com.cm.road.api.FtueApi;
import com.cm.road.api.MissionGoalTracker;
import com.cm.road.api.RaceApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.gen.PathKey;
import com.cm.road.gen.PauseMissionGoal1Paths;
import com.cm.road.gen.PauseMissionGoal2Paths;
import com.cm.road.gen.PauseMissionGoal3Paths;
import com.cm.road.gen.PauseScreenPaths;
import com.cm.road.gen.Scenes;

public class ScenePauseScreen extends O2DSceneScreen<Scenes.PauseScreen> {

	private MissionGoalTracker missionProgressApi;
	private DailyChallengeApi starApi;
	private FtueApi progressionApi;
	/**
	 * One clip image per mission goal, built over containers aMissionGoal1 to aMissionGoal3. Its
	 * vertical start is set to one minus progress, so it shows the filled part.
	 */
	private ShaderClipCImage[] goalImages;
	private Vector2 screenSize;
	private Actor lockDailyLabel;
	private Actor lockMissionLabel;
	/**
	 * X positions of the five filled star slots, captured on the first show after level 4. Both
	 * centring and hide work from these scene positions.
	 */
	private float[] originalXs;
	private Actor[] missionSlotsA;
	private Actor[] missionSlotsB;
	/**
	 * Horizontal distance from each filled slot to its background slot, measured on the first
	 * pair. Background slots are placed at the filled slot's x minus this distance.
	 */
	private float slotOffset;
	/**
	 * Actors for each goal, by column: 0 background, 1 complete background, 2 description text, 3
	 * complete marker, 4 goal icon. show indexes these columns by number.
	 */
	private PathKey[][] goalPaths = new PathKey[][] {
		{
			PauseMissionGoal1Paths.bg,
			PauseMissionGoal1Paths.completeBg,
			PauseMissionGoal1Paths.text,
			PauseMissionGoal1Paths.complete,
			PauseMissionGoal1Paths.buttonBlue
		},
		{
			PauseMissionGoal2Paths.bg,
			PauseMissionGoal2Paths.completeBg,
			PauseMissionGoal2Paths.text,
			PauseMissionGoal2Paths.complete,
			PauseMissionGoal2Paths.buttonBlue
		},
		{
			PauseMissionGoal3Paths.bg,
			PauseMissionGoal3Paths.completeBg,
			PauseMissionGoal3Paths.text,
			PauseMissionGoal3Paths.complete,
			PauseMissionGoal3Paths.buttonBlue
		}
	};
	private boolean animating = false;
	private float animProgress = 0.0f;
	/**
	 * Five filled star actors followed by their five backgrounds, so index i pairs with i + 5.
	 */
	private PathKey[] slotIds = new PathKey[] {
			PauseScreenPaths.star1,
			PauseScreenPaths.star2,
			PauseScreenPaths.star3,
			PauseScreenPaths.star4,
			PauseScreenPaths.star5,
			PauseScreenPaths.starBg1,
			PauseScreenPaths.starBg2,
			PauseScreenPaths.starBg3,
			PauseScreenPaths.starBg4,
			PauseScreenPaths.starBg5
		};
	
	private void showScreenState(Scenes.PauseScreen e) {
		
		// The base handling runs first. Then the results tag ends the race, and each lock tag
		// floats its level requirement over the locked button.
		super.call(e);
		
		switch (e) {
		case gResultsScreen:
			GameApplication.getService(RaceApi.class).endRace();
			break;
		case bLockDaily:
			UiHelper.showFloatingLabel(root, lockDailyLabel, "Requires Level 4", screenSize);
			break;
		case bLockMission:
			UiHelper.showFloatingLabel(root, lockMissionLabel, "Requires Level 6", screenSize);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void call(Scenes.PauseScreen e1) {
		showScreenState(e1);
	}
	
	public ScenePauseScreen() {
		missionProgressApi = GameApplication.getService(MissionGoalTracker.class);
		starApi = GameApplication.getService(DailyChallengeApi.class);
		progressionApi = GameApplication.getService(FtueApi.class);
		
		goalImages = new ShaderClipCImage[3];
		
		for (int i=0; i<goalImages.length; i++) {
			CGroup goalContainer = (CGroup) ActorLookup.findChild(root, "aMissionGoal" + (i+1));
			goalImages[i] = UiHelper.createProgressImage(goalContainer);
		}
		
		screenSize = new Vector2(
				ScreenHelper.BUILD_SCALE * 375,
				ScreenHelper.BUILD_SCALE * 667);
		
		lockDailyLabel = ActorLookup.findChild(root, Scenes.AllTags.bLockDaily.getText());
		lockMissionLabel = ActorLookup.findChild(root, Scenes.AllTags.bLockMission.getText());
	}
	
	@Override
	public void hide() {
		super.hide();
		
		// Saves goals with the same argument 1 that show and render pass to getGoalProgress for
		// the previous progress.
		missionProgressApi.saveGoals(1);
		
		if (FtueApi.isLevel4Reached()) {
			
			// Undoes the centring done by show and stops unfinished fades, so the next show starts
			// from opaque slots at their scene positions. This needs show to have filled the slot
			// arrays.
			for (int i=0; i<5; i++) {
				missionSlotsB[i].setX(originalXs[i] - slotOffset);
				missionSlotsB[i].clearActions();
				missionSlotsB[i].getColor().a = 1.0f;
				
				missionSlotsA[i].setX(originalXs[i]);
				missionSlotsA[i].clearActions();
				missionSlotsA[i].getColor().a = 1.0f;
			}
		}
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		if (animating) {
			// Clamping makes the fill last one second of frame time and lets the equality test
			// below end it exactly.
			animProgress = Math.min(animProgress + delta, 1.0f);
			
			if (animProgress <= 1.0f) {
				for (int i=0; i<3; i++) {
					float lastProgress = missionProgressApi.getGoalProgress(1, i);
					float currProgress = missionProgressApi.getProgress(i);		
					// Linear interpolation: previous 0.2, current 0.6 and progress 0.5 give 0.4,
					// so the clip starts at 0.6.
					float animatedProgress = lastProgress + (currProgress - lastProgress) * animProgress;
					goalImages[i].setYStart(1.0f - animatedProgress);
				}
			}

			if (animProgress == 1.0f) {
				animating = false;
				animProgress = 0.0f;
			}
		}
	}

	@Override
	public void show() {
		super.show();
		
		animating = false;
		animProgress = 0.0f;

		find(PauseMissionGoal1Paths.getNames()).setVisible(FtueApi.isLevel6Reached());
		find(PauseMissionGoal2Paths.getNames()).setVisible(FtueApi.isLevel6Reached());
		find(PauseMissionGoal3Paths.getNames()).setVisible(FtueApi.isLevel6Reached());
		
		if (FtueApi.isLevel6Reached()) {
			
			// set correct mission text
			link(PauseScreenPaths.missionName, setupCenterText, missionProgressApi.getTitle());
			
			for (int i=0; i<3; i++) {

				boolean isGoalComplete = missionProgressApi.isGoalComplete(i);
				float lastProgress = missionProgressApi.getGoalProgress(1, i);
				float currProgress = missionProgressApi.getProgress(i);	
				
				Actor bg = find(goalPaths[i][0]);
				Actor completeBg = find(goalPaths[i][1]);
				Actor complete = find(goalPaths[i][3]);

				CImage buttonBlue = (CImage) find(goalPaths[i][4]);
				
				TextureAssetDescriptor goalImage = missionProgressApi.getGoalRegion(i);
				
				// Width and height are read before the icon swap and reapplied after it, so the
				// icon keeps its laid-out size.
				if (goalImage != null && buttonBlue != null) {
					float w = buttonBlue.getWidth();
					float h = buttonBlue.getHeight();
					buttonBlue.setImage(goalImage);
					buttonBlue.setSize(w, h);
				}
				
				bg.clearActions();
				bg.getColor().a = 1.0f;

				completeBg.clearActions();
				completeBg.getColor().a = 1.0f;

				complete.clearActions();
				complete.getColor().a = 1.0f;

				// Only changed progress animates. A newly completed goal cross-fades from its
				// background to the completed look over one second, and setting animating hands
				// the fill interpolation to render.
				if (lastProgress != currProgress) {
				
					if (isGoalComplete) {
						bg.addAction(Actions.alpha(0.0f, 1.0f, null));
						
						completeBg.getColor().a = 0.0f;
						completeBg.setVisible(true);
						
						completeBg.addAction(Actions.alpha(1.0f, 1.0f, null));
						
						complete.getColor().a = 0.0f;
						complete.setVisible(true);

						complete.addAction(Actions.alpha(1.0f, 1.0f, null));
					}
					else {
						bg.setVisible(!isGoalComplete);
						completeBg.setVisible(isGoalComplete);
						complete.setVisible(isGoalComplete);
					}

					animating = true;
				} else {
					bg.setVisible(!isGoalComplete);
					completeBg.setVisible(isGoalComplete);
					complete.setVisible(isGoalComplete);
				}
				
				link(goalPaths[i][2], setupCenterText, missionProgressApi.getGoalDescription(i));

				// The fill begins at the previous progress, and render moves it toward the current
				// value while animating.
				goalImages[i].setYStart(1.0f - lastProgress);
				goalImages[i].setYEnd(1.0f);
			}
			
		} else {
			
			// display mission not available
			link(PauseScreenPaths.missionName, setupCenterText, "Missions unavailable");
		}
		
		lockDailyLabel.setVisible(!FtueApi.isLevel4Reached());
		lockMissionLabel.setVisible(!FtueApi.isLevel6Reached());
		
		if (FtueApi.isLevel4Reached()) {

			// lazy initialise scene actors
			if (originalXs == null) {
				originalXs = new float[5];
				missionSlotsA = new Actor[5];
				missionSlotsB = new Actor[5];
				
				for (int i=0; i<5; i++) {
					missionSlotsA[i] = find(slotIds[i]);
					missionSlotsB[i] = find(slotIds[i + 5]);
					originalXs[i] = missionSlotsA[i].getX();
				}
				
				slotOffset = originalXs[0] - missionSlotsB[0].getX();
			}
			
			// stars is how many slots are shown, completed is how many are filled, and newStars is
			// index 1 of starsPerDay. Slots from newStars up to completed are treated as newly
			// earned.
			int stars = DailyChallengeApi.getClampedDay();
			int completed = DailyChallengeApi.getStars();
			int newStars = starApi.starsPerDay[1];
			
			float slotWidth = missionSlotsA[0].getWidth();
			// With width 40 and gap 10, all five slots span 240 and three visible slots span 140.
			// The first slot therefore sits 50 right of its original x, and each following slot is
			// placed 50 further on.
			float slotGap = (originalXs[1] - originalXs[0]) - slotWidth;
			// centre the visible slots within the space of all five
			float centered = originalXs[0] + ((slotWidth * 5 + slotGap * 4) - (slotWidth * stars + slotGap * (stars - 1))) * 0.5f;
			
			for (int i=0; i<5; i++) {
				missionSlotsB[i].setVisible(i >= completed && i < stars);
				missionSlotsB[i].setX(centered - slotOffset);
				
				missionSlotsA[i].setVisible(i < completed);
				missionSlotsA[i].setX(centered);
				
				// Newly earned stars fade in over one second, while their background is forced
				// visible and fades out.
				if (i >= newStars && i < completed) {
					missionSlotsA[i].getColor().a = 0.0f;
					missionSlotsA[i].addAction(Actions.alpha(1.0f, 1.0f, null));
					missionSlotsB[i].setVisible(true);
					missionSlotsB[i].addAction(Actions.alpha(0.0f, 1.0f, null));
				}
				
				centered += slotWidth + slotGap;
			}
			
			// Records the stars with argument 1, the same index read from starsPerDay above.
			starApi.recordStars(1);
		}
	}
}
