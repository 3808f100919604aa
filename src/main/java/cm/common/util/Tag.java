package cm.common.util;

/**
 * Marker interface
 */
public interface Tag
{
}
