/*
 * One-segment root "ToastPopup" returned by getPaths; it declares no keys.
 */
package com.cm.road.gen;

/** ToastPopup key paths. */
public final class ToastPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"ToastPopup"};

	public static String[] getPaths() {
		return paths;
	}
}
