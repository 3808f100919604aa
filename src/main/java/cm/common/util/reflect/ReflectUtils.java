/*
 * Reflection helpers for deep copies, deep equality and field listing, all working on declared
 * fields. Values whose class is in simpleTypes, and enums when copying, are shared or compared
 * with equals; other objects are walked field by field. CheckedUnmodifiableList pairs copy with
 * deepEquals: it deep-copies each element and later checks the copy against the live element. The
 * static functor fields give other classes shared finder, getter, comparator and matcher
 * instances.
 */
package cm.common.util.reflect;

import cm.common.util.BiFunction;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Matcher;
import cm.common.util.c.Linker;
import cm.common.util.b.CommonUtils;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Comparator;

public class ReflectUtils {

    public static Comparator<Field> fieldNameComparator = new FieldNameComparator();
    public static final BiFunction<Field, String, Class> fieldByNameFinder = new FieldByNameFinder();
    public static final BiFunction<Object, Field, Object> fieldGetter = new FieldGetter();

    /**
     * Laid out as pairs, each wrapper class followed by its primitive type, so even indices hold
     * wrappers and odd indices hold primitives.
     */
    private final static Object[] wrapperPairs = {Boolean.class, Boolean.TYPE,
        Byte.class, Byte.TYPE,
        Double.class, Double.TYPE,
        Float.class, Float.TYPE,
        Integer.class, Integer.TYPE,
        Long.class, Long.TYPE,
        Short.class, Short.TYPE,
    };

    /**
     * Values of these types are copied by reference and compared with equals instead of being
     * walked field by field.
     */
    public final static Class<?>[] simpleTypes = {String.class, Byte.TYPE, Byte.class, Character.TYPE, Character.class,
        Double.TYPE, Double.class, Float.TYPE, Float.class,
        Integer.TYPE, Integer.class, Long.TYPE, Long.class,
        Short.TYPE, Short.class, Boolean.class, Boolean.TYPE,};

    /**
     * Unlike simpleTypes, it has no String, Boolean or Character entries.
     */
    public final static Class<?>[] primitiveNumericTypes = {Byte.TYPE, Byte.class, Double.TYPE, Double.class, Float.TYPE, Float.class,
        Integer.TYPE, Integer.class, Long.TYPE, Long.class, Short.TYPE, Short.class,};

    public static <T> T copy(T node) {
        // The copy has the exact runtime class of node, not its static type T.
        return node == null ? null : reflectCopy(node, node.getClass());
    }

    private static <T> T reflectCopy(T origin, Class<?> clazz) {
        PrintStream out = System.out;
        new StringBuilder("ReflectCreator.reflectCopy() ").append(origin).append(" ").append(clazz);
        assert origin.getClass() == clazz;
        T copy = (T) CommonUtils.newInstance(clazz);
        copyFields(origin, clazz, copy);
        // Only fields declared in clazz and in its direct superclass are copied.
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && !superClass.equals(Object.class))
            copyFields(origin, superClass, copy);
        return copy;
    }

    private static <T> void copyFields(T copyFrom, Class<?> clazz, T copyTo) {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            // Final fields are skipped, so in the copy they keep whatever value the new instance
            // was constructed with; transient and static fields are skipped too.
            if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers))
                continue;

            Class<?> fieldClass = field.getType();
            boolean simpleType = PropertyParser.isAssignableFromAny(fieldClass, simpleTypes);
            Object value = ReflectUtil.getFieldValue(field, copyFrom);
            if (fieldClass.isArray() && value != null) {
                @SuppressWarnings("unchecked")
				Object arrayCopy = Array.newInstance(fieldClass.getComponentType(), Array.getLength(value));
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    Object element = Array.get(value, i);
                    // For a primitive array, Array.get boxes each element, so an int becomes an
                    // Integer; Integer is in simpleTypes, so Array.set stores it back unchanged.
                    if (element == null || PropertyParser.isAssignableFromAny(element.getClass(), simpleTypes))
                        Array.set(arrayCopy, i, element);
                    else
                        Array.set(arrayCopy, i, reflectCopy(element, element.getClass()));
                }
                ReflectUtil.setFieldValue(field, arrayCopy, copyTo);
            } else {
                if (simpleType || fieldClass.isEnum()) {
                    ReflectUtil.setFieldValue(field, value, copyTo);
                } else if (value != null) {
                    // Each nested object is copied anew, so two fields that share one object end
                    // up holding two separate copies.
                    ReflectUtil.setFieldValue(field, reflectCopy(value, value.getClass()), copyTo);
                }
            }
        }
    }

    public static boolean deepEquals(Object a, Object b) {
        // Both null gives true and exactly one null gives false; otherwise the field walk uses the
        // class of a.
        return (a == null || b == null) ? b == a : deepEqualsFields(a, b, a.getClass());
    }

    private static boolean deepEqualsFields(Object a, Object b, Class<? extends Object> clazz) {
        // the same object is equal without comparing fields
        if (a == b)
            return true;

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers))
                continue;

            Object a1 = ReflectUtil.getFieldValue(field, a);
            Object b2 = ReflectUtil.getFieldValue(field, b);
            // The same reference, including both null, counts as equal with no further checks.
            if (a1 == b2)
                continue;
            if (a1 == null || b2 == null)
                return false;
            Class<?> fieldClass = a1.getClass();
            if (fieldClass.isArray()) {
                int length = Array.getLength(a1);
                if (length != Array.getLength(b2))
                    return false;
                for (int i = 0; i < length; i++) {
                    Object elAtA = Array.get(a1, i);
                    Object elAtB = Array.get(b2, i);
                    if (elAtA == elAtB)
                        continue;
                    // Elements compare the way fields do: simple types by equals, other objects by
                    // a recursive walk of the element's class.
                    if (elAtA == null || elAtB == null || (PropertyParser.isAssignableFromAny(elAtA.getClass(), simpleTypes)
                            ? !elAtA.equals(elAtB) : !deepEqualsFields(elAtA, elAtB, elAtA.getClass())))
                        return false;
                }
                continue;
            }
            if (PropertyParser.isAssignableFromAny(fieldClass, simpleTypes)) {
                if (!a1.equals(b2))
                    return false;
                continue;
            }
            // Recurses with the runtime class of the value in a, which may be narrower than the
            // declared field type.
            if (!deepEqualsFields(a1, b2, fieldClass))
                return false;
        }
        Class<?> superClass = clazz.getSuperclass();
        // Once this class's own fields pass, the same comparison repeats for each superclass up to
        // Object.
        return (superClass == null || superClass.equals(Object.class) || deepEqualsFields(a, b, superClass));
    }

    public static boolean isSimpleField(Field field) {
        return PropertyParser.isAssignableFromAny(field.getType(), simpleTypes);
    }

    public static Field[] getAllFields(Class<? extends Object> objectClass) {
        Field[] fields = objectClass.getDeclaredFields();
        Class<?> superClass = objectClass.getSuperclass();
        while (superClass != null && !superClass.equals(java.lang.Object.class)) {
            Field[] sFields = superClass.getDeclaredFields();
            // The superclass is advanced before the continue below, so skipping a superclass
            // cannot stall the loop.
            superClass = superClass.getSuperclass();
            if (ArrayUtils.allNull(sFields))
                continue;
            // Subclass fields come first, then each superclass's fields in turn; for B extends A,
            // the result is B's fields followed by A's.
            fields = ArrayUtils.concat(Field.class, fields, sFields);
        }
        return fields;
    }

    public static Field[] getFieldsByName(Class<?> cls, String... names) {
        return Linker.mapArray(Field.class, cls, fieldByNameFinder, names);
    }

    public static boolean isPrimitiveOrWrapper(Class<? extends Object> cls) {
        return PropertyParser.isAssignableFromAny(cls, primitiveNumericTypes);
    }

    public static final Matcher<Field, String> fieldNameMatcher = new FieldNameMatcher();

}
