/*
 * Plays a list of recorded events back into an input processor stack, one timer task at a time,
 * and checks that the app's screen and popup notices match the recorded ones. Each task schedules
 * the next record before dispatching its own, so the chain walks the list front to back. Notice
 * records queue as expected, and incoming ScreenApi notices queue as received. After every input
 * event except mouse moves, the two queues are compared and cleared. Clearing active stops the
 * chain, and finish unregisters the consumer and runs onFinished.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeReceiver;
import cm.common.gdx.uitesting.UIEventRecord.UIEventRecordType;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UiEventReplayer implements NoticeConsumer {

	/**
	 * Notice records taken from the replay list, waiting to be matched against receivedEvents at
	 * the next verification.
	 */
	List<UIEventRecord> expectedEvents = new ArrayList<>();
	List<UIEventRecord> receivedEvents = new ArrayList<>();

	/**
	 * Checked at the start of each task; once false, a task returns without dispatching or
	 * scheduling, which ends the chain.
	 */
	boolean active = false;

	Runnable onFinished;

	final Timer.Task createEventTask(final InputProcessorStack inputTarget, final UIEventRecord currentEvent,
			final ArrayList<UIEventRecord> remainingEvents) {
		return new Timer.Task() {

			@Override
			public void run() {
				if (!active) {
					return;
				}

				// Whether this is the last record is decided before dispatch, because the list
				// shrinks as soon as the next task is scheduled.
				boolean done = remainingEvents.isEmpty();

				if (!done) {
					UIEventRecord e = remainingEvents.remove(0);
					// The next record's delay counts from now, so delays act as gaps between
					// consecutive events; a delay of 1500 runs it 1.5 s later.
					Timer.schedule(createEventTask(inputTarget, e, remainingEvents), e.delay / 1000f);
				}

				boolean verify = false;
				switch (currentEvent.type) {
					case KEY_DOWN:
						inputTarget.keyDown(currentEvent.arg1);
						verify = true;
						break;
					case KEY_TYPED:
						inputTarget.keyTyped((char)currentEvent.arg1);
						verify = true;
						break;
					case KEY_UP:
						inputTarget.keyUp(currentEvent.arg1);
						verify = true;
						break;
					case MOUSE_MOVED:
						// Mouse moves skip verification, so notices seen so far stay queued until
						// the next verifying event.
						inputTarget.mouseMoved(currentEvent.arg1, currentEvent.arg2);
						break;
					case SCROLLED:
						// Only arg1 is replayed, as the second scroll argument, and the first
						// argument is always 0.
						inputTarget.scrolled(0, currentEvent.arg1);
						verify = true;
						break;
					case TOUCH_DOWN:
						inputTarget.touchDown(currentEvent.arg1, currentEvent.arg2, currentEvent.arg3,
								currentEvent.arg4);
						verify = true;
						break;
					case TOUCH_DRAGGED:
						inputTarget.touchDragged(currentEvent.arg1, currentEvent.arg2, currentEvent.arg3);
						verify = true;
						break;
					case TOUCH_UP:
						inputTarget.touchUp(currentEvent.arg1, currentEvent.arg2, currentEvent.arg3,
								currentEvent.arg4);
						verify = true;
						break;
					case EVENT_POPUP_HIDE:
					case EVENT_POPUP_SHOWN:
					case EVENT_SCREEN_SHOWN:
						// Notice records are not dispatched; they only tell the next verification
						// what the app should have reported by then.
						expectedEvents.add(currentEvent);
						break;
					//$CASES-OMITTED$
					default:
						assert false;
						verify = true;
				}

				if (verify) {
					// A failed comparison stops replay and forces finish even if records remain;
					// any task already scheduled then returns at once.
					if (!verifyEvents()) {
						active = false;
						done = true;
					}
				}

				if (done) {
					finish();
				}
			}
		};
	}

	private boolean verifyEvents() {
		// Two records match only when their types are equal and their non-null class names are
		// equal, so delay and args are ignored; anything else compares as -1.
		boolean ok = ArrayUtils.equalsWith(receivedEvents, expectedEvents, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				UIEventRecord r1 = (UIEventRecord)o1;
				UIEventRecord r2 = (UIEventRecord)o2;
				return (r1.type == r2.type && r1.screenClassName != null
						&& r1.screenClassName.equals(r2.screenClassName)) ? 0 : -1;
			}
		});

		if (!ok) {
			// The mismatch descriptions are built but not printed
			new StringBuilder("Expected: ").append(expectedEvents.toString());
			new StringBuilder("Received: ").append(receivedEvents.toString());
		}

		// Both queues are emptied whatever the outcome, so each verification covers only the
		// notices since the previous one.
		receivedEvents.clear();
		expectedEvents.clear();

		return ok;
	}

	final void finish() {
		active = false;
		// Stops routing ScreenApi notices here; UiTestingApi registers this consumer when replay
		// starts.
		NoticeReceiver.removeConsumeEventsFor(this, ScreenApi.class);
		if (onFinished != null) {
			onFinished.run();
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		UIEventRecord r = new UIEventRecord();
		// Each handled notice carries the shown or hidden Class as its first argument, and only
		// its name is kept.
		r.screenClassName = ((Class)notice.args[0]).getName();

		if (notice.matchesId(ScreenApi.screenShownEvent)) {
			r.type = UIEventRecordType.EVENT_SCREEN_SHOWN;
		} else if (notice.matchesId(ScreenApi.popupShownEvent)) {
			r.type = UIEventRecordType.EVENT_POPUP_SHOWN;
		} else if (notice.matchesId(ScreenApi.popupHideEvent)) {
			r.type = UIEventRecordType.EVENT_POPUP_HIDE;
		} else {
			assert false : "Unknown event " + notice;
			return;
		}

		receivedEvents.add(r);
	}

}
