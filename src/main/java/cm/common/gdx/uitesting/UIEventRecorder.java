/*
 * Records key, touch and scroll input, plus screen and popup notices, as UIEventRecord entries in
 * the records list, but only while recording is true. The anonymous InputProcessor timestamps each
 * input event with GameApplication uptime and stores the gap since the previous recorded input
 * along with the event's arguments. consumeNotice adds screen and popup records with zero delay.
 * Both paths append through addRecord. Every handler returns false, so the input stays unhandled
 * and can reach other processors; mouse movement is never recorded.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

public class UIEventRecorder implements NoticeConsumer
{
	/**
	 * When false, every input handler and consumeNotice return without adding a record.
	 */
	boolean recording = false;
	/**
	 * Uptime in milliseconds of the last recorded input event. It starts at zero, so unless it is
	 * set first, the first record's delay equals the whole uptime.
	 */
	long lastEventTime;
	final ArrayList<UIEventRecord> records = new ArrayList<UIEventRecord>();

	final InputProcessor inputListener = new InputProcessor() {

		@Override
		public final boolean mouseMoved(int x, int y)
		{
			return false;
		}

		@Override
		public final boolean keyTyped(char character)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				// The delay is the gap since the previous input record; for example, a previous
				// event at 1200 ms and now at 1450 ms gives 250.
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.KEY_TYPED;
				eventRecord.arg1 = character;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean keyDown(int keycode)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.KEY_DOWN;
				eventRecord.arg1 = keycode;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean touchDragged(int x, int y, int pointer)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.TOUCH_DRAGGED;
				eventRecord.arg1 = x;
				eventRecord.arg2 = y;
				eventRecord.arg3 = pointer;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean touchDown(int x, int y, int pointer, int button)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.TOUCH_DOWN;
				eventRecord.arg1 = x;
				eventRecord.arg2 = y;
				eventRecord.arg3 = pointer;
				eventRecord.arg4 = button;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean keyUp(int keycode)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.KEY_UP;
				eventRecord.arg1 = keycode;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean touchUp(int x, int y, int pointer, int button)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.TOUCH_UP;
				eventRecord.arg1 = x;
				eventRecord.arg2 = y;
				eventRecord.arg3 = pointer;
				eventRecord.arg4 = button;
				addRecord(eventRecord);
			}
			return false;
		}

		@Override
		public final boolean scrolled(float amountX, float amountY)
		{
			if(recording)
			{
				UIEventRecord eventRecord = new UIEventRecord();
				long now = GameApplication.getUptimeMillis();
				eventRecord.delay = now - lastEventTime;
				lastEventTime = now;
				eventRecord.type = UIEventRecord.UIEventRecordType.SCROLLED;
				// Only the vertical amount is kept, and the int cast truncates toward zero: 0.7
				// becomes 0 and -1.5 becomes -1. amountX is dropped.
				eventRecord.arg1 = (int) amountY;
				addRecord(eventRecord);
			}
			return false;
		}
	};

	final void addRecord(UIEventRecord eventRecord)
	{
		records.add(eventRecord);
	}

	@Override
	public void consumeNotice(Notice notice)
	{
		final UIEventRecord eventRecord;
		if(recording)
		{
			eventRecord = new UIEventRecord();
			// Notice records carry no delay and leave lastEventTime untouched, so the next input
			// record's delay spans across the notice.
			eventRecord.delay = 0;
			// Requires args[0] to be a Class; any other type throws ClassCastException. This cast
			// runs before the id is checked.
			eventRecord.screenClassName = ((Class)notice.args[0]).getName();
			if(notice.matchesId(ScreenApi.screenShownEvent))
			{
				eventRecord.type = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
			}
			else if(notice.matchesId(ScreenApi.popupShownEvent))
			{
				eventRecord.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
			}
			else if(notice.matchesId(ScreenApi.popupHideEvent))
			{
				eventRecord.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
			}
			else
			{
				// With assertions disabled, a notice with an unknown id is silently dropped
				// without a record.
				assert false : "Unparsed event";
				return;
			}
			addRecord(eventRecord);
		}
	}
}
