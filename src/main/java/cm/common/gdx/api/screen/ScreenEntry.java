/*
 * Pairs a screen name and its asset descriptor with the ScreenManager that owns the entry.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.api.assets.AssetDescriptor;

class ScreenEntry {
    AssetDescriptor assets;
    String name;
    final ScreenManager owner;

    public ScreenEntry(ScreenManager owner, String name, AssetDescriptor assets) {
        this.owner = owner;
        this.name = name;
        this.assets = assets;
    }
}
