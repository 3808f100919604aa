/*
 * Device API that keeps the activity it was built with.
 */
package com.cm.android;

import android.app.Activity;

public class AndroidDeviceApi extends DeviceApi {
	final Activity activity;

	public AndroidDeviceApi(Activity activity) {
		this.activity = activity;
	}
}
