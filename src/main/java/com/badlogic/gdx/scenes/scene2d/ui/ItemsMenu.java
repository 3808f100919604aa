/*
 * A ViewItemsMenu of LinkModelGroup cells with a background image that starts hidden and is
 * centred on cellBg. setImage assigns a texture and makes it visible, and sizeChanged keeps the
 * image the same size as the menu.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class ItemsMenu<T> extends ViewItemsMenu<T, LinkModelGroup<T>> implements ImageSetter {

	protected CImage background;

	@SuppressWarnings("unchecked")
	public <V extends LinkModelGroup<T>> ItemsMenu(Class<V> clazz) {
		super((Class<LinkModelGroup<T>>) (Class) clazz);
		background = (CImage) ActorBuilders.image((ActorHolder) this).visible(false).alignTo(cellBg, CreateHelper.Align.CENTER).build();
	}

	@Override
	public void setImage(TextureAssetDescriptor descriptor) {
		background.setImage(descriptor);
		background.setVisible(true);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// background is still null while the superclass constructor runs, so an early sizeChanged
		// skips the copy.
		if (background != null)
			ActorTree.copySizeToWidget((Widget) background, (Actor) this);
	}
}
