/*
 * Reusable holder that creates a batch of actors of one class and adds them to a holder.
 */
package cm.common.gdx.text;

import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;

public final class ReflectiveActorBuilder<V extends Actor> extends ActorArray<V>  {

	/**
	 * Each call replaces items with a fresh array from Linker.newArray(class, 3) and adds its
	 * actors to base.
	 */
	public final ReflectiveActorBuilder<V> createIn(ActorHolder base, Class<V> class_) {
		items = Linker.newArray( class_, 3);
		com.badlogic.gdx.scenes.scene2d.ActorTree.addAll(base, items);
		return this;
	}
}
