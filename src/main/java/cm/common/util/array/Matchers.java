/*
 * Combines matchers so that a value passes only if every delegate accepts it with the same extra
 * argument. Evaluation stops at the first rejection, and an empty delegate list accepts
 * everything.
 */
package cm.common.util.array;

public final class Matchers {
    public static <T, S> Matcher<T, S> allOf(final Matcher<T, S>... matchers) {
        return new Matcher<T, S>() {
            final Matcher<T, S>[] delegates = matchers;

            @Override
            public final boolean matches(T data, S extra) {
                for (Matcher<T, S> matcher : delegates) {
                    if (!matcher.matches(data, extra)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }
}
