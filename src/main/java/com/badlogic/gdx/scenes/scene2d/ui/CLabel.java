/*
 * Extends the scene2d Label with automatic sizing, optional drawing of colour markup, and helpers
 * that set text from ints or arbitrary objects. Every constructor and every setStyle or setText
 * call ends in setupSize. Unless wrap or ellipsis is on, setupSize fits the label to its preferred
 * width and to a height derived from the line count. setText decides whether draw uses the markup
 * path, and disableColoring can turn that path off. Each size change asks ActorBuilders to refresh
 * the parent's children.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.AppConfig;
import cm.common.gdx.ColorUtils;
import cm.common.gdx.GdxState;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ActorProperties;
import cm.common.gdx.text.TextProvider;
import cm.common.gdx.text.TextSetter;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.b.TextBuilder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * CLabel with array of auxiliary methods .<br>
 */
public class CLabel extends Label implements TextProvider, TextSetter, CActor {
    /**
     * Default empty label
     */
    public CLabel() {
        // Passes a null style, which the overridden setStyle ignores, so the label has no style
        // and reports zero preferred size until a style is set.
        this(null);
    }

    
    @Deprecated
    public CLabel(final Label.LabelStyle style) {
        super("", style);
        setupSize();
    }

    public CLabel(final CharSequence name, final Skin skin) {
        super(name, skin);
        setupSize();
    }

    public CLabel(final CharSequence name, final Skin skin, final String styleName) {
        super(name, skin, styleName);
        setupSize();
    }


    public CLabel(final CharSequence name, final Skin skin, final String fontName, final Color color) {
        super(name, skin, fontName, color);
        setupSize();
    }

    public CLabel(final CharSequence name, final Skin skin, final String fontName, final String colorName) {
        super(name, skin, fontName, colorName);
        setupSize();
    }

    /**
     * Each call builds a new label and styles it from the descriptor through the AssetProvider
     * service.
     */
    public static Supplier<CLabel> factory(final AssetDescriptor font) {
        return new Supplier<CLabel>() {
            @Override
            public final CLabel call() {
                CLabel label = new CLabel();
                label.setStyle(font);
                return label;
            }
        };
    }


    private boolean disableColoring;
    private boolean ellipse;
    private boolean markupEnabled;
    private boolean wrap;
    protected ActorProperties props;

    /**
     * True only for text longer than three characters that contains '[', so "[RED]x" qualifies but
     * "[a]" does not.
     */
    private boolean isMarkupEnabled(CharSequence text) {
        if (text != null && text.length() > 3) {
            for (int i = 0, n = text.length(); i < n; i++) {
                if (text.charAt(i) == '[')
                    return true;
            }
        }
        return false;
    }

    /**
     * Height is line height times (countLines + 1); with a line height of 20 and a count of 1, the
     * label is 40 high. Wrapped or ellipsised labels keep the size given to them.
     */
    private void setupSize() {
        if (!wrap && !ellipse && getStyle() != null)
            setSize(getPrefWidth(), getStyle().font.getLineHeight() * (ArrayUtils.countLines(getText()) + 1));
    }

    public final void contentAlign(CAlign both) {
        contentAlign(both, both);
    }

    /**
     * Wrap must be on for the alignment to take effect; label alignment combines both values,
     * while line alignment uses only the horizontal one.
     */
    public final void contentAlign(CAlign horizontal, CAlign vertical) {
        assert horizontal != null && vertical != null : "contentAlign cant be null";
        setWrap(true);
        setAlignment(horizontal.align | vertical.align, horizontal.align);
    }

    public void disableColoring(boolean disable) {
        this.disableColoring = disable;
        // Recomputed from the current text, so turning colouring back on restores markup drawing
        // for text that contains '['.
        this.markupEnabled = disableColoring ? false : isMarkupEnabled(getText());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The markup path skips Label.draw and draws the font cache directly at the actor's
        // position, with alpha applied by setupColor.
        if (markupEnabled) {
            validate();
            BitmapFontCache cache = getBitmapFontCache();
            Color color = getColor();
            // The cached vertex alpha is rewritten on every draw, so a return to full opacity
            // also reaches the cache.
            setupColor(cache, color, parentAlpha);
            cache.setPosition(getX(), getY());
            cache.draw(batch);
        } else
            super.draw(batch, parentAlpha);
    }

    /**
     * Replaces the alpha of every vertex colour in the cache, keeping its RGB part.
     */
    private void setupColor(BitmapFontCache cache, Color color, float parentAlpha) {
        float alpha = color.a * parentAlpha;
        // Visits the vertices of each font region page. Each vertex takes five floats, with the
        // packed colour at offset 2.
        for (int i = 0, n = getStyle().font.getRegions().size; i < n; i++) {
            float[] regionVertices = cache.getVertices(i);
            for (int j = 2, m = regionVertices.length; j < m; j += 5) {
                // Keeps the RGB bits and puts the alpha byte on top; an alpha of 0.5 gives (int)
                // 127.5 = 127, which is 0x7F.
                int temp = (Float.floatToRawIntBits(regionVertices[j]) & 0x00FFFFFF) | ((int) (255 * alpha) << 24);
                // clear the lowest alpha bit so the packed colour never becomes NaN
                regionVertices[j] = Float.intBitsToFloat(temp & 0xFEFFFFFF);
            }
        }
    }


    public float getCenterX() {
        return getX() + (getWidth() / 2f);
    }

    public float getCenterY() {
        return getY() + (getHeight() / 2f);
    }

    @Override
    public float getPrefHeight() {
        // A style-less label reports zero instead of letting Label read a missing style.
        return getStyle() == null ? 0f : super.getPrefHeight();
    }

    @Override
    public float getPrefWidth() {
        return getStyle() == null ? 0f : super.getPrefWidth();
    }

    @Override
    public ActorProperties getProperties() {
        return props;
    }

    public boolean isEllipse() {
        return ellipse;
    }


    /**
     * False only when ellipsis is on and the current width is below the preferred width, which
     * means the text is cut.
     */
    public boolean isFullTextShow() {
        float width = getWidth();
        if (ellipse && width < getPrefWidth())
            return false;
        return true;
    }
    public void setAlignment(CAlign align) {
        setAlignment(align.align);
    }

    @Override
    public final void setColor(int color) {
        ColorUtils.applyColor(this, color);
    }

    @Override
    public final void setEllipsis(boolean ellipse) {
        super.setEllipsis(ellipse);
        // Cached so setupSize and isFullTextShow can read the ellipsis state.
        this.ellipse = ellipse;

    }

    @Override
    public void setPosition(Actor actor) {
        setPosition(actor.getX(), actor.getY());
    }

    @Override
    public void setProperties(ActorProperties props) {
        this.props = props;
    }


    public void setStyle(AssetDescriptor font) {
        Label.LabelStyle data = GameApplication.getService(AssetProvider.class).getLabelStyle(font);
        setStyle(data);
    }

    @Override
    public void setStyle(LabelStyle style) {
        // A null style is ignored and the previous style stays, so existing sizing is untouched.
        if (style == null)
            return;
        super.setStyle(style);
        setupSize();
    }
    public final boolean setText(int text) {
        // Converts the number through StringUtils; the return value is always true.
        setText(StringUtils.intToString(text));
        return true;
    }
    @Override
    public synchronized void setText(CharSequence text) {
        // The markup flag is set before the layout runs. If the super call throws
        // StringIndexOutOfBoundsException, colouring is disabled, which clears the flag, and the
        // text is set again as plain text. The failure is escalated in test mode or when no
        // version code is present.
        markupEnabled = disableColoring ? false : isMarkupEnabled(text);
        try {
            super.setText(text);
        } catch (StringIndexOutOfBoundsException e) {
            disableColoring(true);
            super.setText(text);
            e.printStackTrace();
            if (GdxState.isTestMode() || !AppConfig.hasVersionCode())
                CommonUtils.failWith("setText", e);
        }
        setupSize();
    }

    public void setText(Object o) {
        // Collects the object's text in the shared TextBuilder buffer and passes that buffer to
        // setText(CharSequence).
        TextBuilder builder = TextBuilder.get();
        StringUtils.appendTo(builder.buffer, o);
        setText(builder.buffer);
    }


    public void setText(Object... o) {
        TextBuilder builder = TextBuilder.get();
        // Appends every argument in order; an empty array sets the buffer's contents as they
        // stand.
        for (Object argument : o) {
            StringUtils.appendTo(builder.buffer, argument);
        }
        setText(builder.buffer);
    }

    @Override
    public void setWrap(boolean wrap) {
        // Cached so setupSize leaves wrapped labels at the size they were given.
        this.wrap = wrap;
        super.setWrap(wrap);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The parent may lay out its children from this label's size, so they are refreshed after
        // every change.
        ActorBuilders.refreshChildren(getParent());
    }

    @Override
    public String toString() {
        String text = "";
        // Any failure while reading the text falls back to an empty string, so toString itself
        // never throws from here.
        try {
            text = String.valueOf(getText());
        } catch (Throwable e) {
            text = "";
        }
        return "CLabel name=" + getName() + " " + hashCode() + " , x=" + getX() + ", y=" + getY() + ", w=" + getWidth()
                + ", h=" + getHeight() + "] sX " + getScaleX() + " sY " + getScaleY() + " angle " + getRotation()
                + " " + text;
    }
}
