/*
 * Packs colours into RGBA ints, with red in the top byte and alpha in the lowest, and unpacks them
 * onto actors.
 */
package cm.common.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ColorUtils {

	public static int randomColor() {
		int color = (int) (255 * Math.random()) << 24;
		color |= (int) (255 * Math.random()) << 16;
		color |= (int) (255 * Math.random()) << 8;
		color |= 255;
		return color;
	}

	public static void applyColor(Actor actor, int color) {
		// Each byte is multiplied by about 1/255, so 255 becomes 1.0 and 128 about 0.5.
		actor.setColor(((color >> 24) & 255) * 0.003921569f,
				((color >> 16) & 255) * 0.003921569f,
				((color >> 8) & 255) * 0.003921569f,
				((color) & 255) * 0.003921569f);
	}

}
