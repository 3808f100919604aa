package cm.common.gdx.api.assets;

/**
 * Asset API settings.
 */
public class AssetApi$Settings {
	public boolean asyncRestore = false;
	public Class<com.badlogic.gdx.a.a.a.a_2> resolver = com.badlogic.gdx.a.a.a.a_2.class;
}
