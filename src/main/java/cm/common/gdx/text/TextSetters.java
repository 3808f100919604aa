/*
 * Adapts a TextSetter into a Callback of String, so each string passed to call() goes straight to
 * setText.
 */
package cm.common.gdx.text;

import cm.common.util.Callback;

public final class TextSetters {

	public static Callback<String> textConsumer(final TextSetter setter) {
		return new Callback<String>() {
			final TextSetter target = setter;

			@Override
			public final void call(final String s) {
				target.setText(s);
			}
		};
	}

}
