package cm.common.gdx.notice;

import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.bj;

public class NoticeProducer {

	static boolean poolUsage = true;

	/**
	 * This pool is shared by all producers and reuses Notice objects between fires.
	 */
	static final a_2 <Notice> noticePool = new a_2 <Notice> (false, 8, Notice.class);

	private bj <NoticeConsumer> consumers;

	public static void clearNoticePool() {
		noticePool.b();
	}

	public static String getNoticePrefix(Class <?> dsp) {
		return dsp.getSimpleName() + ":";
	}

	public static void setPoolUsage(boolean poolUsage) {
		NoticeProducer.poolUsage = poolUsage;
	}

	public void addNoticeConsumer(NoticeConsumer consumer) {
		if (consumers == null) {
			synchronized (noticePool) {
				consumers = new bj <NoticeConsumer> (true, 8, NoticeConsumer.class);
			}
		}
		// Each consumer may be registered only once per producer.
		assert !consumers.a(consumer, true):"Dublicate consumer: " + consumer.getClass().getSimpleName() + " api: " +  ReflectUtil.getSimpleClassName(this) ;
		consumers.a(consumer);
	}

	/**
	 * With pooling on, a pooled notice is reused when the pool has entries, and a new one is made
	 * if it yields null.
	 */
	protected synchronized Notice createNotice(String id, Object[] args) {
		Notice result = null;
		if (!poolUsage) {
			result = new Notice();
		} else {
			if (noticePool.b > 0) {
				result = noticePool.c();
				if (result == null) {
					result = new Notice();
				}
			} else {
				result = new Notice();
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
		// The notice is released even when a consumer throws. Its fields are then cleared and it
		// may be reused, so consumers must not keep it after consumeNotice returns.
		Notice n = createNotice(noticeId, args);
		try {
			NoticeConsumer [] nc = consumers.g();
			for (int k = 0, length = consumers.b; k < length; k++) {
				nc[k].consumeNotice(n);
			}
			consumers.h();
		} finally {
			releaseNotice(n);
		}
	}

	public void fireNotice(String notice_id) {
		// Passing null for the varargs parameter leaves args null rather than making a one-element
		// array.
		fireNotice(notice_id, null);
	}

	public void fireNotice(String notice_id, Object... notice_params) {
		// Skips creating a notice when nothing is listening.
		if (consumers != null && consumers.b > 0) {
			fire(notice_id, notice_params);
		}
	}

	public bj <NoticeConsumer> getConsumers() {
		return consumers;
	}

	public a_2 <Notice> getNoticePool() {
		return noticePool;
	}

	protected synchronized void releaseNotice(Notice n) {
		n.producer = null;
		n.noticeId = null;
		n.args = null;
		if (poolUsage) {
			noticePool.a(n);
		}
	}

	public void removeNoticeConsumer(NoticeConsumer consumer) {
		assert consumers.a(consumer, true);
		consumers.c(consumer, true);
	}

	public void removeNoticeConsumers() {
		if (consumers != null) {
			consumers.b();
		}
	}
}
