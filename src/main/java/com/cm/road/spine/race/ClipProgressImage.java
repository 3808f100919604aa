/*
 * Shows a linked model's health as a horizontally clipped image. One ShaderClipCImage child sized
 * to the group takes its image through setImage, and on each act its clip end is set to
 * model.health.getRatio() while a model is linked.
 */
package com.cm.road.spine.race;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.cm.road.model.common.objects.GameObject;

public final class ClipProgressImage extends LinkModelGroup<GameObject> implements ImageSetter {
	ShaderClipCImage clipImage;
	private boolean needsUpdate;

	public ClipProgressImage() {
		// The child copies the group's dimensions when built.
		clipImage = (ShaderClipCImage) ActorBuilders.actor(this, new ShaderClipCImage()).copyDimensionSet().build();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		needsUpdate = false;
		if (model != null) {
			// The clip end follows model.health.getRatio() and is set only when that value differs from
			// the current one.
			float prog = model.health.getRatio();
			if (clipImage.getXEnd() != prog) {
				clipImage.setXEnd(prog);
				// needsUpdate is reset each frame and set only on a frame whose new ratio is below
				// 1.
				if (prog < 1) {
					needsUpdate = true;
				}
			}
		}
	}

	@Override
	public void setImage(TextureAssetDescriptor region) {
		clipImage.setImage(region);
	}
}
