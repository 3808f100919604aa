/*
 * Orders fields only by their names, using StringUtils.compare; fields with equal names compare as
 * equal.
 */
package cm.common.util.reflect;

import cm.common.util.b.StringUtils;

import java.lang.reflect.Field;
import java.util.Comparator;

final class FieldNameComparator implements Comparator<Field> {

    @Override
    public final int compare(Field o1, Field o2) {
        return StringUtils.compare(o1.getName(), o2.getName());
    }

}
