package com.cm.android;

/**
 * Services of the platform the game is published on.
 */
public interface PlatformApi {
}
