package cm.common.util;

/**
 * Implemented by components that can recompute their own state on demand.
 */
public interface Refreshable
{
	/**
	 * refreshes component's state
	 */
	public void refresh();
}
