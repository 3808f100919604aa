package android.support.multidex;

import android.content.Context;

/**
 * Replacement for the Android support library's MultiDex (com.android.support:multidex, served by
 * Google's repository, not Maven Central). On Android 5.0 (API 21) and later, the platform's ART
 * runtime loads every dex file of the APK itself and MultiDex.install does nothing; this app's
 * minSdkVersion is 21, so that is all it has to do.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
