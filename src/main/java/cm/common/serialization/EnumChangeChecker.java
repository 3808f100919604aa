/*
 * Assertion helper that records each enum class's constant names, in order, in a StringKeyStorable
 * loaded from "EnumModificationAssertHelper.bin", created lazily on the first check. The first
 * check for a class stores its names. Later checks assert that no constant was removed and that
 * each recorded position keeps its name, then store and save the new list if constants were
 * appended. Both checks return true so they can sit inside assert statements and run only when
 * assertions are enabled.
 */
package cm.common.serialization;

import java.util.Arrays;

public class EnumChangeChecker {

    private static EnumChangeChecker instance;

    // ---------------------------------------
    // Fields
    // ---------------------------------------

    private StringKeyStorable storage;

    // ---------------------------------------
    // Constructors
    // ---------------------------------------

    private EnumChangeChecker() {
        storage = new StringKeyStorable("EnumModificationAssertHelper.bin");
        storage.load();
    }

    // ---------------------------------------
    // Methods
    // ---------------------------------------

    /**
     *
     * Checks that enum constants names, including their order, not changed.
     */
    public static <T extends Enum<?>> boolean checkConstants(T id) {
        if (instance == null) {
            instance = new EnumChangeChecker();
        }

        EnumChangeChecker p = EnumChangeChecker.instance;

        final Enum<?>[] values = id.getDeclaringClass().getEnumConstants();
        final String[] tmp = new String[values.length];
        for (int k = 0; k < tmp.length; k++) {
            tmp[k] = values[k].name();
        }

        // The key is the runtime class's toString, such as "class a.b.Color".
        final String idx = id.getClass().toString();
        final String[] cache = p.storage.get(idx, String[].class);
        if (cache == null) {
            p.storage.put(idx, tmp);
            p.storage.saveIfDirty();
        } else {
            assert cache.length <= tmp.length : "Enum modifyed, some constant(s) removed in class " + idx + "\nnow:\n" +
                    Arrays.toString(tmp) + "\nbefore:\n" + Arrays.toString(cache);
            // Example: stored [RED, GREEN] and now [RED, GREEN, BLUE] passes and is saved; now
            // [GREEN, RED] fails at position 0.
            if (!Arrays.equals(tmp, cache)) {
                for (int k = 0; k < cache.length; k++) {
                    assert tmp[k].equals(cache[k]): "Constant id: " + k + " name: " + tmp[k] + " renamed to: " +
                            cache[k];
                }

                p.storage.put(idx, tmp);
                p.storage.saveIfDirty();
            }
        }
        return true;
    }

    /**
     * Just check, that enums not override toString method.
     */
    public static boolean checkToString(Object obj) {
        if (obj != null && obj.getClass().isEnum()) {
            Enum<?> t = (Enum<?>) obj;
            assert t.name().equals(t.toString()) : "toString enum method overrided " + obj.getClass();
        }
        return true;
    }

}
