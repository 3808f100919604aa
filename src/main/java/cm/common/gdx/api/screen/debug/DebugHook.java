/*
 * Marker interface with a shared do-nothing instance, NONE.
 */
package cm.common.gdx.api.screen.debug;

public interface DebugHook {

	/** Do nothing. */
	public static final DebugHook NONE = new DebugHook() {};
}
