/*
 * Passes value, mode and index, plus a CallTrace made once per instance, to Notice.matchesArg and
 * returns its answer; checkFor builds these.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.Notice.ICheck;
import cm.common.util.b.CallTrace;

public final class NoticeValueCheck implements NoticeCheck {
	private final Object value;
	private final ICheck mode;
	private final int index;
	CallTrace matcher = CallTrace.create();

	public NoticeValueCheck(Object value, ICheck mode, int index) {
		this.value = value;
		this.mode = mode;
		this.index = index;
	}

	@Override
	public final boolean matches(Notice notice) {
		return notice.matchesArg(value, mode, index, matcher);
	}
}
