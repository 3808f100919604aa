/*
 * Mutable two-dimensional float coordinate; ORIGIN is one shared instance created at (0, 0).
 */
package cm.common.util.geometry;

public final class Point {
	public static final Point ORIGIN = new Point();
	
	public float x;
	public float y;
	
	public Point() {
	}

	public Point(float y) {
		this.y = y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
