package cm.common.util;

/**
 * Something that can advance one step through next.
 */
public interface Nextable
{
	public void next();
}
