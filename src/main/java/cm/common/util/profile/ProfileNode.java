/*
 * Records one timed span in a tree of spans: thread, name, arguments, and nanosecond start and
 * end; parent links give the depth.
 */
package cm.common.util.profile;

import java.util.List;

public final class ProfileNode {
	public transient ProfileNode parent;
	public transient List<ProfileNode> children;

	/**
	 * Counts ancestors, so a node with no parent is 0 and its child is 1.
	 */
	public final int depth() {
		return parent == null ? 0 : parent.depth() + 1;
	}

	public String threadName;
	public String name;
	public String[] arguments;
	public long startNanos = System.nanoTime();
	public long endNanos;

	// -1 while the node has not ended
	public final long duration() {
		return endNanos == 0 ? -1L : endNanos - startNanos;
	}

	/**
	 * Measured from the start of the profiler's root node, which must be set.
	 */
	public final long offsetFromStart() {
		return startNanos - Profiler.instance.root.startNanos;
	}
}
