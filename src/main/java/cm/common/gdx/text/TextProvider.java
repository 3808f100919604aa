/*
 * Source of display text, plus two equality matchers, one for each argument order.
 */
package cm.common.gdx.text;

import cm.common.util.array.Matcher;

public interface TextProvider {
	
	CharSequence getText();
	
	/**
	 * String.equals matches only when getText returns a String with equal content; a StringBuilder
	 * with the same characters does not match.
	 */
	public static final Matcher<String, TextProvider> byTextMatcher = new Matcher<String, TextProvider>() {
		@Override
		public boolean matches(String t, TextProvider item) {
			return t.equals(item.getText());
		}
	};
	
	public static final Matcher<TextProvider, String> textMatcher = new Matcher<TextProvider, String>() {
		@Override
		public boolean matches(TextProvider t, String item) {
			return item.equals(t.getText());
		}
	};
}
