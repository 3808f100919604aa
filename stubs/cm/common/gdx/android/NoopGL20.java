package cm.common.gdx.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the GPU: a GL20 that draws nothing, for runs without a display (the Android host
 * under Robolectric). Every call succeeds; objects get increasing ids, shaders compile and link,
 * framebuffers are complete.
 */
public final class NoopGL20 {

	private NoopGL20() {
	}

	public static GL20 create() {
		final AtomicInteger ids = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
			case "glCreateShader": case "glCreateProgram": case "glGetUniformLocation": case "glGetAttribLocation":
				return ids.getAndIncrement();
			case "glCheckFramebufferStatus":
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			case "glGetString":
				// Vendor, renderer and extension queries get empty strings, unlike a real driver;
				// only GL_VERSION is answered.
				return GL20.GL_VERSION == (Integer) args[0] ? "OpenGL ES 2.0" : "";
			case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers": {
				IntBuffer buffer = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.getAndIncrement());
				return null;
			}
			case "glGetShaderiv": case "glGetProgramiv": {
				int name = (Integer) args[1];
				((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			case "glGetIntegerv":
				((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 4096);
				return null;
			case "glGetFloatv":
				((FloatBuffer) args[1]).put(((FloatBuffer) args[1]).position(), 1f);
				return null;
			default:
			}
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return method.getName().startsWith("glIs");
			if (type == int.class) return 0;
			if (type == long.class) return 0L;
			if (type == float.class) return 0f;
			if (type == String.class) return "";
			return null;
		});
	}
}
