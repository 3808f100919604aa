/*
 * A producer that can also consume notices. It subscribes itself or other consumers to producers
 * that it looks up as application services by class. The instance consumeEventsFor methods record
 * the sender classes, and checkConsumer uses that record to report a producer of a given notice id
 * that this receiver did not subscribe to. The default consumeNotice does nothing.
 */
package cm.common.gdx.notice;

import cm.common.gdx.app.GameApplication;
import cm.common.util.array.ArrayUtils;

public class NoticeReceiver extends NoticeProducer implements NoticeConsumer {

	protected Class <?> senders[];

	@Override
	public void consumeNotice(Notice notice) {}

	/**
	 * Looks up the service registered for senderClass, which must be a NoticeProducer, and adds
	 * the consumer to it. A consumer that is already there trips the producer's duplicate
	 * assertion.
	 */
	public static void consumeEventsFor(NoticeConsumer eventConsumer, Class <?> senderClass) {
		assert eventConsumer instanceof NoticeConsumer: "Notice consumer must implement NoticeConsumer interface"; 
		Object dsp = GameApplication.getService(senderClass);
		assert dsp instanceof NoticeProducer:"Object is not NoticeProducer " + dsp.getClass();
		NoticeProducer producer = (NoticeProducer)dsp;
		producer.addNoticeConsumer(eventConsumer);
	}

	public static final void consumeEventsFor(NoticeConsumer eventConsumer, Class <?>... senderClasses) {

		assert ArrayUtils.isUnique(senderClasses):"Not unique element: " + ArrayUtils.firstDuplicate(senderClasses);

		for (Class <?> senderClass : senderClasses ) {
			Object dsp = GameApplication.getService(senderClass);
			assert dsp instanceof NoticeProducer:"Object is not NoticeProducer " + dsp.getClass();
			NoticeProducer producer = (NoticeProducer)dsp;
			producer.addNoticeConsumer(eventConsumer);
		}
	}

	public static void removeConsumeEventsFor(NoticeConsumer eventConsumer, Class <?> senderClass) {

		assert eventConsumer instanceof NoticeConsumer: "Notice consumer must implement NoticeConsumer interface"; 
		Object dsp = GameApplication.getService(senderClass);
		assert dsp instanceof NoticeProducer:"Object is not NoticeProducer " + dsp.getClass();
		NoticeProducer producer = (NoticeProducer)dsp;
		producer.removeNoticeConsumer(eventConsumer);
	}

	public static void removeConsumeEventsFor(NoticeConsumer eventConsumer, Class ... senderClasses) {
		for (Class senderClass : senderClasses) {
			removeConsumeEventsFor(eventConsumer, senderClass);
		}
	}

	/**
	 * Registers the services of the given classes as consumers of this producer, which is the
	 * reverse direction of consumeEventsFor.
	 */
	protected final void addEventConsumers(Class <? extends NoticeConsumer> ... classes) {
		assert ArrayUtils.isUnique(classes);
		for (Class <? extends NoticeConsumer> c : classes) {
			addNoticeConsumer(GameApplication.getService(c));
		}
	}

	/**
	 * Returns the class of the producer found for id when that class is not among senders. Returns
	 * null when no producer is found or when it is already a sender.
	 */
	public final Class <?> checkConsumer(String id) {
		NoticeProducer producer = GameApplication.findNoticeProducer(id);
		if (producer != null && !ArrayUtils.contains(producer.getClass(), senders)) {
			return producer.getClass();
		}
		return null;
	}

	public final void consumeEventsFor(Class <?> senderClass) {
		senders = ArrayUtils.asArray(new Class <?> [] {senderClass});
		consumeEventsFor(this, senderClass);
	}

	public final void consumeEventsFor(Class <?> ... senderClasses) {
		senders = senderClasses;
		consumeEventsFor(this, senderClasses);
	}

}
