/*
 * Shows the texture of a linked asset descriptor in an image child, relinking the image and
 * realigning each time a new descriptor is linked.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;

public class RegionDataImage extends LinkModelGroup<TextureAssetDescriptor> {

	CImage image;

	public RegionDataImage() {
		super();
		// The image starts without an asset and is given one in link.
		image = (CImage) ActorBuilders.imageFromAsset((ActorHolder) this, (TextureAssetDescriptor) null)
				.copyDimensionSet().build();
	}

	@Override
	public void link(TextureAssetDescriptor data) {
		super.link(data);
		image.setImage(data);
		realign();
	}
}
