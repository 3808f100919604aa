package com.cm.road.api.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cm.common.gdx.GdxState;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.ServiceManager;

import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.HitListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Objects get pooled sensor bodies in RaceGenerationApi's zero-gravity world, and a step
 * reports an overlap to both objects through GameObject.notifyHit.
 */
public class Box2dObjHitTest {
	final List<String> hits = new ArrayList<String>();

	GameObject object (String id, float x, float y) {
		GameObject object = GameObject.create();
		object.objectId = id;
		object.rect.setSize(40, 40);
		object.rect.setLocation(x, y);
		RaceGenerationApi.bonusObjects.accept(object, 0);
		object.addHitListener(new HitListener() {
			@Override
			public void onHit (GameObject me, GameObject other) {
				hits.add(me.objectId + "<" + other.objectId);
			}
		});
		object.update(0);
		return object;
	}

	@Test
	public void overlapNotifiesBothSidesAndPooledBodyServesItsNewOwner () {
		ServiceManager savedServices = GameApplication.services;
		Thread savedThread = GdxState.mainThread;
		GameApplication.services = new ServiceManager();
		GdxState.mainThread = null;
		RaceGenerationApi generation = new RaceGenerationApi();
		try {
			GameApplication.registerService(ObjectTypeCache.class, new ObjectTypeCache());
			GameApplication.registerService(RaceApi.class, new RaceApi());
			GameApplication.registerService(RaceGenerationApi.class, generation);
			generation.setup();

			GameObject a = object("a", 100, 100);
			object("b", 120, 110);
			object("far", 400, 600);
			generation.accept(1 / 60f);
			hits.sort(null);
			assertEquals("[a<b, b<a]", hits.toString());

			// a's body goes back to the pool; a new 40x40 object takes it and is hit in a's place
			Box2dObj body = a.box2dBody;
			body.release();
			hits.clear();
			GameObject c = object("c", 410, 610);
			assertSame(body, c.box2dBody);
			// a re-activated body is paired at the end of a step, so its hit is reported one step later
			generation.accept(1 / 60f);
			generation.accept(1 / 60f);
			hits.sort(null);
			assertEquals("[c<far, far<c]", hits.toString());
		} finally {
			generation.dispose();
			GameApplication.services = savedServices;
			GdxState.mainThread = savedThread;
		}
	}
}
