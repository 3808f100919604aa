package com.cm.road.api;

/**
 * One deferred purchase: data is the main argument, and extra is read only for colour tasks.
 */
final class PlayerApi$TaskHolder
	{
		PlayerApi$TaskHolder$TaskType type;
		Object data, extra;

		PlayerApi$TaskHolder(PlayerApi$TaskHolder$TaskType type, Object data, Object extra) {
			this.type = type;
			this.data = data;
			this.extra = extra;
		}
	}
