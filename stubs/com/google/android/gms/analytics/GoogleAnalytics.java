package com.google.android.gms.analytics;

import android.content.Context;

/**
 * STAND-IN for the Google Analytics SDK (play-services-analytics, not on Maven Central), a
 * service that is not here. Plain: its trackers send nothing anywhere.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
