/*
 * Replaces a label whose text has a "{$$}" or "{$}" marker with a group showing a gem or coin icon
 * followed by the text after the marker, centred in the label's bounds. layoutIconLabel first
 * detaches this group and drops its previous children, then hides the group for a null label. When
 * a marker is found it copies the label's position, size, style and font scale, builds the icon
 * and text, hides the original label and inserts this group right after it in the label's parent.
 * Without a marker the group stays visible but detached.
 */
package com.cm.road.spine.ui;

import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.cm.road.gen.Region;

public final class IconLabel extends CGroup {
    private CImage icon;
    private CLabel text;

    public void layoutIconLabel(CLabel label) {
        this.remove();
        if (label == null) {
            this.setVisible(false);
        } else {
            this.setVisible(true);
            final String originText = label.getText().toString();
            String str = originText;
            // "{$$}" marks a gem icon, "{$}" a coin icon
            boolean big = false;
            boolean found = false;
            // The gem marker wins if both are present, and any text before the marker is dropped:
            // "Buy {$$}50" leaves "50".
            int index = str.indexOf("{$$}");
            if (index >= 0) {
                str = str.substring(index + 4);
                big = true;
                found = true;
            }

            if (!found) {
                index = str.indexOf("{$}");
                if (index >= 0) {
                    str = str.substring(index + 3);
                    found = true;
                }
            }
            if (found) {
                Label.LabelStyle style = label.getStyle();
                final float bx = label.getX();
                final float by = label.getY();
                final float labelWidth = label.getWidth();
                final float labelHeight = label.getHeight();
                final float sx = label.getFontScaleX();
                final float sy = label.getFontScaleY();
                this.setPosition(bx, by);
                this.setSize(labelWidth, labelHeight);
                this.setDebug(false);

                icon = (CImage) ActorBuilders.imageFromAsset(this, (big ? Region.ui.bgem : Region.ui.bcoin)).build();
                icon.setScale(sx, sy);
                icon.setDebug(false);

                // Widths are multiplied by the font scale because the icon and the text are scaled
                // by it.
                float width = icon.getWidth() * sx + 0;
                float height = icon.getHeight() * sy;

                text = (CLabel) ActorBuilders.labelWithStyle(this, style, str).build();
                text.setDebug(false);
                text.setFontScale(sx, sy);
                width += text.getWidth() * sx;
                // Centres icon and text together: a 200-wide label with a 20-wide icon and 60-wide
                // text gives a total of 80, so the icon starts at 60 and the text at 80.
                float startX = (labelWidth - width) * 0.5f;
                icon.setPosition(startX, (labelHeight - height) * 0.5f);
                startX += icon.getWidth() * sx + 0;
                // vertically centred, left-aligned
                text.setPosition(startX, labelHeight * 0.5f, Align.left);
                label.setVisible(false);
                // The label must have a parent, and inserting after it draws this group above the
                // label's earlier siblings.
                label.getParent().addActorAfter(label, this);
            }
        }
    }

    @Override
    public boolean remove() {
        if (icon != null) {
            icon.remove();
            icon = null;
        }
        if (text != null) {
            text.remove();
            text = null;
        }
        return super.remove();
    }
}
