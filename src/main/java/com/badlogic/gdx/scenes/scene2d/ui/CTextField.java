/*
 * Extends TextField with an optional character filter, an enter-key action, a callback on text
 * changes and its own cursor blink clock. The input listener handles each typed key first: it
 * rejects input while disabled, substitutes the filter's character, and turns carriage return or
 * newline into the enter action plus loss of focus. draw paints the background, selection, text or
 * placeholder, and cursor itself, toggling the cursor through blink only while the field is
 * focused and enabled. setFocus ties keyboard focus to the on-screen keyboard.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorProperties;
import cm.common.gdx.text.TextSetter;
import cm.common.gdx.ColorUtils;
import cm.common.util.b.CommonUtils;
import cm.common.util.Callback;
import cm.common.util.CharSupplier;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CTextField extends TextField implements TextSetter, CActor {
	CharSupplier charFilter;
	Runnable enterKeyRunnable = CommonUtils.NO_OP;
	protected ActorProperties props;
	Callback<String> updateTextCall;
	/**
	 * Seconds between cursor toggles; setBlinkTime keeps it in step with the superclass value.
	 */
	private float blinkTime = 0.32f;
	private long lastBlink;

	public CTextField(String s, TextFieldStyle textFieldStyle) {
		super(s, textFieldStyle);
	}

	private void blink() {
		final long time = System.nanoTime();
		// Nanoseconds become seconds: with 0.32, a frame 0.4 s after the last toggle flips
		// cursorOn and restarts the clock. Only draw calls this, so the cursor blinks only while
		// frames are drawn.
		if ((time - lastBlink) / 1000000000.0f > blinkTime) {
			cursorOn = !cursorOn;
			lastBlink = time;
		}
	}

	@Override
	protected InputListener createInputListener() {
		return new TextFieldClickListener() {
			@Override
			public boolean keyTyped(InputEvent event, char character) {
				// Returning false leaves the key unhandled while disabled.
				if (disabled) return false;
				// A filter replaces every typed character with its own next character, so the key
				// actually pressed is discarded, enter included.
				if (charFilter != null) character = charFilter.nextChar();
				switch (character) {
					case '\r':
					case '\n':
						// Enter is consumed here and never reaches the superclass, so it inserts
						// nothing.
						enterKeyRunnable.run();
						setFocus(false);
						return true;
					default:
						break;
				}
				return super.keyTyped(event, character);
			}
		};
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		final Stage stage = getStage();
		final boolean focused = stage != null && stage.getKeyboardFocus() == this;
		com.badlogic.gdx.graphics.g2d.BitmapFont font = style.font;
		final Color color = getColor();
		final Drawable selection = style.selection;
		final Drawable cursor = style.cursor;
		Drawable background;
		// Background priority is disabled, then focused, then plain.
		if (disabled && style.disabledBackground != null) background = style.disabledBackground;
		else if (focused && style.focusedBackground != null) background = style.focusedBackground;
		else background = style.background;
		Color batchColor = getColor();
		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();
		float bgLeftWidth = 0;
		batch.setColor(batchColor.r, batchColor.g, batchColor.b, batchColor.a * parentAlpha);
		if (background != null) {
			background.draw(batch, x, y, width, height);
			bgLeftWidth = background.getLeftWidth();
		}
		final float textY = getTextY(font, background);
		// Offsets are recomputed before the selection and text are positioned from them.
		calculateOffsets();
		if (focused && hasSelection && selection != null) drawSelection(selection, batch, font, x + bgLeftWidth, y + textY);
		// A flipped font draws downward, so its text is shifted by one text height.
		float yOffset = font.isFlipped() ? -textHeight : 0;
		if (displayText.length() == 0) {
			final String messageText = getMessageText();
			// The placeholder appears only for empty text while unfocused, tinted by the actor
			// color faded by parent alpha; the gray is used only if getColor returns null.
			if (!focused && messageText != null) {
				final Color c = getColor();
				if (c != null) font.setColor(c.r, c.g, c.b, c.a * parentAlpha);
				else font.setColor(0.7f, 0.7f, 0.7f, parentAlpha);
				BitmapFont messageFont = style.messageFont != null ? style.messageFont : font;
				messageFont.draw(batch, messageText, x + bgLeftWidth, y + textY + yOffset);
			}
		} else {
			font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			drawText(batch, font, x + bgLeftWidth, y + textY + yOffset);
		}
		if (focused && !disabled) {
			blink();
			if (cursorOn && cursor != null) drawCursor(cursor, batch, font, x + bgLeftWidth, y + textY);
		}
	}

	@Override
	public ActorProperties getProperties() {
		return props;
	}

	@Override
	public void setBlinkTime(float t) {
		super.setBlinkTime(t);
		this.blinkTime = t;
	}

	/**
	 * Sert a preparer un filtre pour les input.
	 * Ne se fait pas si la valeur est null
	 */
	public final void setCharFilter(CharSupplier charFilter) {
		this.charFilter = charFilter;
	}

	@Override
	public void setColor(int color) {
		ColorUtils.applyColor(this, color);
	}

	public void setEnterKeyRunnable(Runnable enterKeyRunnable) {
		// Null becomes a no-op, so keyTyped can run it without a check.
		this.enterKeyRunnable = enterKeyRunnable == null ? CommonUtils.NO_OP : enterKeyRunnable;
	}

	public void setFocus(boolean focus) {
		if (focus) {
			// Gaining focus needs the field to be on a stage; the cursor jumps to the end only
			// when focus comes from another actor.
			final Stage stage = getStage();
			final Actor previousFocus = stage.getKeyboardFocus();
			stage.setKeyboardFocus(this);
			if (previousFocus != this && text != null) setCursorPosition(text.length());
		} else {
			final Stage stage = getStage();
			// Clears stage focus only if this field still holds it, leaving another actor's focus
			// alone.
			if (stage != null && stage.getKeyboardFocus() == this) stage.setKeyboardFocus(null);
		}
		// The on-screen keyboard is shown or hidden to match focus in both branches.
		com.badlogic.gdx.Gdx.input.setOnscreenKeyboardVisible(focus);
	}

	@Override
	public void setPosition(Actor actor) {
		setPosition(actor.getX(), actor.getY());
	}

	@Override
	public void setProperties(ActorProperties properties) {
		this.props = properties;
	}

	@Override
	public void setText(CharSequence text) {
		// Null becomes empty text, and any CharSequence is turned into a String for the
		// superclass.
		super.setText(String.valueOf(text == null ? "" : text));
	}

	public void setUpdateTextCall(Callback<String> updateTextCall) {
		this.updateTextCall = updateTextCall;
	}

	@Override
	void updateDisplayText() {
		// Runs after the display text is rebuilt and passes the raw text, not the displayed form.
		super.updateDisplayText();
		if (updateTextCall != null) updateTextCall.call(text);
	}
}
