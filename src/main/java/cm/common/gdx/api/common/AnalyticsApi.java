package cm.common.gdx.api.common;

import cm.common.gdx.notice.NoticeProducer;

import java.util.Map;

/** app analytics events go through this */
public interface AnalyticsApi {
	/** notice prefix of this api */
	public static String noticePrefix = NoticeProducer.getNoticePrefix(AnalyticsApi.class);
	/** notice fired for a logged analytics event */
	public static String analyticsEventNotice = noticePrefix + "ANALYTICS_EVENT";

	/**
	 * The dispatcher passes the built message as the event name, along with its own copy of the
	 * collected values.
	 */
	void logEvent(String eventName, Map<String, String> values);
}
