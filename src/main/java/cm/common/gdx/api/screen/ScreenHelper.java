/*
 * Static layout constants: device size oriented by portrait mode, the build viewport from system
 * properties (750x480 by default), and the scale ratios between them.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.AppConfig;
import cm.common.util.reflect.KeepClass;

public @KeepClass
class ScreenHelper {

    public static final int SCREEN_WIDTH = AppConfig.isPortraitMode() ? AppConfig.getScreenWidth() : AppConfig.getScreenHeight();
    public static final int SCREEN_HEIGHT = AppConfig.isPortraitMode() ? AppConfig.getScreenHeight() : AppConfig.getScreenWidth();

    /**
     * Standard constraints for width and height, overridable by system properties
     */
    public static final int BUILD_SCREEN_WIDTH = Integer.valueOf(System.getProperty("viewportWidth", "750"));
    public static final int BUILD_SCREEN_HEIGHT = Integer.valueOf(System.getProperty("viewportHeight", "480"));
    public static final float SCREEN_SCALE_X = BUILD_SCREEN_WIDTH / (float) SCREEN_WIDTH;
    public static final float SCREEN_SCALE_Y = BUILD_SCREEN_HEIGHT / (float) SCREEN_HEIGHT;

    /**
     * BUILD_SCALE is the larger ratio: for a 1500x800 screen, 750/1500 = 0.5 and 480/800 = 0.6, so
     * it is 0.6 and NORMALIZED_SCALE is about 1.67.
     */
    public static final float BUILD_SCALE = SCREEN_SCALE_X > SCREEN_SCALE_Y ? SCREEN_SCALE_X : SCREEN_SCALE_Y;
    public static final float NORMALIZED_SCALE = 1f / BUILD_SCALE;
}
