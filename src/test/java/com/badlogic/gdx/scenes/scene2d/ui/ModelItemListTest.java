/*
 * Checks that ModelItemList.link makes one item per model from a model-class and item-class pair,
 * gives each item its model and refreshes it once, and that a second link replaces the old items
 * and detaches them.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

public class ModelItemListTest {
	public static class Item extends LinkModelGroup<String> {
		/**
		 * Counts refresh calls; link is expected to make exactly one per item.
		 */
		int refreshed;

		@Override
		public void refresh () {
			refreshed++;
		}
	}

	@Test
	public void linksEachModelToAnItemAndRelinkReplacesThem () {
		// The scroll pane's gesture timer only needs some Gdx.app; nothing here is drawn.
		Application app = Gdx.app;
		// Every Application method on this proxy returns null, and Gdx.app is put back right after
		// the constructor, so only construction sees the proxy.
		Gdx.app = (Application)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.class}, (p, m, a) -> null);
		ModelItemList list = new ModelItemList(false);
		Gdx.app = app;
		list.link(new Class<?>[] {String.class, Item.class}, Arrays.asList("x", "y"));
		assertEquals(2, list.getItems().size());
		Item first = (Item)list.getItems().get(0);
		assertEquals("x", first.getModel());
		assertEquals(1, first.refreshed);
		assertEquals("y", ((Item)list.getItems().get(1)).getModel());

		// Relinking with one model shrinks the list to one item and leaves the earlier first item
		// without a parent.
		list.link(new Class<?>[] {String.class, Item.class}, Arrays.asList("z"));
		assertEquals(1, list.getItems().size());
		assertEquals("z", ((Item)list.getItems().get(0)).getModel());
		assertNull(first.getParent());
	}
}
