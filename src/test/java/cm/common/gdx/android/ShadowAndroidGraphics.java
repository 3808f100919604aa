package cm.common.gdx.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL (javax.microedition.khronos.* stays outside its sandbox): pass libGDX's GLES 2.0 probe. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
