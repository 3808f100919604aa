/*
 * Descriptors loaded as one group, plus the flag AssetApiImpl sets when it first loads or queues
 * them.
 */
package cm.common.gdx.api.assets;

import java.util.Arrays;

/**
 * Asset bundle.
 */
public final class AssetBundle {

	@Override
	public final String toString() {
		return "AssetBundle [loaded=" + loaded + ", bundle=" + Arrays.toString(descriptors) + "]";
	}

	public boolean loaded;

	public AssetDescriptor[] descriptors;
}
