/*
 * Sends each tracked event as a Google Analytics event hit through one tracker, made at
 * construction and keyed by the activity's package name.
 */
package com.cm.android;

import android.app.Activity;

import cm.common.analytics.AbstractAnalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the game's events to Google Analytics.
 */
public class AndroidAnalytics extends AbstractAnalytics {
	final Tracker tracker;

	public AndroidAnalytics(Activity activity) {
		tracker = GoogleAnalytics.getInstance(activity).newTracker(activity.getPackageName());
	}

	@Override
	public void track(String category, String action, String label, Long value) {
		HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label);
		// A null value sends the hit without a value; category, action and label are set as given.
		if (value != null) {
			event.setValue(value);
		}
		tracker.send(event.build());
	}
}
