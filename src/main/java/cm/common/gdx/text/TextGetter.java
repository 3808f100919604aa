package cm.common.gdx.text;

/**
 * This is the read-side counterpart of TextSetter. It returns a CharSequence so callers need not
 * build a String.
 */
public interface TextGetter {

	/**
	 * @return the text as a {@link CharSequence}.
	 */
	CharSequence getText2();

}
