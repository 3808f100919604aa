package cm.common.util.reflect;

import cm.common.util.b.StringUtils;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Orders fields by name using StringUtils.compare.
 */
final class FieldNameComparator implements Comparator<Field> {

    @Override
    public final int compare(Field o1, Field o2) {
        Field f1 = (o1);
        Field f2 = (o2);
        return StringUtils.compare(f1.getName(), f2.getName());
    }

}
