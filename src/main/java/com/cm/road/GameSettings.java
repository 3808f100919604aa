/*
 * Fixed game-wide constants: automatic firing, the original control scheme with bounce, and a dim
 * colour.
 */
package com.cm.road;

import com.badlogic.gdx.graphics.Color;
import com.cm.road.api.RaceApi;

public final class GameSettings {
    public static final RaceApi.FireScheme fireScheme = RaceApi.FireScheme.AUTO_FIRE;
    public static final RaceApi.ControlScheme controlScheme = RaceApi.ControlScheme.ORIGINAL_WITH_BOUNCE;
    /**
     * Packs red 0.8, no green or blue, and alpha 0.4 into one RGBA8888 int.
     */
    public static final int dimColor = Color.rgba8888(0.8f, 0, 0, 0.4f);
}
