package com.cm.road.gen;

/**
 * Groups the generated atlas region enums (Region$...).
 */
public interface Region {
}
