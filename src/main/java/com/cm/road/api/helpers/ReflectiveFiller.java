/*
 * Builds one object of a given class from parallel arrays of field names and string values, then
 * hands it to a callback. Fields are looked up by name. Each value is cleaned according to its
 * field's type, parsed with PropertyParser and written into a fresh instance.
 */
package com.cm.road.api.helpers;

import cm.common.util.BiCallback;
import cm.common.util.Callback;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.PropertyParser;
import cm.common.util.reflect.ReflectUtil;
import cm.common.util.reflect.ReflectUtils;

import java.lang.reflect.Field;

public final class ReflectiveFiller<T> implements BiCallback<String[], String[]> {

    Class<T> type;
    Callback<T> callback;

    public ReflectiveFiller(Class<T> type, Callback<T> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void call(String[] names, String[] values) {

        Field[] fields = ReflectUtils.getFieldsByName(type, names);
        final T instance = ReflectUtil.newInstance(type);
        // The loop runs over the fields array, so values must have at least as many entries; a
        // null field entry is skipped.
        for (int i = 0, n = fields.length; i < n; ++i) {
            Field field = fields[i];
            String value = values[i];
            if (field != null) {
                boolean namesEqual = StringUtils.isEqual(field.getName(), names[i]);
                if (!namesEqual) {
                    // If a field's name does not match the requested name, CommonUtils.fail
                    // reports both names.
                    CommonUtils.fail("Missing field: " + names[i] + " vs " + field.getName());
                }
                if (field.getType().isEnum()) {
                    value = value.trim();
                }
                if (ReflectUtils.isPrimitiveOrWrapper(field.getType())) {
                    // Keeps only digits, minus signs and dots, so " 12.5 kg" becomes "12.5".
                    value = value.replaceAll("[^0-9-.]", "");
                }
                ReflectUtil.setFieldValue(field, PropertyParser.parseValue(value, field.getType()), instance);
            }
        }
        // With no callback, the built instance is discarded.
        if (callback != null) {
            callback.call(instance);
        }
    }
}
