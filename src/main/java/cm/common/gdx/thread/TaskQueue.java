/*
 * Shared state for AsyncThreads: a FIFO list drained by render(), plus parallel task/delay and
 * task/due-time arrays where null marks a free slot.
 */
package cm.common.gdx.thread;

public class TaskQueue {

	static {
		if (assertionsOff = !TaskQueue.class.desiredAssertionStatus()) {}
	}

	static final boolean	assertionsOff;

	final com.badlogic.gdx.utils.Array<Runnable>	queue			= new com.badlogic.gdx.utils.Array<Runnable>(10);

	/**
	 * Guards the frame-delay arrays, separately from this object's monitor.
	 */
	final Object				lock				= new Object();

	int[]								frameDelays	= new int[4];
	Runnable[]					frameTasks	= new Runnable[frameDelays.length];

	long[]							dueTimes		= new long[4];
	Runnable[]					timedTasks	= new Runnable[dueTimes.length];

	public final synchronized void enqueue(final Runnable r) {
		queue.add(r);
	}
}
