package cm.common.gdx.text;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/** Interface allows to setImage with {@link TextureAssetDescriptor} object. */
public interface ImageSetter {

	/**
	 * ActorBuilder.image() calls this on actors that are not a CImage.
	 */
	void setImage(TextureAssetDescriptor descriptor);
	
}
