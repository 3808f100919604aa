/*
 * Single-method receiver of text; TextSetters adapts it into a string callback.
 */
package cm.common.gdx.text;

public interface TextSetter {
	void setText(CharSequence text);
}
