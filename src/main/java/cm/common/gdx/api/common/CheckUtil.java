/*
 * Final class with no members, so it offers nothing to call.
 */
package cm.common.gdx.api.common;

public final class CheckUtil {
}
