/*
 * Matches a field whose name equals the given string exactly; ReflectUtils exposes it as
 * fieldNameMatcher.
 */
package cm.common.util.reflect;

import cm.common.util.array.Matcher;

import java.lang.reflect.Field;

final class FieldNameMatcher implements Matcher<Field, String> {

    @Override
    public final boolean matches(Field field, String name) {
        return field.getName().equals(name);
    }

}
