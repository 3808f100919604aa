/*
 * Animates trails of images that fly from one screen point to another. spawnFlyingImage builds
 * steps + 1 images at the start point, hands them to the ScreenApi and registers the effect.
 * render then calls updateEffects every frame, which moves each image in a straight line with a
 * small per-image delay and removes it on arrival. An effect is dropped once none of its images
 * still has a parent. setup must run before any spawn, because it creates both lists.
 */
package com.cm.road.api;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Initializable;
import cm.common.gdx.app.ScreenListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class FlyEffectApi extends BaseModule implements ScreenListener, Initializable {
	private ArrayList<FlyEffect> activeEffects;
	private ArrayList<FlyEffect> finishedEffects;
	private void updateEffects(float dt) {
		for (int i = 0; i < activeEffects.size(); i++) {
			FlyEffect effect = activeEffects.get(i);
			// A zero dt leaves every effect untouched and so cannot finish one.
			if (dt != 0) {
				effect.elapsed += dt;
				boolean finished = true;
				for (int i2 = 0; i2 < effect.images.size(); i2++) {
					Actor image = effect.images.get(i2);
					if (image.getParent() != null) {
						// Each later image starts 0.025 s after the one before it: with a duration
						// of 1 and 0.5 s elapsed, image 3 is at 0.425 of the way.
						float currentDelay = i2 * 0.025f;
						float elapsed = effect.elapsed - currentDelay;
						float percent = Math.max(elapsed, 0) / effect.duration;
						percent = Math.min(percent, 1);
						image.setPosition(effect.start.x + (effect.end.x - effect.start.x) * percent, effect.start.y + (effect.end.y - effect.start.y) * percent, Align.center);
						if (percent == 1) {
							image.remove();
						}
						finished = false;
					}
				}
				// An effect finishes only when no image is still attached; an effect built with no
				// images finishes on its first non-zero frame.
				if (finished) {
					effect.images.clear();
					finishedEffects.add(effect);
				}
			}
		}
		// Finished effects are removed after the loop so that activeEffects is not changed while
		// it is being indexed.
		if (!finishedEffects.isEmpty()) {
			for (int i = 0; i < finishedEffects.size(); i++) {
				activeEffects.remove(finishedEffects.get(i));
			}
			finishedEffects.clear();
		}
	}

	private ScreenApi screenApi;

	public final void spawnFlyingImage(TextureAssetDescriptor asset, Vector2 start, Vector2 end) {
		FlyEffect effect = new FlyEffect(this);
		effect.steps = 7;
		// Points are multiplied by NORMALIZED_SCALE, so callers pass unscaled coordinates.
		effect.start = new Vector2(start.x * ScreenHelper.NORMALIZED_SCALE, start.y * ScreenHelper.NORMALIZED_SCALE);
		effect.end = new Vector2(end.x * ScreenHelper.NORMALIZED_SCALE, end.y * ScreenHelper.NORMALIZED_SCALE);
		effect.duration = 1;
		effect.asset = asset;		
		updateEffects(0);
		if (effect.duration == 0) {
			effect.duration = 1;
		}
		float currentScale = 1;
		// steps of 7 gives 8 images; alpha drops by 1/8 per image, so the last image has alpha
		// 0.125.
		int steps = effect.steps + 1;
		effect.images = new ArrayList<Actor>();
		float alpha = 1;
		float alphaStep = 1.0f / (float) steps;
		for (int i = 0; i < steps; i++) {
			CImage image = null;
			// Scale rises from 1.0 for image 0 to 1.5 for the last image, since i / 7 / 2 + 1 runs
			// over 0 to 7.
			float scale = (float)i / (float)(steps - 1);
			
			scale = scale / 2.0f + currentScale;
			// This method never sets actor, so images come from asset. An actor that is not a
			// CImage would leave image null, and that step is then skipped, although alpha still
			// drops.
			if (effect.actor != null) {
				if (effect.actor instanceof CImage) {
					Drawable drawable = ((CImage) effect.actor).getDrawable();
					image = new CImage();
					image.setImage(drawable);
				}
			} else if (effect.asset != null) {
				image = new CImage();
				image.setImage(effect.asset);
			}
			
			if (image != null) {
				image.setOrigin(image.getWidth() * 0.5f, image.getHeight() * 0.5f);
				image.setScale(scale);
				image.setPosition(effect.start.x, effect.start.y, Align.center);
				image.getColor().a = alpha;
				effect.images.add(image);
				screenApi.handleInput(7, image);
				// Each new image goes behind the ones added before it, so the first, smallest and
				// most opaque image is drawn in front.
				image.toBack();
			}
			alpha -= alphaStep;
		}
		activeEffects.add(effect);
	}
	
	@Override	
	public void render(float dt) {
		if (screenApi != null) {
			updateEffects(dt);
		}
	}

	@Override
	public void setup() {
		screenApi = GameApplication.getService(ScreenApi.class);
		activeEffects = new ArrayList<FlyEffect>();
		finishedEffects = new ArrayList<FlyEffect>();
	}
}
