/*
 * PlatformApi for Android that only keeps the activity it receives.
 */
package com.cm.android;

import android.app.Activity;

public class AndroidPlatformApi implements PlatformApi {
	final Activity activity;

	public AndroidPlatformApi(Activity activity) {
		this.activity = activity;
	}
}
