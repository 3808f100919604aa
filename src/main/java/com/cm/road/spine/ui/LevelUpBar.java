/*
 * Shows an integer as a row of digit bars, each an ImageStateProgressBar that Linker.linkAll links
 * to the ten levelup regions. setValue writes the digits most significant first as bar progress,
 * hides leading zeros and always shows the last bar. It then sizes the group to the visible bars
 * laid out in a line and refreshes the parent's children.
 */
package com.cm.road.spine.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Linker;
import cm.common.util.c.Linkable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.bar.ImageStateProgressBar;
import com.cm.road.gen.Region;

public final class LevelUpBar extends CGroup {
    ImageStateProgressBar[] bars;

    static TextureAssetDescriptor[] levelUpRegions = {
            Region.ui.levelup0, Region.ui.levelup1, Region.ui.levelup2, Region.ui.levelup3, Region.ui.levelup4,
            Region.ui.levelup5, Region.ui.levelup6, Region.ui.levelup7, Region.ui.levelup8, Region.ui.levelup9 };

    public LevelUpBar() {
        bars = (ImageStateProgressBar[]) Linker.linkAll(
                ActorBuilders.actorBuilder(this, ImageStateProgressBar.class).getItems(),
                levelUpRegions);
    }

    public void setValue(int value) {
        ActorTree.show(bars);
        int n = bars.length;

        // each bar shows one decimal digit; leading zeros stay hidden
        boolean visible = false;
        for (int i = 0; i < n; i++) {
            // With three bars and value 407, the digits come out as 4, 0 and 7; a longer value
            // keeps only its low digits, so 1234 shows 234.
            int maximum = MathUtils.powerOfTen(n - i);
            int current = MathUtils.powerOfTen(n - i - 1);
            int digit = value % maximum / current;
            bars[i].setProgress(digit);
            // Once a nonzero digit is met, later bars, zeros included, keep the visibility
            // ActorTree.show gave them.
            if (!visible) {
                visible = digit > 0 ? true : false;
                bars[i].setVisible(visible);
            }
        }
        // must show last
        ArrayUtils.last(bars).setVisible(true);
        Actor[] layout = ActorTree.visibleOnly(bars);
        // Only visible bars count toward the group's width and height.
        ActorTree.setGroupSize(this, CreateHelper.layoutLine(layout), CreateHelper.maxHeight(layout));
        ActorBuilders.refreshChildren(this.getParent());
    }
}
