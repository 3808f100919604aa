/*
 * Shows one image chosen from the linked descriptors. setProgress displays the descriptor at the
 * given index, and getSelectedCount returns the identity index of the descriptor currently shown,
 * which is -1 if it is not among the linked ones.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.util.Tag;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkMultipleGroup;

import java.io.PrintStream;

public class ImageStateProgressBar extends LinkMultipleGroup<TextureAssetDescriptor>{

	private Tag call;
	CImage image = (CImage) ActorBuilders.image((ActorHolder) this).fill().build();

	public int getSelectedCount() {
		return ArrayUtils.indexOfIdentity(model, image.getRegionData());
	}
	
	@Override
	public void link(TextureAssetDescriptor... elements) {
		super.link(elements);
	}
	
	public final void setCall(Tag call) {
		this.call = call;
	}

	public final void setProgress(int value) {
		image.setImage(ArrayUtils.getAt(value, model));
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		PrintStream out = System.out;
	}

}
