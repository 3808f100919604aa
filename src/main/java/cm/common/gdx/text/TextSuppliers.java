/*
 * Adapts a TextProvider into a Supplier of String; each call() reads the provider again and
 * converts its text with String.valueOf.
 */
package cm.common.gdx.text;

import cm.common.util.Supplier;

public final class TextSuppliers {

	public static Supplier<String> textSupplier(final TextProvider provider) {
		return new Supplier<String>() {
			final TextProvider	source	= provider;

			@Override
			public final String call() {
				return String.valueOf(source.getText());
			}
		};
	}

}
