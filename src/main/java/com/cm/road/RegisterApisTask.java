/*
 * Registers the Android-specific device, system, analytics, platform and payment services into
 * GameApplication's service registry. RoadActivity builds this task and hands it to RoadGame,
 * whose constructor passes it on to GameApplication. The payment step reads the PaymentApi that
 * RoadGame's constructor registers, so that instance must exist before run is called. The Google
 * provider is then stored where RoadActivity.onActivityResult looks for it.
 */
package com.cm.road;

import cm.common.analytics.AbstractAnalytics;
import cm.common.analytics.debug.LogAnalytics;
import cm.common.gdx.AppConfig;
import cm.common.gdx.api.common.AnalyticsApi;
import cm.common.gdx.api.common.DebugAnalyticsApi;
import cm.common.gdx.api.common.SystemApi;
import cm.common.gdx.app.GameApplication;

import com.cm.android.AndroidAnalytics;
import com.cm.android.AndroidDeviceApi;
import com.cm.android.AndroidPlatformApi;
import com.cm.android.DefaultSystemApi;
import com.cm.android.DeviceApi;
import com.cm.android.PlatformApi;
import com.telrilin.dragracing.api.paymnt.PaymentApi;
import com.telrilin.dragracing.payment.GooglePaymentProvider;

final class RegisterApisTask implements Runnable {

    final RoadActivity activity;

    RegisterApisTask(RoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameApplication.registerService(DeviceApi.class, new AndroidDeviceApi(activity));
        GameApplication.registerService(SystemApi.class, new DefaultSystemApi());
        // Builds that carry a version code report to Android analytics; other builds only log
        // their events.
        if (AppConfig.hasVersionCode()) {
            GameApplication.registerService(AbstractAnalytics.class, new AndroidAnalytics(activity));
        } else {
            GameApplication.registerService(AbstractAnalytics.class, new LogAnalytics());
        }
        // GaEventsApi sends its events through this service, which passes them on to the tracker above.
        GameApplication.registerService(AnalyticsApi.class, DebugAnalyticsApi.INSTANCE);
        GameApplication.registerService(PlatformApi.class, new AndroidPlatformApi(activity));
        PaymentApi paymentApi = GameApplication.getService(PaymentApi.class);
        GooglePaymentProvider paymentProvider = new GooglePaymentProvider(activity);
        // Setting provider here lets RoadActivity.onActivityResult forward purchase results to it;
        // the provider is also registered as an instance in its own right.
        paymentApi.provider = paymentProvider;
        GameApplication.registerInstance(paymentProvider);
    }
}
