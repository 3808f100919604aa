package com.cm.android;

/**
 * The device the game runs on. RoadGame registers this plain one; on Android RegisterApisTask
 * replaces it with AndroidDeviceApi.
 */
public class DeviceApi {
}
