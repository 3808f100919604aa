package com.google.android.gms.analytics;

import java.util.Map;

/**
 * STAND-IN for the Google Analytics SDK's Tracker (see GoogleAnalytics): a hit goes nowhere.
 */
public final class Tracker {
    Tracker() {
    }

    public void send(Map<String, String> params) {
    }
}
