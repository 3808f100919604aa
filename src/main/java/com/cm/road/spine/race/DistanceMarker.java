/*
 * Distance sign that moves down as the race distance nears its value and then jumps to the next
 * threshold. setLevel, also reached through link, picks the image, shadow, font and color for a
 * level that indexes the three-entry arrays, resets the value to the first threshold and lays the
 * sign out. While the race is neither paused nor ended, act places the sign rowSpacing units per
 * remaining distance unit above the origin and advances the value once the distance has passed it
 * by more than 2. act reads raceApi and statApi, which only setLevel assigns.
 */
package com.cm.road.spine.race;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.gen.Fonts;
import com.cm.road.gen.Region;

public final class DistanceMarker extends LinkModelGroup {
	/**
	 * Vertical units per unit of remaining distance: 3 units left puts the sign at y 300.
	 */
	private static int rowSpacing = 100;

	/**
	 * Ascending; nextThreshold returns the first entry greater than the given value.
	 */
	private int[] thresholds = { 1000, 2500, 5000, 7500, 10000, 15000 };

	private int[] steps = { 25, 50, 75, 100 };
	/**
	 * Indexed by level, like offsets, fonts, images and shadowImages.
	 */
	private int[] colors = { 0xff7900ff, 0x4076ff, 0xffffffff };

	// label offset from the top of each marker image
	private int[] offsets = { 51, 56, 41 };
	private Fonts[] fonts = { Fonts.zekton_gate_1, Fonts.zekton_gate_2, Fonts.zekton_gate_3 };

	CImage topImage = (CImage) ActorBuilders.image((ActorHolder) this).copyDimensionSet().build(),
			shadowImage = (CImage) ActorBuilders.image((ActorHolder) this)
					.alignToOffset(topImage, Align.CENTER_BOTTOM, 5, 5).before(topImage).build();

	CLabel valueLabel = (CLabel) ActorBuilders.label(this, fonts[0].getAssetData()).text("").build();

	private int value;

	private TextureAssetDescriptor[] images = { Region.road.distance1, Region.road.distance2, Region.road.distance3 },
			shadowImages = { Region.road.distance1_shadow, Region.road.distance2_shadow,
					Region.road.distance3_shadow };
	private RaceApi raceApi;
	private RaceStatAndBonusApi statApi;

	/**
	 * Examples: 0 gives 1000, 2500 gives 5000, and 15000 or more adds 10000, so 15000 gives 25000.
	 */
	private int nextThreshold(int value) {
		int[] v = thresholds;
		for (int i = 0; i < v.length; i++) {
			if (value < v[i]) {
				return v[i];
			}
		}
		return value + 10000;
	}

	private void layout(float diff) {
		topImage.setY(rowSpacing * diff);

		// The shadow sits just below the top image with a 5-unit gap.
		shadowImage.setY(topImage.getY() - (shadowImage.getHeight() + 5));

		final float labelWidth = valueLabel.getWidth();
		final float labelHeight = valueLabel.getHeight();

		float x = topImage.getCenterX() - labelWidth / 2;
		float y1 = topImage.getY();
		// The label's centre sits offsets[level] below the image's top: with top at 0, height 120,
		// level 0 (offset 51) and label height 20, y2 is 120 - 51 - 10 = 59.
		float y2 = topImage.getHeight() + y1 - offsets[(Integer) this.model] - labelHeight / 2;

		valueLabel.setPosition(x, y2);
	}

	public void setLevel(Integer level) {
		super.link(level);

		value = 0;
		raceApi = GameApplication.getService(RaceApi.class);
		statApi = GameApplication.getService(RaceStatAndBonusApi.class);

		// model holds the level set by super.link above.
		valueLabel.setStyle(fonts[(Integer) model].getAssetData());
		valueLabel.setColor(colors[(Integer) model]);

		topImage.setImage(images[level]);
		shadowImage.setImage(shadowImages[level]);
		value = nextThreshold(0);
		valueLabel.setText(value);
		// Laying out with the value itself treats the whole threshold as distance still to go.
		layout(value);
	}

	@Override
	public void act(float delta) {
		if (!raceApi.paused && !raceApi.isRaceEnded()) {
			final float score = statApi.scoreState.distance;
			float diff = value - score;
			layout(diff);

			// Past the threshold by more than 2 units the sign is 200 units below the origin; with
			// value 1000 and distance 1002.5, diff is -2.5 and the value becomes 2500.
			if (diff < -2) {
				value = nextThreshold(value);
				valueLabel.setText(value);
			}
		}
		super.act(delta);
	}

	@Override
	public void link(Object data) {
		this.setLevel((Integer) data);
	}
}
