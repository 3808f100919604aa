/*
 * Serializes a bean type by walking its non-static, non-transient fields, superclass fields
 * included. The stream holds a short field count, then each field's name followed by a value
 * encoded by the field's declared type. An enum is stored as its class and then the constant;
 * other values use a registered serializer, a list, a simple value or array, a URI string, or a
 * nested record of the same form. Reading looks each stored name up among the target type's
 * fields.
 */
package cm.common.util.reflect;

import cm.common.serialization.SerializeHelper;
import cm.common.serialization.Serializer;
import cm.common.serialization.StorageInputStream;
import cm.common.serialization.StorageOutputStream;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Matcher;
import cm.common.util.b.CommonUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.List;

/**
 * An automatic serializer that writes and reads fields of a type. Does not
 * support cyclic references.
 *
 * All fields except static or transient are serialized. Any child beans must
 * follow the same rules and have the KeepClass annotation.
 */
public class ReflectSerializer<T> extends Serializer<T> {

    private ReflectSerializer(Class<T> type) {
        super(type);
        assertKeepable(type);
    }

    private void readFields(StorageInputStream pc, Object o, Field[] fields) throws IOException {
        assertKeepable(o.getClass());
        short fieldCount = pc.readShort();
        for (int i = 0; i < fieldCount; i++) {
            String name = pc.readUTF();
            // Matching by name means the stored field order need not follow declaration order.
            Field field = ArrayUtils.findFirst(fields, name, ReflectUtils.fieldNameMatcher);
            Class<?> fieldType = field.getType();
            Object value;
            if (fieldType.isEnum()) {
                // read type, then value
                @SuppressWarnings("unchecked")
                Class<? extends Enum> enumType = (Class) pc.readObject();

                // The enum class comes from the stream rather than from fieldType, mirroring the
                // class the writer stores before the constant.
                value = pc.readEnum(enumType);
            } else if (SerializeHelper.isSerializableBy(fieldType, SerializeHelper.serializers)) {
                value = pc.readObjectWith(SerializeHelper.serializers);
            } else {
                if (List.class.isAssignableFrom(fieldType)) {
                    value = pc.readList();
                } else if (isSimpleField(field))
                    value = pc.readObject();
                else {
                    if (URI.class.isAssignableFrom(fieldType)) {
                        // A URI is stored as its string form, and a null one as null.
                        String uri = (String) pc.readObject();
                        value = uri == null ? null : URI.create(uri);
                    } else {
                        // Nested objects are built from the declared field type, which is why
                        // writeFields recurses with fieldType rather than with the value's runtime
                        // class.
                        value = CommonUtils.newInstance(fieldType);
                        readFields(pc, value, ReflectUtils.getAllFields(fieldType));
                    }
                }
            }
            ReflectUtil.setFieldValue(field, value, o);
        }
    }

    /**
     * Asserts that the class is handled by a registered serializer or carries
     * the KeepClass annotation.
     */
    private static void assertKeepable(Class<? extends Object> objectClass) {
        assert SerializeHelper.isSerializableBy(objectClass, SerializeHelper.serializers) || objectClass.isAnnotationPresent(KeepClass.class)
                : "@KeepClass annotation required for class: " + objectClass;
    }

    private void writeFields(Object o, StorageOutputStream pc, Class<? extends Object> objectClass) throws IOException {
        assertKeepable(objectClass);
        Field[] fields = ReflectUtils.getAllFields(objectClass);
        // This count must equal the number of fields the loop below writes, so fieldFilter and the
        // skip test in the loop must stay in step.
        int fieldCount = ArrayUtils.countMatching(fields, fieldFilter);
        pc.writeShort(fieldCount);
        for (Field field : fields) {
            int mods = field.getModifiers();
            if (Modifier.isTransient(mods) || Modifier.isStatic(mods))
                continue;
            Class<?> fieldType = field.getType();
            Object fieldValue = ReflectUtil.getFieldValue(field, o);
            pc.writeUTF(field.getName());
            // The case order here must match readFields: an enum field is tested before the
            // serializer registry, and a List before the simple-field check.
            if (fieldType.isEnum()) {
                SerializeHelper.write(fieldType, pc);
                pc.writeEnum((Enum) fieldValue);
            } else if (SerializeHelper.isSerializableBy(fieldType, SerializeHelper.serializers))
                pc.writeObjectWith(fieldValue, SerializeHelper.serializers);
            else if (List.class.isAssignableFrom(fieldType))
                pc.writeList((List<?>) fieldValue);
            else if (isSimpleField(field))
                SerializeHelper.write(fieldValue, pc);
            else if (URI.class.isAssignableFrom(fieldType))
                SerializeHelper.write(fieldValue == null ? null : fieldValue.toString(), pc);
            else
                writeFields(fieldValue, pc, fieldType);
        }
    }

    /**
     * Any array field is treated as simple, so it is written whole with SerializeHelper.write and
     * read back with readObject instead of field by field.
     */
    private static boolean isSimpleField(Field field) {
        return ReflectUtils.isSimpleField(field) || field.getType().isArray();
    }

    /**
     * Selects the same fields writeFields writes, which gives the count stored ahead of them.
     */
    static Matcher<Field, String> fieldFilter = new NotTransientOrStatic();

    /**
     * Builds one serializer for each of the first 15 entries of types, so the returned array
     * always has length 15 and types needs at least 15 entries.
     */
    public static ReflectSerializer<?>[] createSerializers(Class<?>... types) {
        ReflectSerializer<?>[] serializers = new ReflectSerializer<?>[15];
        for (int i = 0; i < 15; i++) {
            ReflectSerializer<?> ser = new ReflectSerializer(types[i]);
            serializers[i] = ser;
        }
        return serializers;
    }

    @Override
    public final T read(StorageInputStream pc) throws IOException {
        Field[] fields = ReflectUtils.getAllFields(type);
        T o = CommonUtils.newInstance(type);
        readFields(pc, o, fields);
        return o;
    }

    /**
     * Walks the fields of the runtime class of o, whereas read builds and fills an instance of
     * type.
     */
    @Override
    public final void write(T o, StorageOutputStream pc) throws IOException {
        writeFields(o, pc, o.getClass());
    }
}
