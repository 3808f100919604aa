/*
 * Assigner kept as setupCenterText: it sets a label's text and then restores the label's old size,
 * and it skips null labels.
 */
package com.cm.road.screen;

import cm.common.util.c.Assigner;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;

final class O2DSceneScreen$6 implements Assigner {
    @Override
    public final void accept(Object c, Object t) {
        final CLabel lbl = (CLabel) c;
        if (lbl != null) {
            float w = lbl.getWidth();
            float h = lbl.getHeight();
            lbl.setText(t);
            lbl.setSize(w, h);
        }
    }
}
