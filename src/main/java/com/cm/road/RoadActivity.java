/*
 * Android entry activity that turns the display size into viewport and screen system properties,
 * starts RoadGame with a RegisterApisTask, and picks the audio backend. A logo drawable covers the
 * view until a runnable posted to the game clears it. Activity results go to the payment provider
 * that RegisterApisTask installs, back presses are swallowed, and destroying the activity kills
 * the process.
 */
package com.cm.road;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cm.common.device.DisplayUtils;
import cm.common.gdx.AppConfig;
import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.superpowered.SuperpoweredAudio;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telrilin.dragracing.api.paymnt.PaymentApi;
import com.telrilin.dragracing.api.paymnt.PaymentProvider;
import com.telrilin.road.R;

import java.io.PrintStream;

public class RoadActivity extends GdxAppActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so classes in secondary dex files can
        // load during onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider stays null until RegisterApisTask has run, so any result that arrives
        // earlier is dropped.
        PaymentProvider paymentProvider = GameApplication.getService(PaymentApi.class).provider;
        if (paymentProvider != null) {
            paymentProvider.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // the back button is ignored
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // here we can get display size so add it to properties
        configureSystemProperties(this);
        int displayWidth = DisplayUtils.getWidth(this);
        int displayHeight = DisplayUtils.getHeight(this);
        PrintStream out = System.out;
        new StringBuilder("SetupScreenSizeConst: ").append(displayWidth).append("x").append(displayHeight);
        // Height is fixed at 1334 and width follows the display's aspect ratio with integer
        // division: a 1080x1920 display gives 1334*1080/1920 = 750.
        System.getProperties().put("viewportWidth", String.valueOf(1334 * displayWidth / displayHeight));
        System.getProperties().put("viewportHeight", String.valueOf(1334));
        System.getProperties().put("screenWidth", String.valueOf(displayWidth));
        System.getProperties().put("screenHeight", String.valueOf(displayHeight));
        System.getProperties().put("debug", Boolean.FALSE.toString());

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        config.useImmersiveMode = true;
        config.disableAudio = true;
        // Stores "true", since disableAudio was set just above.
        System.setProperty("spAudioEnabled", String.valueOf(config.disableAudio));
        initialize(new RoadGame(new RegisterApisTask(this)), config);

        try {
            AppConfig.isDebug();
            // When libGDX audio is disabled, sounds go through a SuperpoweredAudio instance;
            // otherwise the asset manager gets a loader for Sound assets from internal files.
            // Exceptions are only printed, so the rest of onCreate still runs.
            if (settings.disableAudio) {
                GameApplication.registerInstance(new SuperpoweredAudio(this));
            } else {
                GameApplication.getService(AssetApi.class).getAssetManager()
                        .setLoader(Sound.class, new SoundLoader(new InternalFileHandleResolver()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The logo stays as the view background until RoadActivity$1 clears it, on the UI thread
        // once the game has rendered its first frame.
        graphics.getView().setBackground(getResources().getDrawable(R.drawable.cmlogo));
        // postRunnable runs on the game's render thread, so the view change is sent back to the UI
        // thread.
        postRunnable(() -> runOnUiThread(new RoadActivity$1(this)));

        // The value is "true" only when the launching intent has a "test" extra equal to "true",
        // ignoring case; a missing intent or extra gives "false".
        System.setProperty("automation_test",
                String.valueOf(CommonUtils.orFalse(Boolean.valueOf(getIntent() == null ? null
                        : getIntent().getStringExtra("test")))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // Killing the process means no static state, such as the registered services, carries over
        // into the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
