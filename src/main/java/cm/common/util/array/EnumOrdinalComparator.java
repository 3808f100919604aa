/*
 * Orders enum values by ordinal difference; anything other than an Enum fails the cast.
 */
package cm.common.util.array;

import java.util.Comparator;

public final class EnumOrdinalComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Enum.class.cast(o1).ordinal() - Enum.class.cast(o2).ordinal();
    }
}
