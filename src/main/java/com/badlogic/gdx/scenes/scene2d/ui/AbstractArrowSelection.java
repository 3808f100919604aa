/*
 * A selector widget that shows one value at a time between a left and a right arrow image, and
 * steps through a linked list of values on arrow clicks or mouse-wheel scroll. The values sit in a
 * Selection that link fills alongside the group's own link, and next, prev and the arrow listeners
 * move that Selection. The Selection reports values back through selectionAction. Subclasses
 * override that hook to refresh the capture actor, then the base realigns and forwards the value
 * to the callback given to setCall.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;
import cm.common.util.Callback;
import cm.common.util.Navigable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

public class AbstractArrowSelection<T, V extends Actor> extends LinkMultipleGroup<T> implements ImageSetter, Navigable {

    /**
     * Declared first because field initialisers run in order and both arrow images below align
     * themselves to this background while they are built.
     */
    protected CCell background = (CCell)ActorBuilders.actor(this, new CCell()).color(0, 0, 255).build();
    private final CImage previousPage = (CImage)ActorBuilders.image(this).alignTo(background, Align.CENTER_LEFT).build();
    private final CImage nextPage = (CImage)ActorBuilders.image(this).alignTo(background, Align.CENTER_RIGHT).build();
    Selection<T> selection = new Selection<T>();
    /**
     * Stays null unless a subclass constructor assigns it.
     */
    protected V capture;

    public AbstractArrowSelection() {
        previousPage.addListener(CClickListener.gotoPrev(selection));
        nextPage.addListener(CClickListener.gotoNext(selection));

        // Routes each value the Selection reports through selectionAction, so subclass overrides
        // run before the user callback.
        selection.setCall(new Callback<T>() {
            @Override
            public void call(T value) {
                selectionAction(value);
            }
        });

        CClickListener.setupWheelScroll(this);
    }

    protected String getName(T value) {
        return String.valueOf(value);
    }

    public T getSelected() {
        return selection.getSelected();
    }

    @Override
    public void link(T... iterator) {
        // Both links receive the same values, which keeps the group's linked values and the
        // navigable selection in step.
        super.link(iterator);
        selection.link(iterator);
    }

    @Override
    public void next() {
        selection.next();
    }

    @Override
    public void prev() {
        selection.prev();
    }

    protected void selectionAction(T selected) {
        realign();
        // The callback is optional, but realign runs even when it is null.
        if (callback != null)
            callback.call(selected);
    }

    private Callback<T> callback;

    public void setCall(Callback<T> call) {
        this.callback = call;
    }

    public void setDisableNullValues(boolean disableNullValues) {
        selection.setDisableNullValues(disableNullValues);
    }

    /**
     * Sets only the left arrow image; setImage2 sets the right one.
     */
    @Override
    public void setImage(TextureAssetDescriptor descriptor) {
        previousPage.setImage(descriptor);
        realign();
    }

    public void setImage2(TextureAssetDescriptor descriptor) {
        nextPage.setImage(descriptor);
        realign();
    }

    /**
     * Subclasses override this to refresh the capture actor after the selection is set.
     */
    public void setSelected(T selected) {
        selection.setSelected(selected);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The background tracks the group's size, so the arrows, aligned to its left and right
        // centres, follow every resize.
        CreateHelper.setSizeFrom(background, this);
        realign();
    }
}
