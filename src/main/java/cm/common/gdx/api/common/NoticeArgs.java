/*
 * Scratch holder for one dispatcher. consumeNotice sets the current notice and actions add string
 * values under names. The dispatcher then copies the map for logging and clears it after each
 * event.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;
import cm.common.serialization.EnumChangeChecker;
import cm.common.util.Function;
import cm.common.util.b.StringUtils;

import java.util.HashMap;

public final class NoticeArgs {
	Notice notice;
	final HashMap<String, String> values;
	final AnalyticsDispatcher dispatcher;
	private static final boolean assertionsOff = !AnalyticsDispatcher.class.desiredAssertionStatus();

	NoticeArgs(AnalyticsDispatcher dispatcher) {
		this.dispatcher = dispatcher;
		values = new HashMap<String, String>(10);

	}

	public final <T> T argument(int i) {
		return (T) notice.args[i];
	}

	public final void putArgument(int id, String name, Function<Object, Object> processor) {
		if (!assertionsOff)
			EnumChangeChecker.checkToString(notice.getArg(id));
		putValue(name, notice.getArg(id), processor);
	}

	public final void put(String name, Object value) {
		if (!assertionsOff)
			assert !StringUtils.isEmpty(name);
		putValue(name, value, null);
	}

	private void putValue(String name, Object value, Function<Object, Object> processor) {
		if (!assertionsOff)
			EnumChangeChecker.checkToString(value);
		// A processor, when given, transforms the value first; String.valueOf turns a null result
		// into the text null, and a repeated name overwrites the earlier value.
		values.put(name, String.valueOf(processor != null ? processor.call(value) : value));
	}
}
