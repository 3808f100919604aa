/*
 * Encodes values as a tag byte plus a payload. A nonnegative tag is a position in the stream's
 * serializer table, and the negative tags -1 to -6 mark null, back-references, arrays of a table
 * type, enum arrays and single enums. The static read and write mirror each other and recurse for
 * array elements; StringArraySerializer calls both for each element, and ArrayMapSerializer calls
 * write for each entry. An instance holds three Serializable2 slots, a version counter and a crypt
 * key. writeTo writes the last filled slot's position and the incremented version before that
 * slot's body, and readFrom reads both back and hands the stream to the slot named.
 */
package cm.common.serialization;

import app.common.util.impl.ArrayMap;
import app.common.util.impl.IntHolder;
import cm.common.util.io.PropertyUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.crypt.XorCryptInputStream;
import cm.common.util.crypt.XorCryptOutputStream;
import cm.common.util.reflect.ReflectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class SerializeHelper {

    // Version
    protected int version;
    // Slots to read / write
    Serializable2[] slots = new Serializable2[3];
    // Null type
    public static final Serializer<Object> nullSerializer = new NullSerializer();

    /**
     * Each entry's position in this array is the tag written before its values, so inserting or
     * reordering entries changes how stored data decodes. The 21 type-specific serializers occupy
     * positions 0 to 20 and nullSerializer fills 21 to 43, which puts an entry appended by
     * withSerializer at 44. Tags travel as one signed byte, so only positions 0 to 127 can be
     * written and read back.
     */
    public static final Serializer<?>[] serializers = new Serializer[] {
            new IntegerSerializer(Integer.class),
            new BooleanSerializer(Boolean.class),
            new FloatSerializer(Float.class),
            new DoubleSerializer(Double.class),
            new ShortSerializer(Short.class),
            new LongSerializer(Long.class),
            new StringSerializer(String.class),
            new ByteSerializer(Byte.class),
            new ArrayListSerializer(ArrayList.class),
            new ArrayMapSerializer(ArrayMap.class),
            new ByteArraySerializer(byte[].class),

            new BooleanArraySerializer(boolean[].class),
            new CharArraySerializer(char[].class),
            new IntArraySerializer(int[].class),
            new ShortArraySerializer(short[].class),
            new FloatArraySerializer(float[].class),
            new LongArraySerializer(long[].class),
            new DoubleArraySerializer(double[].class),
            new StringArraySerializer(String[].class),

            new IntHolderSerializer(IntHolder.class),
            new ClassSerializer(Class.class),

            nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer,
            nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer,
            nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer, nullSerializer };

    /**
     * readFrom and writeTo wrap their streams in the XorCrypt streams only when
     * StringUtils.isEmpty reports this key as non-empty.
     */
    protected String cryptKey;

    public SerializeHelper() {
        this("");
    }

    private SerializeHelper(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    // Base types
    private static final int
            nullIndex = (byte) -1,
            saveObjectIndex = (byte) -2,
            saveObjectsSerial = (byte) -3,
            arrayIndex = (byte) -4,
            enumIndex = (byte) -5,
            enumArrayIndex = (byte) -6;

    /**
     * Reads one tag byte and decodes the value it announces; the switch matches the signed byte
     * against the negative tag constants and treats every other value as a table position.
     */
    @SuppressWarnings("unchecked")
    public static Object read(StorageInputStream in) throws IOException {
        byte index = in.readByte();
        Serializer<?>[] serializers = in.serializers;
        Object obj;
        switch (index) {
            case nullIndex: {
                obj = null;
                break;
            }
            // A back-reference is a serializer position followed by a position in that
            // serializer's index, read as a signed short without the 0xFFFF mask used for lengths;
            // both tag values decode the same way.
            case saveObjectIndex:
            case saveObjectsSerial: {
                Serializer<?> serial = serializerAt(serializers, in.readByte());
                if (serial.index == null) {
                    throw new IOException("Serializer has no index");
                }
                obj = serial.index.get(in.readShort());
                break;
            }
            case arrayIndex: {

                Serializer<?> serial = serializerAt(serializers, in.readByte());
                // Padding entries have a null type, which Array.newInstance cannot take, so they
                // are rejected here as an IOException.
                if (serial.type == null) {
                    throw new IOException("Invalid array component type");
                }
                int length = 0xFFFF & in.readShort();
                Object[] arr = (Object[]) Array.newInstance(serial.type, length);

                // Each element is a full tagged value read recursively, so null elements come back
                // from the -1 tag; an Integer[] of length 2 is stored as -4, 0, the length 2, then
                // two tagged Integers.
                for (int i = 0; i < length; i++) {
                    arr[i] = read(in);
                }

                obj = arr;
                break;
            }
            case enumArrayIndex: {
                // The layout is the enum class name, an unsigned 16-bit count and one signed-short
                // ordinal per element; an out-of-range ordinal or a class that is not an enum
                // raises IOException.
                try {
                    Class<?> cls = Class.forName(in.readUTF(), false, SerializeHelper.class.getClassLoader());
                    if (!cls.isEnum()) {
                        throw new IOException("Not an enum type: " + cls.getName());
                    }
                    Enum<?>[] constants = (Enum<?>[]) cls.getEnumConstants();
                    Enum<?>[] arr = (Enum[]) Array.newInstance(cls, 0xFFFF & in.readShort());

                    for (int i = 0, length = arr.length; i < length; i++) {
                        int ordinal = in.readShort();
                        if (ordinal < 0 || ordinal >= constants.length) {
                            throw new IOException("Invalid enum ordinal: " + ordinal);
                        }
                        arr[i] = constants[ordinal];
                    }

                    obj = arr;
                } catch (ClassNotFoundException e) {
                    // The class is unknown, but the count and ordinals are still consumed so the
                    // next value starts at the right byte; the array decodes as null.
                    e.printStackTrace();
                    int length = 0xFFFF & in.readShort();
                    for (int i = 0; i < length; i++) {
                        in.readShort();
                    }
                    obj = null;
                }
                break;
            }
            case enumIndex:
                try {
                    // The name and ordinal are both read before the lookup, so a later failure,
                    // such as an unknown class, a null getEnumConstants or an out-of-range
                    // ordinal, leaves the stream aligned and yields null.
                    String className = in.readUTF();
                    short ordinal = in.readShort();
                    Class<?> cls = ReflectUtil.classForName(className);
                    obj = cls.getEnumConstants()[ordinal];
                } catch (Exception e) {
                    e.printStackTrace();
                    obj = null;
                }
                break;

            default: {
                // Tags below -6, such as -7, land here and fail in serializerAt as an invalid
                // index.
                Serializer<Object> serial = (Serializer<Object>) serializerAt(serializers, index);
                obj = serial.read(in);

                // Values decoded in full are recorded in the serializer's index when it has one,
                // so later back-references can resolve to them.
                if (serial.index != null) {
                    serial.index.addIfAbsent(obj);
                }

                break;
            }
        }
        return obj;
    }

    private static Serializer<?> serializerAt(Serializer<?>[] serializers, int index) throws IOException {
        if (index < 0 || index >= serializers.length) {
            throw new IOException("Invalid serializer index: " + index);
        }
        return serializers[index];
    }

    /**
     * With an index, a non-negative result from addIfAbsent is written as the back-reference tag,
     * the serializer position and that result as a short; otherwise, and whenever there is no
     * index, the position is written followed by the serializer's full payload.
     */
    private static <T> void writeTyped(T value, StorageOutputStream out, Serializer<T> serial, int serialIndex) throws IOException {
        if (serial.index != null) {
            int i = serial.index.addIfAbsent(value);
            if (i >= 0) {
                out.writeByte(saveObjectIndex);
                out.writeByte(serialIndex);
                out.writeShort(i);
            } else {
                out.writeByte(serialIndex);
                serial.write(value, out);
            }
        } else {
            out.writeByte(serialIndex);
            serial.write(value, out);
        }
    }

    /**
     * Checks only the given serializers, comparing classes by identity after unwrapping one array
     * level: String[][] is checked as String[], and a subclass of ArrayList does not match
     * ArrayList.
     */
    public static boolean isSerializableBy(Class<? extends Object> cls, Serializer<?>... serializers) {
        if (cls.isArray())
            cls = cls.getComponentType();

        for (Serializer<?> serializer : serializers) {
            if (serializer.type == cls)
                return true;
        }
        return false;
    }

    /**
     * Returns true if saved as built in type.
     */
    @SuppressWarnings("unchecked")
    public static boolean write(Object obj, StorageOutputStream out) throws IOException {
        // The checks run in a fixed order: null, the exact class in the table, an array whose
        // component class is in the table, an array of enums, then a single enum; if none applies,
        // nothing is written and false is returned.
        if (obj == null) {
            out.writeByte(nullIndex);
            return true;

        } else {
            Serializer<?>[] serializers = out.serializers;
            Class<? extends Object> cls = obj.getClass();

            // Find type index
            int serialIndex = indexOf(cls, serializers);
            // The exact-class check comes first, so arrays that have their own entry, such as
            // byte[] or String[], use that serializer instead of the generic array encoding.
            if (serialIndex >= 0) {
                writeTyped(obj, out, (Serializer<Object>) serializers[serialIndex], serialIndex);
                return true;
            }

            if (cls.isArray()) {
                Class<?> componentCls = cls.getComponentType();
                serialIndex = indexOf(componentCls, serializers);
                if (serialIndex >= 0) {

                    out.writeByte(arrayIndex);

                    Object[] arr = (Object[]) obj;
                    out.writeByte(serialIndex);
                    out.writeShort(arr.length);

                    Serializer<Object> serial = (Serializer<Object>) serializers[serialIndex];
                    for (int i = 0, len = arr.length; i < len; i++) {
                        // Null elements get the null tag directly, and the rest go through
                        // writeTyped with the component serializer, so each element carries its
                        // own tag, as read expects.
                        if (arr[i] == null) {
                            out.writeByte(nullIndex);
                        } else {
                            writeTyped(arr[i], out, serial, serialIndex);
                        }
                    }

                    return true;

                } else if (componentCls.isEnum()) {
                    out.writeByte(enumArrayIndex);
                    Enum<?>[] arr = (Enum[]) obj;
                    out.writeUTF(arr.getClass().getComponentType().getName());
                    out.writeShort(arr.length);

                    for (int i = 0, length = arr.length; i < length; i++) {
                        out.writeShort(arr[i].ordinal());
                    }

                    return true;
                }
            }

            if (cls.isEnum()) {
                // A single enum is stored by class name and ordinal, so reordering its constants
                // changes which constant stored data decodes to.
                out.writeByte(enumIndex);
                out.writeUTF(obj.getClass().getName());
                out.writeShort(((Enum<?>) obj).ordinal());
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a table from the defaults plus one serializer with ArrayUtils.append3; because
     * indexOf searches from the end, an entry placed after the defaults takes precedence over a
     * default of the same type.
     */
    public static Serializer<?>[] withSerializer(Serializer<?> serializer) {
        return ArrayUtils.append3(Serializer.class, serializers, serializer);
    }

    private static int indexOf(Class<? extends Object> cls, Serializer<?>[] serializers) {

        // Scans from the last entry down and compares by identity; nullSerializer's null type
        // never equals a real class, so padding entries are never chosen.
        for (int i = serializers.length - 1; i >= 0; i--) {
            if (serializers[i].type == cls)
                return i;
        }
        return -1;
    }

    public final void readFrom(InputStream is) throws IOException {
        try {
            if (!StringUtils.isEmpty(cryptKey)) {
                is = new XorCryptInputStream(is, cryptKey);
            }

            StorageInputStream in = new StorageInputStream(is);

            // The header is the slot position and then the version, matching writeTo; the version
            // is stored before the slot check, so it changes even when the header is rejected.
            int index = in.readInt();
            version = in.readInt();

            if (index < 0 || index >= slots.length || slots[index] == null) {
                throw new IOException("Invalid slot index: " + index);
            }
            Serializable2 serializable = slots[index];
            serializable.read(in);
        } finally {
            PropertyUtils.closeQuietly(is);
        }
    }

    public final void writeTo(OutputStream os) throws IOException {
        try {
            if (!StringUtils.isEmpty(cryptKey)) {
                os = new XorCryptOutputStream(os, cryptKey);
            }
            StorageOutputStream out = new StorageOutputStream(os);

            // Picks the last filled slot: the first null at position i gives i - 1, and with all
            // three filled it stays 2, so slots [A, B, null] give 1 and B writes the body.
            int index = slots.length - 1;
            {
                // Detect last index
                for (int i = 0, length = slots.length; i < length; i++) {
                    if (slots[i] == null) {
                        index = i - 1;
                        break;
                    }
                }
            }

            out.writeInt(index);
            // The field is incremented before it is written, so a version of 4 becomes 5 both in
            // the field and in the stream, even if the slot's write later throws.
            out.writeInt(++version);

            Serializable2 serializable = slots[index];
            serializable.write(out);
        } finally {
            PropertyUtils.closeQuietly(os);
        }
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(100);
        b.append("SerializeHelper");
        b.append(" cryptKeyEists=").append(!StringUtils.isEmpty(cryptKey));
        b.append("]");
        return b.toString();
    }

    public boolean load() {
        return false;
    }

    public void save() {

    }

    /**
     * Takes effect on the next readFrom or writeTo, since each call checks the key when it starts.
     */
    public final void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public String getName() {
        return null;
    }

    public final int getVersion() {
        return version;
    }
}
