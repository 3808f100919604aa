package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

/** Condition building block to match noticeName args
 * 
 */
public interface NoticeCheck {
	/**
	 * Return true to let the binding fire. This is called under the dispatcher's lock.
	 */
	boolean matches(Notice arg);
}
