/*
 * Base event tracker; the three-argument track sends a null value through the four-argument form.
 */
package cm.common.analytics;

public abstract class AbstractAnalytics implements EventTracker {

	final EventTracker tracker = this;
	
	public final void track(String category, String action, String label) {
		track(category, action, label, null);
	}
	
	
	@Override
	public void track(String category, String action, String label, Long value) {
		tracker.track(category, action, label, value);
	}
}
