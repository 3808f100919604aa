package com.cm.road.api.helpers;

import com.cm.road.api.ResourceAmount;

/**
 * Plain holder of a target amount with an active flag and a start and end time.
 */
public final class TimedEntry {
	public ResourceAmount target;
	public boolean active;
	public long startTime;
	public long endTime;
}
