package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Holds the capture listener shared by buttons: the button shrinks a little while it is pressed.
 */
public final class ButtonPress {
	public static final EventListener SCALE_DOWN = new InputListener() {
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			Actor actor = event.getListenerActor();
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			actor.setScale(0.95f);
			return true;
		}

		@Override
		public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
			event.getListenerActor().setScale(1);
		}
	};
}
