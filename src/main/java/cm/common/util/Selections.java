/*
 * Helpers for Selectable items: toggling, deselecting all, counting the selected ones, and
 * exclusive selection, which deselects every listed item and then selects the target. Because the
 * target is selected last, it ends up selected even if it is not in the list. selectByModel finds
 * the first item whose model equals the given one and selects it exclusively.
 */
package cm.common.util;

import cm.common.util.array.ArrayUtils;
import cm.common.util.c.HasModel;
import cm.common.util.c.LinkedModel;

import java.util.List;

public final class Selections
{
	public static void toggle(Selectable selectable)
	{
		selectable.setSelected(!selectable.isSelected());
	}

	public static <T extends Selectable> void selectSingle(Selectable target, List<T> allItems)
	{
		for(int i = 0, count = allItems.size(); i < count; i++)
		{
			allItems.get(i).setSelected(false);
		}
		target.setSelected(true);
	}

	public static void selectOnly(Selectable target, Selectable ...allItems)
	{
		for(Selectable selectable : allItems)
		{
			selectable.setSelected(false);
		}
		target.setSelected(true);
	}

	/**
	 * select item which has same model as model
	 */
	@SuppressWarnings("unchecked")
	public static <M, T extends Selectable & LinkedModel<M>> void selectByModel(M model, T ...items)
	{
		int id = 0;
		for(T item : items)
		{
			// model.equals is called on the argument, so a null model throws NullPointerException.
			// Only the first match is selected, because the loop breaks after it.
			if(model.equals(((HasModel)item).getModel()))
			{
				if(items.length > 0)
				{
					assert ArrayUtils.isValidIndex(items, id) : "index is out or range. id = " + id + " size " + items.length;
					selectOnly(items[id], items);
				}
				break;
			}
			id++;
		}
	}

	public static void deselectAll(Selectable ...allItems)
	{
		for(Selectable selectable : allItems)
		{
			selectable.setSelected(false);
		}
	}

	public static <T extends Selectable> int countSelected(T ...items)
	{
		// A null array counts as zero selected items instead of failing.
		if(items == null)
		{
			return 0;
		}
		int result = 0;
		for(T item : items)
		{
			if(item.isSelected())
			{
				++result;
			}
		}
		return result;
	}
}
