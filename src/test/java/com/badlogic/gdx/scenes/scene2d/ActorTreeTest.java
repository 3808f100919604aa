package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.*;

import cm.common.util.array.IndexedConsumer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ActorTreeTest {
	private static Actor named (Actor actor, String name) {
		actor.setName(name);
		return actor;
	}

	@Test
	public void findsByNamePathInNestedGroups () {
		Group root = new Group(), menu = (Group)named(new Group(), "menu");
		Actor button = named(new Actor(), "bOk");
		root.addActor(named(new Actor(), "other"));
		root.addActor(menu);
		menu.addActor(button);

		Actor first = ActorTree.a(root, "menu", ActorTree.a);
		assertSame(menu, first);
		assertSame(button, ActorTree.a((Group)first, "bOk", ActorTree.a));
		assertSame(button, ActorTree.a(root, "bOk", ActorTree.a));
		assertNull(ActorTree.a(root, "bClose", ActorTree.a));
		assertEquals(2, ActorTree.d(button));
		assertSame(root, ActorTree.topAncestor(button));
	}

	@Test
	public void visitsDeepOrOnlyDirectChildrenAndStopsOnTrue () {
		Group root = new Group(), inner = (Group)named(new Group(), "inner");
		root.addActor(inner);
		inner.addActor(named(new Actor(), "leaf"));
		root.addActor(named(new Actor(), "last"));
		final List<String> seen = new ArrayList<String>();
		IndexedConsumer collect = new IndexedConsumer() {
			public boolean accept (Object actor, int index) {
				seen.add(((Actor)actor).getName() + index);
				return "leaf".equals(((Actor)actor).getName());
			}
		};
		assertTrue(ActorTree.b(root, collect));
		assertEquals("[inner0, leaf0]", seen.toString());
		seen.clear();
		assertFalse(ActorTree.c(root, collect));
		assertEquals("[inner0, last1]", seen.toString());
	}
}
