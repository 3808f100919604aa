package cm.common.gdx.text;

import cm.common.gdx.GdxState;

/**Cached thread local, shares one {@link #initialValue()} for application main thread,
 * the initial value is returning for main thread, else default {@link ThreadLocal#get()}implementation. */
public class ThreadCache<T> extends ThreadLocal<T> {
	
	/**
	 * The initializer runs during construction, so the main-thread value is created once, on
	 * whatever thread constructs the cache.
	 */
	T value = initialValue();

	@Override
	public T get() {
		// Other threads get the usual per-thread ThreadLocal value.
		return GdxState.isGdxThread() ? value : super.get();
	}
	
}
