/*
 * Event tracker that writes each event to the libGDX log under the tag ANALYTICS, only on desktop
 * or in debug mode.
 */
package cm.common.analytics.debug;

import cm.common.analytics.AbstractAnalytics;
import cm.common.gdx.AppConfig;

import com.badlogic.gdx.Gdx;

public final class LogAnalytics extends AbstractAnalytics {

	@Override
	public final void track(String category, String action, String label, Long value) {
		if (AppConfig.isDesktop() || AppConfig.isDebug()) {
			StringBuilder s = new StringBuilder();
			s.append("category: ").append(category);
			s.append(", action: ").append(action);
			// A null label or value is left out, so track("ui", "tap", null, 3L) logs [category:
			// ui, action: tap, value: 3].
			if(label != null) {
				s.append(", label: ").append(label);
			}
			if(value != null) {
				s.append(", value: ").append(value);
			}
			String res = "[" + s + "]";

			Gdx.app.log("ANALYTICS", res);
		}
	}

}
