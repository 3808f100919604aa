/*
 * Three keys under the private prefix ToastPopup, group1; lMessage is also a leaf under
 * TutorialPopup, aMessage, so the full path, not getName, tells them apart.
 */
package com.cm.road.gen;

/** ToastPopup key paths. */
public final class ToastGroupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"ToastPopup", "group1"};

	public static final PathKey buttonGreen = new PathKey("ToastPopup", "group1", "buttongreen");
	public static final PathKey lMessage = new PathKey("ToastPopup", "group1", "lMessage");
	public static final PathKey girlAvatar = new PathKey("ToastPopup", "group1", "girlavatar");
}
