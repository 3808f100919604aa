/*
 * Drives recording and replay of UI sessions through a three-value State. Recording starts when
 * the screen-shown countdown reaches zero: it snapshots UI state, notes the start time and screen,
 * and attaches the recorder to input and screen notices, and stopRecording detaches it.
 * saveRecording writes a header and the event records, and loadRecording reads the same layout
 * back. Dropping a .rec file loads it, opens the recorded screen, restores the start time and
 * starts the replayer's timer chain, returning to NONE when that chain finishes. An
 * uncaught-exception filter stops and saves any recording in progress.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.AppConfig;
import cm.common.gdx.api.common.ApiModule;
import cm.common.gdx.api.common.TimedObject;
import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeReceiver;
import cm.common.serialization.SerializeHelper;
import cm.common.serialization.Serializer;
import cm.common.serialization.StorageInputStream;
import cm.common.serialization.StorageOutputStream;
import cm.common.util.Predicate;
import cm.common.util.io.ByteArrayOutput;
import cm.common.util.io.PropertyUtils;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple UI testing API: records input events and replays recording files.
 *
 */
public class UiTestingApi extends BaseModule {

	public enum State {
		NONE,
		RECORDING,
		REPLAY
	}

	/**
	 * Serializer table used so records are read and written with UIEventRecord's fixed field
	 * layout.
	 */
	private static final Serializer[] recordSerializers = SerializeHelper
			.withSerializer(UIEventRecord.serializer);

	private final UIStateStorage snapshot;
	private final UIEventRecorder recorder;
	private final UiEventReplayer replayer;

	private Runnable onStateChanged;

	/**
	 * Decremented on every screen-shown notice; recording starts only on the notice that brings it
	 * to exactly zero.
	 */
	private int screenCountdown;
	State state;
	/**
	 * Gate for drag-and-drop replay; a dropped .rec file is ignored while this is false.
	 */
	private boolean replayEnabled;

	/**
	 * The session being recorded, saved or loaded; loadRecording overwrites its fields in place.
	 */
	UIRecordingSnapshot session;

	public UiTestingApi() {
		this.snapshot = new UIStateStorage();
		this.recorder = new UIEventRecorder();
		this.replayer = new UiEventReplayer();
		this.state = State.NONE;
		this.screenCountdown = -1;
		this.replayEnabled = true;
		this.session = new UIRecordingSnapshot();
	}

	private void setState(State state) {
		// Setting the current state again trips the assertion, so every transition must change
		// state; the listener runs after the field is set.
		assert this.state != state : "Invalid state";
		this.state = state;
		if (onStateChanged != null) {
			onStateChanged.run();
		}
	}

	private void loadRecording(File f) {
		// A recording in progress is stopped before the file overwrites its session fields.
		if (state == State.RECORDING) {
			stopRecording();
		}

		BufferedInputStream in = null;
		try {
			in = PropertyUtils.openInput(f);
			StorageInputStream data = new StorageInputStream(in);
			session.timestamp = data.readLong();
			session.screenClass = (Class) data.readObject();
			session.popupClass = (Class) data.readObject();
			session.payload = (byte[]) data.readObject();
			// The record count is read as a short, then each record is decoded with the record
			// serializer table.
			short count = data.readShort();
			ArrayList<UIEventRecord> records = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				records.add((UIEventRecord) data.readObjectWith(recordSerializers));
			}
			session.records = records;
			PropertyUtils.close(in);
			// A null payload leaves the current UI state storage untouched.
			if (session.payload != null) {
				snapshot.load(new ByteArrayInputStream(session.payload));
			}
		} catch (IOException e) {
			// On failure the error is only printed; session fields read before the failure keep
			// their new values and the rest keep their old ones.
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public final void stopRecording() {
		assert this.state == State.RECORDING : "Illegal state";
		this.setState(State.NONE);
		// The screen current at stop time goes into popupClass, next to the screenClass taken when
		// recording started.
		this.session.popupClass =
				(Class<Screen>) GameApplication.getService(ScreenApi.class).getCurrentScreen().getClass();
		// These steps undo what the recording-start branch in consumeNotice set up: the recording
		// flag, the reference time, the input listener and notice consumption.
		this.recorder.recording = false;
		this.recorder.lastEventTime = 0L;
		GameApplication.getService(InputProcessorStack.class).removeProcessor(this.recorder.inputListener);
		NoticeReceiver.removeConsumeEventsFor(this.recorder, ScreenApi.class);
	}

	public final void saveRecording(File f) {
		assert this.state == State.NONE : "Illegal state";
		try {
			BufferedOutputStream out = PropertyUtils.openOutput(f);

			// Serialize the captured UI state into the session payload
			ByteArrayOutput bytes = PropertyUtils.newByteOutput();
			StorageOutputStream stateOut = new StorageOutputStream(bytes);
			SerializeHelper.write(snapshot.data, stateOut);
			PropertyUtils.close(stateOut);
			session.payload = bytes.buffer.toByteArray();
			// Copies the recorder's list so that clearing it later leaves the session's list
			// intact.
			session.records = new ArrayList<>(recorder.records);

			StorageOutputStream data = new StorageOutputStream(out);
			// Header order must match the read order in loadRecording: timestamp, screen class,
			// popup class, payload, then the records.
			data.writeLong(session.timestamp);
			SerializeHelper.write(session.screenClass, data);
			SerializeHelper.write(session.popupClass, data);
			SerializeHelper.write(session.payload, data);
			data.writeListWith(session.records, recordSerializers);
			PropertyUtils.close(out);

			// Reads the written file back and compares it when assertions are enabled
			boolean assertionsEnabled = false;
			// The assignment inside assert runs only when assertions are enabled, which is how
			// this flag detects them.
			assert assertionsEnabled = true;
			if (assertionsEnabled) {
				// A fresh instance reads the file back, so the comparison does not reuse this
				// session's objects.
				UiTestingApi m = new UiTestingApi();
				m.loadRecording(f);
				assert this.session.equals(m.session);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);

		if (notice.matchesId(ScreenApi.screenShownEvent)) {
			screenCountdown--;
			// Recording setup: clears old records, takes the uptime as the first event's reference
			// time, registers the recorder for input and screen notices, saves the UI state and
			// captures the start time and screen.
			if (screenCountdown == 0) {
				assert this.state == State.NONE : "Illegal state";
				this.setState(State.RECORDING);
				this.recorder.recording = true;
				this.recorder.records.clear();
				this.recorder.lastEventTime = GameApplication.getUptimeMillis();
				GameApplication.getService(InputProcessorStack.class).addProcessor(this.recorder.inputListener);
				NoticeReceiver.consumeEventsFor(this.recorder, ScreenApi.class);
				this.snapshot.save();
				this.session.timestamp = GameApplication.getService(TimedObject.class).startTime;
				this.session.screenClass =
						(Class<Screen>) GameApplication.getService(ScreenApi.class).getCurrentScreen().getClass();
			}
		} else if (notice.matchesId("DragAndDropApi.EVENT_DRAG_AND_DROP_SINGLE_FILE")) {
			File f = (File)notice.args[0];
			// Only files ending in .rec are treated as recordings; other drops are ignored.
			if (replayEnabled && f.getName().endsWith(".rec")) {
				this.loadRecording(f);

				assert this.state == State.NONE : "Illegal state";

				// Re-checks the state at run time, because the assertion above is skipped when
				// assertions are off.
				if (state == State.NONE) {
					this.setState(State.REPLAY);

					GameApplication.getService(ScreenApi.class).openScreen(session.screenClass);
					// TimedObject then reports the recorded start time during replay.
					GameApplication.getService(TimedObject.class).startTime = session.timestamp;

					this.replayer.onFinished = new Runnable() {
						@Override
						public void run() {
							setState(State.NONE);
						}
					};

					List<UIEventRecord> records = session.records;
					InputProcessorStack input = GameApplication.getService(InputProcessorStack.class);
					// The timer chain consumes a copy, so session.records stays intact.
					ArrayList<UIEventRecord> remaining = new ArrayList<>(records);
					if (!remaining.isEmpty()) {
						this.replayer.active = true;
						NoticeReceiver.consumeEventsFor(this.replayer, ScreenApi.class);
						UIEventRecord first = remaining.remove(0);
						Timer.schedule(this.replayer.createEventTask(input, first, remaining), first.delay / 1000f);
					} else {
						this.replayer.finish();
					}
				}
			}
		}
	}

	@Override
	public void create() {
		super.create();

		// ApiModule notices are consumed only on desktop builds.
		if (AppConfig.isDesktop()) {
			consumeEventsFor(ApiModule.class);
		}
		consumeEventsFor(ScreenApi.class);

		CommonUtils.setUncaughtExceptionFilter(new Predicate<Throwable>() {
			@Override
			public boolean test(Throwable e) {
				handleRecordingError(e);
				// Returns true for every throwable after handling it.
				return true;
			}

			private void handleRecordingError(Throwable e) {
				if (state == State.RECORDING) {
					stopRecording();
					CommonUtils.rootCause(e).printStackTrace();
					// The file name embeds the current time in milliseconds. On desktop it is a
					// path relative to the working directory, and on other platforms it is placed
					// in external storage.
					String path = "exception_" + System.currentTimeMillis() + ".rec";
					if (AppConfig.isDesktop()) {
						saveRecording(new File(path));
					} else {
						saveRecording(Gdx.files.external(path).file());
					}
				}
			}
		});
	}

}
