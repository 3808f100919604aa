/*
 * Holds start and end times in two fixed arrays of capacity slots, 1000 by default, with a count.
 */
package cm.common.gdx.api.common;

public final class TimeSampleBuffer {
	int capacity = 1000;

	private long[] startTimes = new long[capacity];
	private long[] endTimes = new long[capacity];

	private int count = 0;
}
