/*
 * An image that stores a linked model; link only stores it, with no callback or refresh, unlike
 * LinkModelGroup.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ImageSetter;
import cm.common.util.c.LinkedModel;

public class LinkModelImage<T> extends CImage implements ImageSetter, LinkedModel<T> {
	
	private T model;

	@Override
	public T getModel() {
		return model;
	}

	@Override
	public void link(T model) {
		this.model = model;
	}


}
