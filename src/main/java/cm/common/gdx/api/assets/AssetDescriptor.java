package cm.common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Asset descriptor - is a simple type with enclosed string or file name.
 */
public interface AssetDescriptor {

	/**
	 * Get file name instance.
	 * 
	 * @return File name
	 */
	String get();

	/**
	 * Get asset parameter.
	 * 
	 * @return Asset parameter
	 */
	AssetLoaderParameters param();

	/**
	 * Get asset type.
	 * 
	 * @return Asset type
	 */
	Class<?> type();
}
