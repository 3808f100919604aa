/*
 * Accepts fields that are neither transient nor static and ignores its string argument;
 * ReflectSerializer counts the fields it writes with it.
 */
package cm.common.util.reflect;

import cm.common.util.array.Matcher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

final class NotTransientOrStatic implements Matcher<Field, String> {

    @Override
    public final boolean matches(Field field, String value) {
        int mods = field.getModifiers();
        return !Modifier.isTransient(mods) && !Modifier.isStatic(mods);
    }

}
