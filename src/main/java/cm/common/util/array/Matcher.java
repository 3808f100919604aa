/*
 * Test of a value against an extra argument. ANY accepts everything, and SAME_CLASS requires the
 * value's exact class, so subclasses fail and null data throws.
 */
package cm.common.util.array;

public interface Matcher<T, S> {
    public static final Matcher ANY = new Matcher() {
        @Override
        public final boolean matches(Object data, Object extra) {
            return true;
        }
    };
    public static final Matcher<Object, Class> SAME_CLASS = new Matcher<Object, Class>() {
        @Override
        public final boolean matches(Object data, Class extra) {
            return data.getClass() == extra;
        }
    };

    boolean matches(T custom, S extra);
}
