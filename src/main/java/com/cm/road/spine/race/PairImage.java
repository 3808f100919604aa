/*
 * Draws an image beside a copy of itself mirrored horizontally, and sizes the group as one or two
 * image widths depending on whether the mirror is visible. applyImage, reached through link,
 * setImage and setShadowHidden, stores the region as the model, puts it on both children and
 * resizes the group. setSize and setColor pass their values to both children.
 */
package com.cm.road.spine.race;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilder;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

public class PairImage extends LinkModelGroup implements ImageSetter {
	final CImage image;
	final CImage mirrorImage;

	public PairImage() {
		image = (CImage) ActorBuilders.image((ActorHolder) this).build();
		ActorBuilder mirrorBuilder = ActorBuilders.image((ActorHolder) this);
		// the second image is mirrored horizontally
		mirrorBuilder.scaleX = -Math.abs(mirrorBuilder.scaleX);
		mirrorImage = (CImage) mirrorBuilder.alignTo(image, Align.OUTSIDE_CENTER_RIGHT).build();
	}

	public final void clearImage() {
		image.unsetImage();
		mirrorImage.unsetImage();
	}

	public final void setShadowHidden(boolean b) {
		mirrorImage.setVisible(!b);
		// Reapplying the current model recomputes the group width after the mirror's visibility
		// changed.
		applyImage((TextureAssetDescriptor) model);
	}

	public final void applyImage(TextureAssetDescriptor region) {
		super.link(region);
		image.setImage(region);
		mirrorImage.setImage(region);
		float width = image.getWidth();
		// A 64-wide image gives a 128-wide group with the mirror shown and 64 with it hidden.
		super.setSize((mirrorImage.isVisible() ? 2 : 1) * width, image.getHeight());
	}

	@Override
	public void link(Object object) {
		this.applyImage((TextureAssetDescriptor) object);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		image.setColor(r, g, b, a);
		mirrorImage.setColor(r, g, b, a);
	}

	@Override
	public void setImage(TextureAssetDescriptor region) {
		this.applyImage(region);
	}

	@Override
	public void setSize(float w, float h) {
		image.setSize(w, h);
		mirrorImage.setSize(w, h);
		super.setSize((mirrorImage.isVisible() ? 2 : 1) * w, h);
	}
}
