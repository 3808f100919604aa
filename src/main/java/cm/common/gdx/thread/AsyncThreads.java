/*
 * Runs work off or on the render thread for a single module instance. runAsync hands tasks to a
 * two-thread daemon pool, runConsecutive queues them for render() to run one per frame, and
 * runAfterDelay parks them for 5000 ms of summed frame time. render() drains all three stores of
 * TaskQueue on the render thread, and dispose() clears them and shuts the pools down. The static
 * entry points silently drop tasks while no instance exists.
 */
package cm.common.gdx.thread;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.ScreenListener;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncThreads extends BaseModule implements ScreenListener {

	static {
		// Set once from the class's assertion status; it guards the hand-written assertion checks
		// below.
		if (assertionsOff = !AsyncThreads.class.desiredAssertionStatus()) {}
	}

	private static final boolean	assertionsOff;
	/**
	 * Set by the constructor and cleared by dispose().
	 */
	static AsyncThreads				instance;

	TaskQueue				taskQueue	= new TaskQueue();

	/**
	 * One worker with an unbounded queue, so submitted tasks run one at a time in submission
	 * order; the daemon thread does not keep the JVM alive.
	 */
	ExecutorService			consecutiveExecutor	= new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

									@Override
									public final Thread newThread(final Runnable r) {
										final Thread thread = new Thread(r, "ConsecutiveAsyncThread");
										thread.setDaemon(true);
										return thread;
									}
								});

	ScheduledExecutorService	asyncExecutor		= new ScheduledThreadPoolExecutor(2, new ThreadFactory() {

		@Override
		public final Thread newThread(final Runnable r) {
			final Thread thread = new Thread(r, "AsynchExecutorThread");
			thread.setDaemon(true);
			return thread;
		}
	}) {

		@Override
		protected final void afterExecute(final Runnable r, final Throwable t) {
			super.afterExecute(r, t);
			Throwable logThrowable = t;
			if ((t == null) && (r instanceof Future)) {
				try {
					((Future) r).get();
				} catch (final CancellationException ce) {
					logThrowable = ce;
				} catch (final ExecutionException ee) {
					// Unwrap to the exception the task itself threw.
					logThrowable = ee.getCause();
				} catch (final InterruptedException ie) {
					Thread.currentThread().interrupt(); // restore interrupt status
					logThrowable = ie;
				}
			}
			if (logThrowable != null) {
				CommonUtils.rootCause(logThrowable).printStackTrace();
			}
		}
	};

	public AsyncThreads() {
		// The single-instance check only runs with assertions enabled.
		if (!assertionsOff) {
			if (!(instance == null)) {
				throw new AssertionError("Thread pool instance must be null");
			}
		}

		instance = this;
	}

	public static void runAsync(final Runnable task) {
		if (instance != null) {
			instance.asyncExecutor.execute(task);
		}
	}

	public static void runConsecutive(final Runnable task) {
		if (instance != null) {
			instance.taskQueue.enqueue(task);
		}
	}

	/**
	 * The delay is counted down from render deltas, not the wall clock, so time without rendering
	 * does not advance it.
	 */
	public static void runAfterDelay(final Runnable task) {
		if (instance != null) {
			final TaskQueue tq = instance.taskQueue;
			if (!TaskQueue.assertionsOff) {
				if (5000L < 0L) {
					throw new AssertionError();
				}
			}
			synchronized (tq.lock) {
				// Grow the arrays when no free slot is left
				if (ArrayUtils.indexOfIdentity(tq.frameTasks, null) < 0) {
					tq.frameTasks = ArrayUtils.resize(tq.frameTasks, Runnable.class, tq.frameTasks.length * 2);
					tq.frameDelays = ArrayUtils.resize(tq.frameDelays, tq.frameDelays.length * 2);
				}
				// After any growth at least one null slot exists.
				final int index = ArrayUtils.indexOfIdentity(tq.frameTasks, null);
				if (!TaskQueue.assertionsOff) {
					if (index < 0) {
						throw new AssertionError();
					}
				}
				tq.frameTasks[index] = task;
				tq.frameDelays[index] = 5000;
			}
		}
	}

	@Override
	public void dispose() {
		// Cleared first so later static calls become no-ops.
		instance = null;

		// Clear enqueued tasks
		final TaskQueue tq = taskQueue;
		tq.queue.clear();

		// Emptying the task slots is enough; stale delay and due values are ignored wherever the
		// task is null.
		ArrayUtils.clear(tq.frameTasks);
		ArrayUtils.clear(tq.timedTasks);

		// Shutdown executor task
		asyncExecutor.shutdownNow();
		consecutiveExecutor.shutdownNow();

		// Wait threads
		try {
			asyncExecutor.awaitTermination(0, TimeUnit.SECONDS);
			consecutiveExecutor.awaitTermination(0, TimeUnit.SECONDS);
		} catch (final InterruptedException e) {
			CommonUtils.failWith("Couldn't shutdown async thread", e);
		}
	}

	@Override
	public void render(final float delta) {

		// Frame-based tasks
		// Dequeue a single task per frame
		final TaskQueue tq = taskQueue;
		// Only one queued task runs per call, so N runConsecutive tasks take N frames; removal
		// locks the same monitor as enqueue.
		if (tq.queue.size > 0) {
			Runnable task;
			synchronized (tq) {
				task = tq.queue.removeIndex(0);
			}
			try {
				task.run();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}


		// Frame-based delayed tasks
		if (!TaskQueue.assertionsOff) {
			if (!(tq.frameTasks.length == tq.frameDelays.length)) {
				throw new AssertionError();
			}
		}

		if (!ArrayUtils.allNull(tq.frameTasks)) {
			// Seconds to whole milliseconds: delta 0.016 subtracts 16, so a 5000 delay is at 8
			// after 312 frames and fires on the 313th; deltas under 0.001 subtract 0.
			final int delta2 = (int) (1000 * delta);
			synchronized (tq.lock) {
			for (int i = 0, n = tq.frameDelays.length; i < n; ++i) {
				if (tq.frameTasks[i] != null) {
					tq.frameDelays[i] -= delta2;
					if (tq.frameDelays[i] <= 0) {
						Runnable task = tq.frameTasks[i];
						// The slot is freed before running, so the task can reuse it;
						// runAfterDelay can re-enter tq.lock on this thread.
						tq.frameTasks[i] = null;
						try {
							task.run();
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			}
		}

		// Time-based delayed tasks
		if (!TaskQueue.assertionsOff) {
			if (!(tq.timedTasks.length == tq.dueTimes.length)) {
				throw new AssertionError();
			}
		}

		if (!ArrayUtils.allNull(tq.timedTasks)) {
			// Timed entries fire once their due time, in epoch milliseconds, is at or before now.
			final long time = System.currentTimeMillis();
			for (int i = 0, n = tq.dueTimes.length; i < n; ++i) {
				if (tq.timedTasks[i] != null && tq.dueTimes[i] <= time) {
					Runnable task = tq.timedTasks[i];
					tq.timedTasks[i] = null;
					try {
						task.run();
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
