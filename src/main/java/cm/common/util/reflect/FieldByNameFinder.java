/*
 * Resolves a name against a class's public fields, inherited ones included, and returns null
 * instead of throwing when no such field exists or the lookup fails.
 */
package cm.common.util.reflect;

import cm.common.util.BiFunction;

import java.lang.reflect.Field;

final class FieldByNameFinder implements BiFunction<Field, String, Class> {

    private static Field findField(String name, Class cls) {
        Field f = null;
        try {
            f = cls.getField(name);
        } catch (Exception e) {
        }
        return f;
    }

    @Override
    public final Field apply(String key, Class cls) {
        return findField(key, cls);
    }

}
