/*
 * Callback that a NoticeProducer invokes once for each notice it fires.
 */
package cm.common.gdx.notice;

public interface NoticeConsumer {

	void consumeNotice(Notice notice);

}
