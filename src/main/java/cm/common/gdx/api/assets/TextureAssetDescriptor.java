/*
 * Asset descriptor that also exposes an id, a region and a width and height.
 */
package cm.common.gdx.api.assets;

/**
 * Texture asset descriptor.
 */
public interface TextureAssetDescriptor extends AssetDescriptor {

	String id();

	int getHeight();

	int getWidth();

	String region();
}
