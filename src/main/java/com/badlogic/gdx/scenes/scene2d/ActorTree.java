package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.Refreshables;
import cm.common.util.array.IndexedConsumer;
import cm.common.util.array.Matcher;

import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Static helpers for actor trees: lookup, visiting, sizing, placing and showing actors.
 */
public final class ActorTree {
	/** Matches an actor by its name. */
	public static final Matcher<String, Actor> NAME_MATCHER = new Matcher<String, Actor>() {
		@Override
		public boolean matches (String name, Actor actor) {
			return name != null && name.equals(actor.getName());
		}
	};

	/** Returns the first actor under parent, breadth first, that the matcher accepts with name, or null. */
	public static Actor find (Group parent, String name, Matcher<String, Actor> matcher) {
		SnapshotArray<Actor> children = parent.getChildren();
		for (int i = 0, n = children.size; i < n; i++)
			if (matcher.matches(name, children.get(i))) return children.get(i);
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof Group) {
				Actor found = find((Group)child, name, matcher);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Visits every actor below the given one, depth first; a consumer returning true stops the walk. */
	public static boolean visitDescendants (Actor actor, IndexedConsumer consumer) {
		return actor instanceof Group && visitGroupDescendants((Group)actor, consumer);
	}

	/** Visits every actor below the group, depth first; a consumer returning true stops the walk. */
	public static boolean visitGroupDescendants (Group group, IndexedConsumer consumer) {
		Actor[] children = group.getChildren().begin();
		try {
			for (int i = 0, n = group.getChildren().size; i < n; i++) {
				if (consumer.accept(children[i], i) || visitDescendants(children[i], consumer)) return true;
			}
			return false;
		} finally {
			group.getChildren().end();
		}
	}

	/** Visits the direct children of the group; a consumer returning true stops the walk. */
	public static boolean visitChildren (Group group, IndexedConsumer consumer) {
		Actor[] children = group.getChildren().begin();
		try {
			for (int i = 0, n = group.getChildren().size; i < n; i++)
				if (consumer.accept(children[i], i)) return true;
			return false;
		} finally {
			group.getChildren().end();
		}
	}

	/** Returns the actor itself or its nearest ancestor of the given type, or null. */
	public static <T> T findAncestor (Class<T> type, Actor actor) {
		for (Actor current = actor; current != null; current = current.getParent())
			if (type.isInstance(current)) return type.cast(current);
		return null;
	}

	/** Returns the number of ancestors of the actor. */
	public static int depth (Actor actor) {
		int depth = 0;
		for (Group parent = actor.getParent(); parent != null; parent = parent.getParent())
			depth++;
		return depth;
	}

	/** Returns the bounds and state of the actor as text. */
	public static String describe (Actor actor) {
		return "x=" + actor.getX() + " y=" + actor.getY() + " w=" + actor.getWidth() + " h=" + actor.getHeight() + " scale="
			+ actor.getScaleX() + "," + actor.getScaleY() + " visible=" + actor.isVisible() + " touchable=" + actor.getTouchable();
	}

	/** Returns the topmost ancestor of the actor (the actor itself when it has no parent). */
	public static Actor topAncestor (Actor actor) {
		Actor root = actor;
		while (root.getParent() != null)
			root = root.getParent();
		return root;
	}

	/** Makes a layout actor fill its parent; other actors are left as they are. */
	public static void fillParent (Actor actor) {
		if (actor instanceof Layout) ((Layout)actor).setFillParent(true);
	}

	/** Moves the actor by x, y. */
	public static void moveBy (Actor actor, float x, float y) {
		actor.moveBy(x, y);
	}

	/** Sets the size of the group. */
	public static void setSize (Group group, float width, float height) {
		group.setSize(width, height);
	}

	/** Sets the size of the widget. */
	public static void setWidgetSize (Widget widget, float width, float height) {
		widget.setSize(width, height);
	}

	/** Moves the actor by x, y. */
	public static void moveActorBy (Actor actor, float x, float y) {
		actor.moveBy(x, y);
	}

	/** Sets the size of the group. */
	public static void setGroupSize (Group group, float width, float height) {
		group.setSize(width, height);
	}

	/** Sets the position of the actor. */
	public static void setPosition (Actor actor, float x, float y) {
		actor.setPosition(x, y);
	}

	/** Sets the size of the actor. */
	public static void setActorSize (Actor actor, float width, float height) {
		actor.setSize(width, height);
	}

	/** Sets the size of every actor. */
	public static void setSizeOfAll (Actor[] actors, float width, float height) {
		for (Actor actor : actors)
			actor.setSize(width, height);
	}

	/** Gives the targets the size of the source. */
	public static void copySize (Actor source, Actor[] targets) {
		for (Actor target : targets)
			target.setSize(source.getWidth(), source.getHeight());
	}

	/** Gives the widget the size of the actor. */
	public static void copySizeToWidget (Widget widget, Actor actor) {
		widget.setSize(actor.getWidth(), actor.getHeight());
	}

	/** Gives the actor the size of the bounds of the group's children. */
	public static void fitChildren (Actor actor, Group group) {
		float width = 0, height = 0;
		for (Actor child : group.getChildren()) {
			width = Math.max(width, child.getX() + child.getWidth());
			height = Math.max(height, child.getY() + child.getHeight());
		}
		actor.setSize(width, height);
	}

	/** Sets the drawable of the image and sizes the image to it. */
	public static void setDrawable (Image image, Drawable drawable) {
		image.setDrawable(drawable);
		if (drawable != null) image.setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	/** Adds the actors to the holder. */
	public static void addAll (ActorHolder holder, Actor... actors) {
		for (Actor actor : actors)
			holder.addActor(actor);
	}

	/** Sets the x of every actor. */
	public static void setX (float x, Actor... actors) {
		for (Actor actor : actors)
			actor.setX(x);
	}

	/** Sets the x of every actor. */
	public static void setXOfAll (float x, Array<? extends Actor> actors) {
		for (Actor actor : actors)
			actor.setX(x);
	}

	/** Refreshes the actors that are refreshable; null entries are skipped. */
	public static void refresh (Actor... actors) {
		for (Actor actor : actors)
			Refreshables.refreshIfNeeded(actor);
	}

	/** Makes the actors touchable or not; null entries are skipped. */
	public static void setTouchable (boolean touchable, Actor... actors) {
		for (Actor actor : actors)
			if (actor != null) actor.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
	}

	/** Shows the actors. */
	public static void show (Actor... actors) {
		for (Actor actor : actors)
			actor.setVisible(true);
	}

	/** Brings the actors to the front of their parents. */
	public static void toFront (Actor... actors) {
		for (Actor actor : actors)
			actor.toFront();
	}

	/** Removes the actors from their parents; a null array or null entries are skipped. */
	public static void removeAll (Actor... actors) {
		if (actors == null) return;
		for (Actor actor : actors)
			if (actor != null) actor.remove();
	}

	/** Makes the actors untouchable, so touches go to what lies below them. */
	public static void disableTouch (Actor... actors) {
		for (Actor actor : actors)
			actor.setTouchable(Touchable.disabled);
	}

	/** Returns the visible actors. */
	public static Actor[] visibleOnly (Actor[] actors) {
		Array<Actor> visible = new Array<Actor>(true, actors.length, Actor.class);
		for (Actor actor : actors)
			if (actor.isVisible()) visible.add(actor);
		return visible.toArray();
	}

	/** Removes the actors from their parents. */
	public static void removeAllOf (Iterable<? extends Actor> actors) {
		for (Actor actor : actors)
			actor.remove();
	}

	/** Disposes every element. */
	public static void disposeAll (Array<? extends Disposable> disposables) {
		for (Disposable disposable : disposables)
			disposable.dispose();
	}

	/** Converts a value to build units. */
	public static float normalized (float value) {
		return value * ScreenHelper.NORMALIZED_SCALE;
	}

	/** Scales an x value by the screen scale. */
	public static float screenX (float x) {
		return x * ScreenHelper.SCREEN_SCALE_X;
	}

	/** Scales a y value by the screen scale. */
	public static float screenY (float y) {
		return y * ScreenHelper.SCREEN_SCALE_Y;
	}

	/** Scales a value by the build scale. */
	public static float buildScaled (float value) {
		return value * ScreenHelper.BUILD_SCALE;
	}
}
