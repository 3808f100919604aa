/*
 * Sends each event to the AbstractAnalytics service, with category, label and value taken from
 * GA_CATEGORY, GA_LABEL and GA_VALUE. It then fires analyticsEventNotice with the event name and
 * values.
 */
package cm.common.gdx.api.common;

import cm.common.analytics.AbstractAnalytics;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;

import java.util.Map;

public final class DebugAnalyticsApi extends BaseModule implements AnalyticsApi {
    public static final DebugAnalyticsApi INSTANCE = new DebugAnalyticsApi();

    @Override
    public final void logEvent(String eventName, Map<String, String> values) {
        String value = values.get("GA_VALUE");
        // A missing GA_VALUE counts as 0; a value that is not a whole number makes Long.valueOf
        // throw.
        if (value == null) value = "0";
        GameApplication.getService(AbstractAnalytics.class).track( String.valueOf(values.get("GA_CATEGORY")),  eventName,
        		String.valueOf(values.get("GA_LABEL")), Long.valueOf(value));
        fireNotice(AnalyticsApi.analyticsEventNotice, eventName, values);
    }
}
