/*
 * Reports the default display's full pixel width and height for an activity. From API 17 it reads
 * getRealMetrics. On older systems it calls the hidden getRawWidth or getRawHeight through
 * reflection, and returns a fixed default if the lookup or the call throws.
 */
package cm.common.device;

import android.util.DisplayMetrics;
import android.view.Display;

import cm.common.gdx.android.GdxAppActivity;

import java.lang.reflect.Method;

public final class DisplayUtils {

    public static int getWidth(GdxAppActivity activity) {
    	Display display = activity.getWindowManager().getDefaultDisplay();
		int width;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics realMetrics = new DisplayMetrics();
			display.getRealMetrics(realMetrics);
			width = realMetrics.widthPixels;
		} else {
			try {
				// Looked up by name at run time because the method is not public API on those
				// releases; any exception, including a missing method, falls to the default.
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				width = (Integer) mGetRawW.invoke(display);
			} catch (Exception e) {
				// Reflection failed; fall back to a default width.
				width = 750;
			}
		}
		return width;
    }

    public static int getHeight(GdxAppActivity activity) {
    	Display display = activity.getWindowManager().getDefaultDisplay();
		int height;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics realMetrics = new DisplayMetrics();
			display.getRealMetrics(realMetrics);
			height = realMetrics.heightPixels;
		} else {
			try {
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				height = (Integer) mGetRawH.invoke(display);
			} catch (Exception e) {
				// Reflection failed; fall back to a default height.
				height = 1334;
			}
		}
		return height;
    }
}
