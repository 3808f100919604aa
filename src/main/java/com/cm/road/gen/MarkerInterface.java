/*
 * Declares no members, so implementing it adds no methods.
 */
package com.cm.road.gen;

public interface MarkerInterface {
}
