/*
 * Pools sensor physics bodies by shape and size, so objects can reuse them instead of creating new
 * Box2D bodies each time. obtain takes a pooled object whose packed size key matches, or builds a
 * dynamic sensor body with a single box or circle fixture. Either way the body comes back
 * inactive, with the given user data set on the body and its fixture. release clears the user
 * data, deactivates the body and returns it to the shared static pool. Callers must activate the
 * body themselves after obtain and stop using it after release.
 */
package com.cm.road.api.helpers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class Box2dObj<T> {
		public static enum ShapeType {
			Box,
			Circle
		}
		/**
		 * Shared by every caller and created unordered with room for 70, so removeIndex may move
		 * the last item into the gap; the lookup takes the first match it finds and does not
		 * depend on order.
		 */
		static Array<Box2dObj> pool = new Array<>(false, 70, Box2dObj.class);
		
		public Body body;
		private final int sizeIndex;
		public boolean active = false;
		private Box2dObj(int sizeIndex) {
			this.sizeIndex = sizeIndex;
		}
		@SuppressWarnings("unchecked")
		public static<T> Box2dObj<T> obtain(final World world, final int width, final int height, final T userData, final ShapeType type) {
			// Pool key: size packed into one int, negated width marks circles
			int sizeHash = type == ShapeType.Circle ? (- width * 100000 + height) : (width * 100000 + height);
			// Example keys: a 3 by 4 box gets 300004 and a 3 by 4 circle gets -299996, so a box
			// and a circle of the same size never share a pooled body.
			Box2dObj res = null;
			for (int i=pool.size - 1; i >= 0; i--) {
				if (pool.items[i].sizeIndex == sizeHash) {
					res = pool.items[i];
					pool.removeIndex(i);
					break;
				}
			}
			if (res != null) {
				// A reused body is reset exactly like a new one, so both branches return the same
				// inactive state.
				res.body.setActive(false);
				res.active = false;
				res.setUserData(userData);
			} else {
				BodyDef bodyDef;
				FixtureDef pShape;
				int sHash = type == ShapeType.Circle ? (- width * 100000 + height) : (width * 100000 + height);
				pShape = new FixtureDef();
				if (type == ShapeType.Circle) {
					CircleShape circle = new CircleShape();
					// The circle fits the smaller side: a 3 by 4 request gets radius 1.5.
					float r = Math.min(width, height) * 0.5f;
					circle.setRadius(r);
					pShape.shape = circle;
				} else {
					PolygonShape shape = new PolygonShape();
					shape.setAsBox(width * 0.5f, height * 0.5f);
					pShape.shape = shape;
				}
				res = new Box2dObj(sHash);
				bodyDef = new BodyDef();
				bodyDef.type = BodyType.DynamicBody;
				res.body = world.createBody(bodyDef);
				pShape.density = 0.1f;
				// Sensor fixtures report contacts but produce no collision response.
				pShape.isSensor = true;
				res.body.createFixture(pShape);
				// Box2D copies the shape into the fixture, so the shape can be disposed once the
				// fixture exists.
				pShape.shape.dispose();
				res.body.setActive(false);
				res.active = false;
				res.setUserData(userData);
			}
			return res;
		}
		/**
		 * Only empties the pool list; later obtain calls then build new bodies.
		 */
		public static void clearPool() {
			pool.clear();
		}
		@SuppressWarnings("unchecked")
		private void setUserData(T userData) {
			body.setUserData(userData);
			for (Fixture f: body.getFixtureList()) {
				f.setUserData(userData);
			}
		}
		public final void release() {
			setUserData(null);
			body.setActive(false);
			active = false;
			pool.add(this);
		}
		@Override
		public String toString() {
			return "Box2dObj [body=" + body + ", sizeIndex=" + sizeIndex + ", active=" + active + "]";
		}
		
		
	
}
