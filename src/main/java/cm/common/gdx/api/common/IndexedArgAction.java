/*
 * Action that stores notice arg index under key, passed through transform when one is set; the
 * constructor leaves transform null.
 */
package cm.common.gdx.api.common;

import cm.common.util.Function;

final class IndexedArgAction implements Action {
	private final String key;
	private final int index;
	Function<Object, Object> transform;

	IndexedArgAction(int index, String key) {
		this.key = key;
		this.index = index;
		this.transform = null;
	}

	@Override
	public final void apply(NoticeArgs argsHolder) {
		argsHolder.putArgument(index, key, transform);
	}
}
