/*
 * Declares no members; classes implement it only as a type tag.
 */
package cm.common.gdx.api.screen;

public interface ScreenMarker {
}
