/*
 * Holds one flying-image effect: scaled start and end points, flight duration, trail length, the
 * trail images, and the elapsed time that FlyEffectApi advances each frame.
 */
package com.cm.road.api;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public final class FlyEffect {
	public Vector2 start;
	public Vector2 end;	
	public Actor actor;
	public TextureAssetDescriptor asset;

	public float duration;
	public int steps;
	
	float elapsed;
	ArrayList<Actor> images;
	final FlyEffectApi owner;
	
	public FlyEffect(FlyEffectApi flyEffectApi) {
		owner = flyEffectApi;
	}
}
