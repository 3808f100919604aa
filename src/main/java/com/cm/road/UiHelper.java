/*
 * Static UI helpers: a clipped progress image built from a scene's tagged image, space-grouped
 * number formatting, floating labels that fade in and rise, and label text updates that keep the
 * label's size. Floating labels are cached by id in a static map, so each id reuses one CLabel
 * across calls.
 */
package com.cm.road;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.badlogic.gdx.utils.Align;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.gen.Fonts;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.O2DSceneScreen;

import java.util.HashMap;

public final class UiHelper {

    private static HashMap<Object, CLabel> labels;

    /**
     * parent must contain a CImage tagged aProgress; its drawable is copied into a new
     * shader-clipped image, which is placed over it and returned.
     */
    public static ShaderClipCImage createProgressImage(Group parent) {
        ShaderClipCImage clip =
                (ShaderClipCImage) ActorBuilders.actor(null, new ShaderClipCImage())
                .align(CreateHelper.Align.CENTER).build();
        CImage view = (CImage) ActorLookup.findChild(parent, Scenes.AllTags.aProgress.getText());
        clip.setImage(view.getDrawable());
        O2DSceneScreen.place(clip, view);
        return clip;
    }

    /**
     * Inserts a space before each group of three digits counted from the right: "1234567" has
     * length 7, so spaces go in at 4 and then 1, giving "1 234 567"; "123" is left unchanged.
     */
    public static String formatNumber(long money) {
        String moneyStr = String.valueOf(money);
        final int length = moneyStr.length();
        int upPos = length;
        while (upPos > 3) {
            upPos -= 3;
            moneyStr = moneyStr.substring(0, upPos) + " " + moneyStr.substring(upPos);
        }
        return moneyStr;
    }

    public static void showFloatingLabel(Group stage, Object id, String text, Vector2 at) {
        if (labels == null) {
            labels = new HashMap<Object, CLabel>();
        }
        // A null id shows nothing, because labels are looked up by id.
        if (id == null) return;
        CLabel actor = labels.get(id);
        if (actor == null) {
            actor = new CLabel();
            actor.setStyle(Fonts.zekton_game_large.getAssetData());
            actor.setFontScale(ScreenHelper.BUILD_SCALE);
            actor.setText(text);
            actor.setTouchable(Touchable.disabled);
            labels.put(id, actor);
        } else {
            // Reusing a label clears its running animation and detaches it, so the sequence below
            // starts again from the beginning.
            actor.clearActions();
            actor.remove();
            actor.setText(text);
        }
        // The animation lasts 0.3 + 1 + 0.3 = 1.6 seconds and raises the label 20 + 60 + 20 = 100
        // units before removeActor detaches it; the label stays in the map for the next call with
        // the same id.
        stage.addActor(actor);
        // The label starts fully transparent, and the fade-in action raises alpha. Align.center centres
        // the label on the point.
        actor.getColor().a = 0f;
        actor.setPosition(at.x, at.y, Align.center);
        // animate the label in, hold it, animate it out and remove it
        actor.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.alpha(1f, 0.3f, null),
                                Actions.moveBy(0, 20f, 0.3f)
                        ),
                        Actions.moveBy(0, 60f, 1f),
                        Actions.parallel(
                                Actions.alpha(0, 0.3f, null),
                                Actions.moveBy(0, 20f, 0.3f)
                        ),
                        Actions.removeActor()
                )
        );
    }

    /**
     * Restores the width and height after setText, so a text change does not resize the label; a
     * null label is ignored.
     */
    public static void setLabelText(CLabel label, String text) {
        if (label != null) {
            float w = label.getWidth();
            float h = label.getHeight();
            label.setText(text);
            label.setSize(w, h);
        }
    }
}
