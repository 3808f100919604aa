/*
 * Holds the AssetApi service and a counts map in static fields. init fills both on any call made
 * while assetApi is null, so later calls keep the same map.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.app.GameApplication.getService;

import cm.common.gdx.api.assets.AssetApi;

import java.util.HashMap;

public final class AssetHolder {
    public static AssetApi assetApi;
    public static HashMap<Object, Integer> counts;

    public static void init() {
        if (assetApi == null) {
            assetApi = getService(AssetApi.class);
            counts = new HashMap<>();
        }
    }
}
