/*
 * Memoizes public-method lookups, keyed by a text signature of class, method name and parameter
 * types. A found method goes into methodCache and a missing one into missingMethodKeys. Repeated
 * lookups of an absent method therefore skip getMethod and its NoSuchMethodException.
 */
package cm.common.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ReflectCache {

    private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> annotationCache = new HashMap<>();
    private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> declaredAnnotationCache = new HashMap<>();
    final Map<Class<?>, Map<String, Field>> fieldsByName = new HashMap<>();
    private final Map<Class<?>, Map<String, Field>> declaredFieldsByName = new HashMap<>();
    private final Map<String, Method> methodCache = new HashMap<>();
    private final HashSet<String> missingMethodKeys = new HashSet<>();
    private final Map<Class<?>, Method[]> methodsByClass = new HashMap<>();
    final Map<Class<?>, Set<Field>> serializableFieldSets = new HashMap<>();
    private final Map<Class<?>, Set<Field>> cachedFieldSets = new HashMap<>();

    /**
     * A null result is stored in missingMethodKeys so that findMethod can tell a method known to
     * be missing from one not yet looked up; a null from methodCache.get cannot make that
     * distinction.
     */
    private void cacheMethod(String sig, Method method) {
        if (method == null)
            missingMethodKeys.add(sig);
        else
            methodCache.put(sig, method);
    }

    public final Method findMethod(Class<?> cls, String methodName, Class<?> parameterType) {
        // Key example: String.class, "valueOf", Object.class gives
        // "java.lang.String:valueOf:java.lang.Object".
        String sig = new StringBuilder(128).append(cls.getName()).append(':').append(methodName).append(':')
                .append(parameterType.getName()).toString();
        Method method = methodCache.get(sig);
        if (method == null) {
            if (missingMethodKeys.contains(sig))
                method = null;
            else {
                try {
                    // getMethod sees public methods only, inherited ones included; when no method
                    // matches, method stays null.
                    method = cls.getMethod(methodName, parameterType);
                } catch (NoSuchMethodException e) {
                }
                cacheMethod(sig, method);
            }
        }
        return method;
    }

    /**
     * Looks up a public method with the given parameter types. Hits and misses are both cached
     * under the class, method name and parameter types.
     */
    public final Method findMethodVarargs(Class<?> cls, String methodName, Class<?>... parameterType) {
        // Arrays.toString gives a bracketed list, so indexOf with (String.class, int.class) yields
        // "java.lang.String:indexOf:[class java.lang.String, int]", which stays distinct from
        // findMethod's keys in the shared methodCache.
        String sig = new StringBuilder(256).append(cls.getName()).append(':').append(methodName).append(':')
                .append(Arrays.toString(parameterType)).toString();
        Method method = methodCache.get(sig);
        if (method == null) {
            if (missingMethodKeys.contains(sig))
                method = null;
            else {
                try {
                    method = cls.getMethod(methodName, parameterType);
                } catch (NoSuchMethodException e) {
                }
                cacheMethod(sig, method);
            }
        }
        return method;
    }

}
