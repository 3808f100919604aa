/*
 * An image actor used as a plain tinted rectangle: each cell starts with a white drawable, so the
 * actor's color sets its look. The drawable is the AssetProvider service's white sprite when that
 * service is available. Otherwise it is a 4x4 white texture built once and cached statically. The
 * cell holds at most one replaceable click listener and has size setters that only grow or only
 * shrink.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CCell extends CImage {
    /** Max only grows and Min only shrinks a size. */
    public enum SetMode {
        Max, Min
    }

    static TextureRegionDrawable templateRegion;
    private ClickListener clickListener;

    public CCell() {
        ActorTree.setDrawable(this, getDrawableTemplate());
    }

    /**
     * Only the fallback texture is cached; when a provider exists, its white sprite is fetched
     * again on every construction.
     */
    private static TextureRegionDrawable getDrawableTemplate() {
        if (templateRegion != null)
            return templateRegion;

        AssetProvider assetProvider = null;
        if (GameApplication.services != null)
            assetProvider = GameApplication.getService(AssetProvider.class);
        if (assetProvider == null) {
            // The pixmap is disposed once the texture exists, but the texture stays alive through
            // the cached drawable for every later cell.
            Pixmap p = new Pixmap(4, 4, Pixmap.Format.RGB565);
            p.setColor(Color.WHITE);
            p.fill();
            templateRegion = new TextureRegionDrawable(new TextureRegion(new Texture(p, Pixmap.Format.RGB565, false)));
            p.dispose();
            return templateRegion;
        }

        return assetProvider.getWhiteSprite();
    }

    /**
     * The previous listener is removed before a new one is added, so only one stays attached; null
     * just removes the current one.
     */
    public void setClickListener(ClickListener listener) {
        if (listener != null) {
            if (clickListener != null) {
                removeListener(clickListener);
            }
            clickListener = listener;
            addListener(clickListener);
        } else if (clickListener != null) {
            removeListener(clickListener);
            clickListener = null;
        }
    }

    /**
     * With a height of 50 and h = 80, Max sets 80 and Min keeps 50.
     */
    public void setHeight(float h, SetMode mode) {
        switch (mode) {
            case Max:
                setHeight(Math.max(getHeight(), h));
                break;
            case Min:
                setHeight(Math.min(getHeight(), h));
                break;
        }
    }

    public void setWidth(float w, SetMode mode) {
        switch (mode) {
            case Max:
                setWidth(Math.max(getWidth(), w));
                break;
            case Min:
                setWidth(Math.min(getWidth(), w));
                break;
        }
    }
}
