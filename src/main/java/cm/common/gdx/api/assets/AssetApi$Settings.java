/*
 * Asset options read by AssetApiImpl: whether textures use its asset manager, and which resolver
 * class it instantiates.
 */
package cm.common.gdx.api.assets;

/**
 * Asset API settings.
 */
public class AssetApi$Settings {
	public boolean asyncRestore = false;
	public Class<com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver> resolver = com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver.class;
}
