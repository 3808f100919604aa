/*
 * Adapts ReflectUtil.getFieldValue to BiFunction, reading the given field from the given instance.
 */
package cm.common.util.reflect;

import cm.common.util.BiFunction;

import java.lang.reflect.Field;

final class FieldGetter implements BiFunction<Object, Field, Object>{

    @Override
    public final Object apply(Field field, Object instance) {
        return ReflectUtil.getFieldValue(field, instance);
    }

}
