package com.cm.road.gen;

/**
 * Declares no members; each scene's tags live in a separate Scenes$ enum.
 */
public interface Scenes {
}
