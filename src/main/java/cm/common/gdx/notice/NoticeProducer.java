/*
 * Keeps a list of consumers and delivers notices to them. Notice objects come from a static pool
 * shared by every producer and go back to it after dispatch. fireNotice does nothing when no
 * consumer is registered. Otherwise fire builds the notice, hands it to each consumer in turn and
 * then releases it. The released notice is cleared and may be reused, so a consumer must not keep
 * it after consumeNotice returns.
 */
package cm.common.gdx.notice;

import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public class NoticeProducer {

	static boolean poolUsage = true;

	static final Array <Notice> noticePool = new Array <Notice> (false, 8, Notice.class);

	private SnapshotArray <NoticeConsumer> consumers;

	public static void clearNoticePool() {
		noticePool.clear();
	}

	public static String getNoticePrefix(Class <?> dsp) {
		return dsp.getSimpleName() + ":";
	}

	public static void setPoolUsage(boolean poolUsage) {
		NoticeProducer.poolUsage = poolUsage;
	}

	/**
	 * The list is created on the first consumer, so a producer that never had one has a null list.
	 */
	public void addNoticeConsumer(NoticeConsumer consumer) {
		if (consumers == null) {
			synchronized (noticePool) {
				consumers = new SnapshotArray <NoticeConsumer> (true, 8, NoticeConsumer.class);
			}
		}
		assert !consumers.contains(consumer, true):"Dublicate consumer: " + consumer.getClass().getSimpleName() + " api: " +  ReflectUtil.getSimpleClassName(this) ;
		consumers.add(consumer);
	}

	/**
	 * Pops a pooled notice when pooling is on and the pool is non-empty, and otherwise allocates a
	 * new one. It then fills in the id, the args and the producer.
	 */
	protected synchronized Notice createNotice(String id, Object[] args) {
		Notice result = null;
		if (!poolUsage) {
			result = new Notice();
		} else {
			synchronized (noticePool) {
				if (noticePool.size > 0) {
					result = noticePool.pop();
					if (result == null) {
						result = new Notice();
					}
				} else {
					result = new Notice();
				}
			}
		}
		result.producer = this;
		result.noticeId = id;
		result.args = args;
		return result;
	}

	/**
	 * Construct notice object and fire event
	 */
	protected void fire(String noticeId, Object... args) {
		Notice n = createNotice(noticeId, args);
		try {
			// Iterating over the snapshot from begin lets consumers add or remove consumers during
			// dispatch without disturbing this loop.
			NoticeConsumer [] nc = consumers.begin();
			for (int k = 0, length = consumers.size; k < length; k++) {
				nc[k].consumeNotice(n);
			}
			consumers.end();
		} finally {
			releaseNotice(n);
		}
	}

	public void fireNotice(String notice_id) {
		// Passes a null args array, so notices fired this way carry no arguments.
		fireNotice(notice_id, null);
	}

	public void fireNotice(String notice_id, Object... notice_params) {
		if (consumers != null && consumers.size > 0) {
			fire(notice_id, notice_params);
		}
	}

	public SnapshotArray <NoticeConsumer> getConsumers() {
		return consumers;
	}

	public Array <Notice> getNoticePool() {
		return noticePool;
	}

	protected synchronized void releaseNotice(Notice n) {
		n.producer = null;
		n.noticeId = null;
		n.args = null;
		if (poolUsage) {
			synchronized (noticePool) {
				noticePool.add(n);
			}
		}
	}

	public void removeNoticeConsumer(NoticeConsumer consumer) {
		assert consumers.contains(consumer, true);
		consumers.removeValue(consumer, true);
	}

	public void removeNoticeConsumers() {
		if (consumers != null) {
			consumers.clear();
		}
	}
}
