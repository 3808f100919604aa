/*
 * Static string helpers: emptiness and blank tests, comparison with null ordered first, appending
 * objects with arrays expanded through ArrayUtils, joining, repeating, number parsing, Base64
 * decoding and stack trace capture. No method keeps state between calls.
 */
package cm.common.util.b;

import cm.common.util.array.ArrayUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	/**
	 * True for null, empty, or white space only.
	 */
	public static boolean isBlank(CharSequence s) {
		// A null sequence skips the loop and counts as blank; an empty one does too, since the
		// loop never runs.
		if (s != null)
			for (int i = 0, n = s.length(); i < n; i++)
				if (!Character.isWhitespace(s.charAt(i)))
					return false;
		return true;
	}

	public static boolean isEqual(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	/**
	 * Null sorts first.
	 */
	public static int compare(String s1, String s2) {
		if (s1 == null)
			return s2 == null ? 0 : -1;
		// With s1 not null, a null s2 sorts after it; otherwise the natural String order applies,
		// so "a" against "b" gives a negative number.
		return s2 == null ? 1 : s1.compareTo(s2);
	}

	/**
	 * Appends the object; arrays are written element by element.
	 */
	public static StringBuilder append(StringBuilder buffer, Object object) {
		return ArrayUtils.appendArray(buffer, object);
	}

	public static StringBuilder appendTo(StringBuilder buffer, Object object) {
		return append(buffer, object);
	}

	public static String toText(Object object) {
		return append(new StringBuilder(), object).toString();
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}

	public static String intToString(int value) {
		return String.valueOf(value);
	}

	public static String join(String[] parts) {
		// Commas go only between parts, so {"a","b"} gives "a,b" and an empty array gives an empty
		// string.
		return String.join(",", parts);
	}

	public static String repeat(String s, int count) {
		StringBuilder b = new StringBuilder();
		// A count of zero or less never enters the loop and returns an empty string.
		for (int i = 0; i < count; i++)
			b.append(s);
		return b.toString();
	}

	public static int parseInt(String s, int defVal) {
		try {
			// A null s throws inside the try and so also yields defVal, as does text like "12a";
			// white space around the digits is trimmed first.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defVal;
		}
	}

	public static float parseFloat(String s) {
		// Unlike parseInt there is no fallback value: null or unparsable text throws.
		return Float.parseFloat(s.trim());
	}

	/**
	 * Parses an int or a decimal number.
	 */
	public static float parseNumber(String s) {
		return parseFloat(s);
	}

	public static int hash(String s) {
		return s == null ? 0 : s.hashCode();
	}

	/**
	 * Base64 text to the string it encodes.
	 */
	public static String decode(String s) {
		// The MIME decoder skips line breaks and other characters outside the Base64 alphabet, and
		// ISO-8859-1 maps each decoded byte to the char of the same value.
		return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.ISO_8859_1);
	}

	public static String stackTraceOf(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * The calling thread's stack at this point.
	 */
	public static String stackTrace() {
		// The Throwable records the stack where it is created, so the text starts at this method's
		// frame.
		return stackTraceOf(new Throwable());
	}
}
