/*
 * Contract for recording one analytics event: category, action, label, value.
 */
package cm.common.analytics;

public interface EventTracker {
	void track(String category, String action, String label, Long value);
}
