/*
 * Marker annotation with no members; without @Retention it is not visible to runtime reflection.
 */
package com.cm.road.annotation;

public @interface AOnHit {

}
