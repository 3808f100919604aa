/*
 * An item whose selected state can be read and set.
 */
package cm.common.util;

public interface Selectable
{
	public boolean isSelected();
	public void setSelected(boolean selected);
}
