/*
 * Builds an arrow component whose up and down arrows are images aligned to the top and bottom
 * center of background; setImage and setImage2 swap their textures.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class ImageArrowComponent extends ArrowComponent implements ImageSetter {

	/**
	 * Field initializers run after ArrowComponent's constructor, so background is already set when
	 * these align to it.
	 */
	CImage upArrow = (CImage) ActorBuilders.image((ActorHolder) this).alignTo(background, CreateHelper.Align.CENTER_TOP).build();
	CImage downArrow = (CImage) ActorBuilders.image((ActorHolder) this).alignTo(background, CreateHelper.Align.CENTER_BOTTOM).build();

	public ImageArrowComponent() {
		super();
		setUp(upArrow);
		setDown(downArrow);
	}

	@Override
	public void setImage(TextureAssetDescriptor ta) {
		upArrow.setImage(ta);
	}

	public void setImage2(TextureAssetDescriptor ta) {
		downArrow.setImage(ta);
	}
}
