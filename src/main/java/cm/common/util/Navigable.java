/*
 * Combines Prevable and Nextable for things that can step both backward and forward.
 */
package cm.common.util;

public interface Navigable extends Prevable, Nextable
{
}
