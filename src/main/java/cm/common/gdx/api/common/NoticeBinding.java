/*
 * Describes how one notice name becomes an analytics event. An optional check gates it, an
 * optional action fills values, and params form the message text. The given dispatcher supplies
 * the builder and the api, and dedupe with dedupFilter can suppress a message.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.text.TextProvider;
import cm.common.util.Matcher;
import cm.common.util.geometry.Sized;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;

public final class NoticeBinding {
	private static final boolean assertionsOff = !AnalyticsDispatcher.class.desiredAssertionStatus();
	public final String noticeName;
	NoticeCheck check;
	Action action;
	public final Object[] params;
	final AnalyticsDispatcher dispatcher;
	protected boolean dedupe;
	protected Matcher<Notice, String> dedupFilter;

	public NoticeBinding(AnalyticsDispatcher dispatcher, String noticeName, Action action, Object... params) {
		this(dispatcher, noticeName, action, null, params);
	}

	public NoticeBinding(AnalyticsDispatcher dispatcher, String noticeName, Action action, NoticeCheck check, Object... params) {
		this.dispatcher = dispatcher;
		if (!assertionsOff)
			assert !StringUtils.isEmpty(noticeName);
		this.noticeName = noticeName;
		this.action = action;
		this.check = check;
		this.params = params;
		// With assertions on, each param must be a kind that consumeNotice can render; checkParams
		// also rejects Action, NoticeCheck and null, which catches an action or check passed among
		// the varargs.
		for (Object obj : this.params) {
			if (!assertionsOff) assert (obj.getClass().isEnum() || obj.getClass().isPrimitive() || CommonUtils.isInstanceOfAny(obj, OrdinalSource.class, CharSequence.class, Sized.class,
				TextProvider.class, Integer.class)) : " param is not suitable for concatenation " + obj;
		}
		// quick sanity tests
		if (!assertionsOff) assert (checkParams());
	}

	/** clause should not have in it Action, NoticeCheck or null arguments */
	private boolean checkParams() {
		if (params != null && params.length > 0) {
			for (Object obj : params) {
				if (obj instanceof Action || obj instanceof NoticeCheck || obj == null) {
					return false;
				}
			}
		}
		return true;
	}
}
