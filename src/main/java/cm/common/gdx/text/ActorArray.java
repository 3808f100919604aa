package cm.common.gdx.text;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Base class for custom actor arrays. */
public class ActorArray<T extends Actor>  {

	protected T[] items;
	
	/**
	 * This returns the live array, not a copy.
	 */
	public final T[] getItems() {
		return items;
	}
}
