/*
 * An arrow selector that shows the selected value as label text, using getName, which defaults to
 * String.valueOf so a null value reads "null". Selection callbacks and setSelected both update the
 * label.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

public class ArrowSelection<T> extends AbstractArrowSelection<T, CLabel> {
    public ArrowSelection() {
        capture = ActorBuilders.label(this, (AssetDescriptor)null).alignTo(background, Align.CENTER).build();
    }

    @Override
    protected void selectionAction(T selected) {
        capture.setText(getName(selected));
        super.selectionAction(selected);
    }

    @Override
    public void setSelected(T selected) {
        super.setSelected(selected);
        capture.setText(getName(selected));
    }
}
