/*
 * Grants the player up to 6 keys over time, one per 15 minutes counted from a persisted start
 * time. setup registers the storage, binds it to the enum key and sets a start time on first run.
 * Only then does it enable render, which throttles itself to one check per accumulated 1.0 of
 * delta. Each check adds any keys that are due, moves the start time forward and updates
 * millisUntilNextKey for display.
 */
package com.cm.road.api;

import static com.cm.road.api.KeysGenerationApi.SaveStorageKeys.KeysGenerationStartTime;
import static com.cm.road.api.PlayerApi.PlayerSave.PlayerKeys;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.ScreenListener;
import cm.common.gdx.app.SetupListener;
import cm.common.serialization.Configurable;
import cm.common.serialization.EnumStorage;
import cm.common.serialization.StorableWrapper;
import cm.common.serialization.SyncWrappers;

public class KeysGenerationApi extends BaseModule implements ScreenListener, SetupListener {

    private boolean running = false;

    public long millisUntilNextKey = -1;

    /**
     * Counts down by delta and is reset to 1 whenever a check runs.
     */
    private float refillCountdown = 0;



    @Override
    public void render (float delta) {
        if (!running) return;

        refillCountdown -= delta;
        if (refillCountdown > 0) return;

        // If the clock is not ahead of the stored start time, no keys are granted and the start
        // time is left alone.
        refillCountdown = 1;

        long time = System.currentTimeMillis();
        long last = KeysGenerationStartTime.get();

        // one key per 15 minutes, up to 6 keys
        if(time > last) {
            if (PlayerKeys.getInt() < 6) {
                // With start 0 min, now 40 min and 3 keys: 15 < 40 gives a 4th key, 30 < 40 gives
                // a 5th, and 45 stops the loop. The start then moves to 40, so the 10 leftover
                // minutes are dropped.
                boolean filled = false;
                long next = last;
                while (PlayerKeys.getInt() < 6) {
                    next += 15 * 60 * 1000;
                    if(time > next) {
                        filled = true;
                        PlayerKeys.increaseInt(1, 6);
                    }
                    else break;
                }

                if(filled){
                    KeysGenerationStartTime.put(last = time);
                }
            } else {
                // While keys are full the start time tracks the present, so after a key is spent
                // the next one takes a full 15 minutes.
                KeysGenerationStartTime.put(last = time);

            }
        }

        // Adds one extra second to the interval; the value grows beyond it if the start time lies
        // in the future.
        millisUntilNextKey = 15 * 60 * 1000 + 1000 - (time - last);
    }

    @Override
    public void setup() {
        StorableWrapper<KeysGenerationApi.SaveStorageKeys> storage = GameApplication.getService(StorageManager.class).register(SyncWrappers.wrap(new EnumStorage<KeysGenerationApi.SaveStorageKeys>("keysGenerationApi.bin", "KEYS_STORAGE_PASSWORD")), true);

        EnumStorage.setupAll(storage, KeysGenerationApi.SaveStorageKeys.values());

        // A missing entry means first run, so the countdown starts now rather than granting keys
        // for time already past.
        if(storage.get(KeysGenerationStartTime, null) == null){
            KeysGenerationStartTime.put(System.currentTimeMillis());
        }

        running = true;
    }

    /**
     * Entries of "keysGenerationApi.bin".
     */
    public enum SaveStorageKeys implements Configurable {
        KeysGenerationStartTime;

        /**
         * Set by EnumStorage.setupAll in KeysGenerationApi.setup; get and put need it to be set
         * first.
         */
        private StorableWrapper<SaveStorageKeys> storage;

        @Override
        public final Class getClazz() {
            return Long.class;
        }

        @Override
        public final void setup(StorableWrapper<? extends Configurable> storage) {
            this.storage = (StorableWrapper<SaveStorageKeys>) storage;
        }

        public final long get() {
            return storage.get(this, Long.class);
        }

        public final void put(long value) {
            storage.put(this, value);
        }
    }
}
