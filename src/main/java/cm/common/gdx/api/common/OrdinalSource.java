/*
 * Maps a notice to a number that consumeNotice appends to the event message.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public interface OrdinalSource {
	int ordinalOf(Notice arg);
}
