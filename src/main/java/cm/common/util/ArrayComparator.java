package cm.common.util;

import java.util.Comparator;

/**
 * Orders arrays element by element with the elements' natural order; a shorter array that is a
 * prefix of the other comes first.
 */
final class ArrayComparator implements Comparator<Object[]>
{
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compare(Object[] a1, Object[] a2)
	{
		for (int i = 0, n = Math.min(a1.length, a2.length); i < n; i++)
		{
			int c = ((Comparable) a1[i]).compareTo(a2[i]);
			if (c != 0)
				return c;
		}
		return MathUtils.compareInts(a1.length, a2.length);
	}
}
