/*
 * Immutable record of an actor's build-time layout: offset, alignment, and whether to copy the
 * parent size. refreshAligned replays it.
 */
package cm.common.gdx.text;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public final class ActorProperties {
	
	final float positionX;
	final float positionY;

	final CreateHelper.Align align;
	final boolean reposition; // set size to actor from parent, if its parent exist
	
	/**
	 * Unlike the other fields, alignBy is public and mutable.
	 */
	public Actor alignBy;
	
	public ActorProperties( Actor alignBy, CreateHelper.Align align, float x, float y, boolean copyDimension) {
		super();
		this.alignBy = alignBy;
		this.align = align;
		this.positionX = x;
		this.positionY = y;
		this.reposition = copyDimension;
	}

}
