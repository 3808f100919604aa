/*
 * Serves an HTML timeline of recorded profile nodes as an HTTP handler, through one lazily created
 * shared instance. For each node in roots it flattens the tree below that node depth-first. It
 * draws each descendant as an absolutely positioned box: left edge and width come from offset and
 * duration at scale pixels per millisecond, and the CSS class chooses a vertical band by depth. A
 * ruler with a tick every 100 ms follows each thread. Offsets are measured from root, so root must
 * be set before handle runs.
 */
package cm.common.util.profile;

import cm.common.util.array.ArrayUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.http.Handler;
import cm.common.util.http.Response;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Profiler implements Handler {
	public boolean enabled;
	static Profiler instance;

	/**
	 * The constructor is private, so this is the only way to get the profiler; the instance is
	 * created on the first call.
	 */
	public final static Profiler getInstance() {
		if (instance == null) {
			instance = new Profiler();
		}
		return instance;
	}

	ProfileNode root;
	List<ProfileNode> roots = new ArrayList<ProfileNode>();
	Map<Thread, ProfileNode> threadRoots = new HashMap<Thread, ProfileNode>();

	private Profiler() {
	}

	/**
	 * Pixels per millisecond, so at 5 a span of 100 ms is 500 px wide.
	 */
	int scale = 5;

	DecimalFormat wideFormat = new DecimalFormat("###,###,##0");
	DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
	DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
	DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");

	/**
	 * Converts nanoseconds to milliseconds and uses fewer decimals as the value grows: 2,500,000
	 * ns gives "2.500", 250,000,000 gives "250.0", and 1,500,000,000 gives "1,500".
	 */
	private String formatTime(long nanos) {
		return nanos > 1000000000L ? wideFormat.format(nanos/1e6) : nanos > 100000000L ? oneDecimalFormat.format(nanos/1e6) : nanos > 10000000L ? twoDecimalFormat
				.format(nanos/1e6) : nanos > 1000000L ? threeDecimalFormat.format(nanos/1e6) : fourDecimalFormat.format(nanos/1e6);
	}

	private static String escapeHtml(String text) {
		if (text == null) {
			return "null";
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': builder.append("&amp;"); break;
			case '<': builder.append("&lt;"); break;
			case '>': builder.append("&gt;"); break;
			case '"': builder.append("&quot;"); break;
			case '\'': builder.append("&#39;"); break;
			default: builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Truncates to whole milliseconds before scaling, so 2,900,000 ns gives 2 ms, or 10 px; the -1
	 * duration of an unfinished node gives 0 px.
	 */
	private int toPixels(long nanos) {
		return (int) ((nanos/1000000) * scale);
	}

	/**
	 * Pre-order traversal that leaves out the starting node itself: root→A→A1 with root→B gives
	 * [A, A1, B].
	 */
	private static List<ProfileNode> flatten(ProfileNode node, List<ProfileNode> list) {
		if (list == null) {
			list = new ArrayList<ProfileNode>();
		}
		if (node.children != null) {
			for (ProfileNode child : node.children) {
				list.add(child);
				if (!ArrayUtils.isEmpty(child.children)) {
					flatten(child, list);
				}
			}
		}
		return list;
	}

	/**
	 * Creates the instance on first use if it does not exist yet.
	 */
	public static boolean isEnabled() {
		return getInstance().enabled;
	}

	@Override
	public final void handle(Response response) throws IOException {
		Writer writer = response.writer();
		writer.append("<style>");
		writer.append("\r\n");
		writer.append(".thread {position: relative; height: 420px}").append("\r\n");
		// Places ruler ticks at 388 px, just below depth band 0, whose box ends at 384 px.
		writer.append(".t {position: absolute; top: ").append("388").append("px; border-left: 1px solid #000000; border-bottom: 1px solid #000000; font-family: serif; font-size: 12px;}").append("\r\n");
		writer.append(".b {position: absolute; border: 1px solid #000000; font-family: serif; font-size: 12px; word-wrap: break-word;}").append("\r\n");
		// Defines bands for depths 0 to 11, each 32 px lower, shorter and darker than the one
		// above. For example, i=1 gives top 32, height 352 and rgb(223,247,223). Depths of 12 or
		// more get no band rule.
		for (int i = 0; i < 12; i++) {
			writer.append(".b").append(String.valueOf(i)).append(" {top: ").append(String.valueOf(i * 32)).append("px; height: ").append(
					String.valueOf(384 - (i * 32))).append("px; background-color: rgb(").append(String.valueOf(230 - (i * 7))).append(',').append(String.valueOf(255 - (i * 8))).append(',')
					.append(String.valueOf(230 - (i * 7))).append(");}").append("\r\n");
		}
		writer.append("</style>").append("\r\n");
		writer.append(new Date().toString()).append("<br>").append("\r\n");
		for (ProfileNode root : instance.roots) {
			writer.append("<div class=\"thread\"><strong>").append(escapeHtml(root.threadName)).append("</strong>").append("\r\n");
			writer.append("<div>").append("\r\n");
			List<ProfileNode> nodes = flatten(root, null);
			for (ProfileNode node : nodes) {
				int width = toPixels(node.duration());
				String args;
				if (ArrayUtils.isEmpty(node.arguments)) {
					args = "";
				} else {
					args = ":" + StringUtils.join(node.arguments);
				}
				// The tooltip always holds the full label, offset and duration, even when the box
				// is too narrow for text.
				String title = escapeHtml(node.name + args) + " (" + formatTime(node.offsetFromStart()) + " : "
						+ formatTime(node.duration()) + ")";
				String html;
				// Only boxes wider than 40 px show the label inside; narrower ones show "...".
				if (width > 40) {
					html = escapeHtml(node.name + args) + "<br>" + formatTime(node.offsetFromStart()) + " : " + formatTime(node.duration());
				} else {
					html = "...";
				}

				writer.append("<div title=\"").append(title).append("\" class='b b").append(String.valueOf(node.depth())).append("' style='left: ").append(
						String.valueOf(toPixels(node.offsetFromStart()))).append("px; width: ").append(String.valueOf(width))
						.append("px'>").append(html).append("</div>").append("\r\n");
			}
			writer.append("</div>").append("\r\n");

			writer.append("<div>").append("\r\n");
			// The ruler length comes from the last flattened node's end relative to the profiler
			// root, or from its offset if it has not ended. For example, an end 1,234 ms after
			// root gives ticks at 0, 100, …, 1200, each 500 px wide at scale 5.
			ProfileNode node = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
			int millisecondCount = node == null ? 0 : (int) ((node.endNanos > 0 ? node.endNanos - instance.root.startNanos : node.offsetFromStart()) / 1000000L);
			for (int i = 0; i < millisecondCount; i += 100) {
				writer.append("<div class='t' style='width: ").append(String.valueOf(scale * 100)).append("px; left: ").append(String.valueOf(scale * i))
						.append("'>").append(String.valueOf(i)).append("</div>").append("\r\n");
			}
			writer.append("</div>").append("\r\n");
			writer.append("</div>").append("\r\n");

		}
	}
}
