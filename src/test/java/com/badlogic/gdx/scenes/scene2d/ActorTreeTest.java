/*
 * Checks ActorTree's lookups and walks over a small Group tree that the named helper builds in one
 * expression per actor: finding an actor by name at any depth, counting its depth and top
 * ancestor, and visiting children either deeply or only one level down with an IndexedConsumer
 * whose true return ends the walk.
 */
package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.*;

import cm.common.util.array.IndexedConsumer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ActorTreeTest {
	/**
	 * Returns the same actor it was given, so creating, naming and adding can share one
	 * expression.
	 */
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

		Actor first = ActorTree.find(root, "menu", ActorTree.NAME_MATCHER);
		assertSame(menu, first);
		assertSame(button, ActorTree.find((Group)first, "bOk", ActorTree.NAME_MATCHER));
		// Searching from root still reaches bOk two levels down, under "menu", and an absent name
		// gives null.
		assertSame(button, ActorTree.find(root, "bOk", ActorTree.NAME_MATCHER));
		assertNull(ActorTree.find(root, "bClose", ActorTree.NAME_MATCHER));
		// Depth counts the parents above the actor: menu, then root, so 2.
		assertEquals(2, ActorTree.depth(button));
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
		// The deep walk visits inner (index 0 in root) and then its child leaf (index 0 in inner);
		// the consumer returns true on leaf, so "last" is never visited and the walk reports true.
		assertTrue(ActorTree.visitGroupDescendants(root, collect));
		assertEquals("[inner0, leaf0]", seen.toString());
		seen.clear();
		// Only root's direct children, inner0 and last1, are seen; neither is leaf, so the walk
		// reports false.
		assertFalse(ActorTree.visitChildren(root, collect));
		assertEquals("[inner0, last1]", seen.toString());
	}
}
