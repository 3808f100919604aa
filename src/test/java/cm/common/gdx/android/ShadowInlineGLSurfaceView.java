package cm.common.gdx.android;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/** No surface ever reaches the GL thread here: run queued GL events (AndroidGraphics.pause) on the caller's thread. */
@Implements(GLSurfaceView.class)
public class ShadowInlineGLSurfaceView extends ShadowGLSurfaceView {
	@Implementation
	protected void queueEvent(Runnable r) {
		r.run();
	}
}
