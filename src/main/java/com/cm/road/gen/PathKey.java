/*
 * Wraps a root-to-leaf segment array; call returns that same array and getName returns its last
 * entry.
 */
package com.cm.road.gen;

import cm.common.util.Supplier;

/** Key path to a layout child. */
public final class PathKey implements Supplier<String[]> {

	public String[] path;

	public PathKey(String... path) {
		this.path = path;
	}

	public final String getName() {
		// An empty path throws ArrayIndexOutOfBoundsException here.
		return path[path.length - 1];
	}

	@Override
	public final String[] call() {
		return path;
	}
}
