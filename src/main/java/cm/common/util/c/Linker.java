/*
 * Static helpers that build arrays of Linkable objects and link element i to source element i.
 * Instances come from a Factory's ObjectPool, a Supplier, or the class's no-arg constructor.
 * Arrays are created reflectively, so their runtime type is the requested class. Matcher helpers
 * compare objects with models or relate models pairwise.
 */
package cm.common.util.c;

import cm.common.util.BiFunction;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexedConsumer;
import cm.common.util.array.Matcher;
import app.common.util.impl.ObjectPool;

import java.lang.reflect.Array;
import java.util.List;

public class Linker {

	/**
	 * Casts object to HasModel and calls equals on model, so model must be non-null.
	 */
	public static final Matcher EQUALS_MATCHER = new Matcher() {
		@Override
		public final boolean matches(Object object, Object model) {
			Object objectModel = ((HasModel) object).getModel();
			return model.equals(objectModel);
		}
	};

	public static <V, T extends Linkable<V>> T link3(T obj, V target) {
		obj.link(target);
		return obj;
	}

	/**
	 * A fresh pool is requested from the factory on every call.
	 */
	public static <V, T extends Linkable<V>> T createLinked(Class<T> clazz, Factory factory, V target) {
		T obj = factory.create(clazz).acquire();
		obj.link(target);
		return obj;
	}

	/**
	 * Returns the first object whose model equals the argument, or null; model must be non-null.
	 */
	public static <M, T extends LinkedModel<M>> T findByModel(M model, T[] objects) {
		for (T t : objects) {
			if (model.equals(t.getModel()))
				return t;
		}
		return null;
	}

	/**
	 * Calls the matcher for every ordered pair of distinct references and ignores the result: 3
	 * models give 6 calls.
	 */
	public static <M> void relateAll(Matcher<M, M> matcher, M... models) {
		for (M m1 : models)
			for (M m2 : models) {
				if (m1 == m2)
					continue;

				matcher.matches(m1, m2);
			}
	}

	public static <T> void linkAll(T linkTo, Linkable<T>... array) {
		for (Linkable<T> linkable : array)
			if (linkable != null)
				linkable.link(linkTo);
	}

	public static <T, M> boolean matches(Matcher<T, M> matcher, T object, M model) {
		return matcher.matches(object, model);
	}

	/**
	 * Stops at the first match; no models gives false.
	 */
	public static <T, M> boolean matchesAny(Matcher<T, M> matcher, T object, M... models) {
		boolean result = false;
		for (M m : models)
			if (matcher.matches(object, m)) {
				result = true;
				break;
			}
		return result;
	}

	public static <V, T extends Linkable<V>> T[] createLinkedArray(Class<T> clazz, Supplier<T> factory, List<V> list) {
		int size = list.size();
		T[] array = newArrayFrom(clazz, factory, size);
		linkList(array, list);
		return array;
	}

	public static <V, T extends Linkable<V>> T[] createLinkedArray(Class<T> clazz, Supplier<T> factory, V... list) {
		int size = list.length;
		T[] array = newArrayFrom(clazz, factory, size);
		linkArray(array, list);
		return array;
	}

	public static <V, T extends Linkable<V>> T[] createLinkedArray(Class<T> clazz, List<V> list) {
		int size = list.size();
		T[] array = newArray(clazz, size);
		linkList(array, list);
		return array;
	}

	public static <V, T extends Linkable<V>> T[] createLinkedArray(Class<T> clazz, V... list) {
		int size = list.length;
		T[] array = newArray(clazz, size);
		linkArray(array, list);
		return array;
	}

	/**
	 * Sizes must match; with assertions off, a longer list fails with an index error.
	 */
	private static <V, T extends Linkable<V>> T[] linkList(T[] array, List<V> list) {
		int size = list.size();
		assert size == array.length : "size " + size + " array len " + array.length;
		for (int i = 0; i < size; i++)
			array[i].link(list.get(i));
		return array;
	}

	public static <V, T extends Linkable<V>> T[] linkArray(T[] array, V[] list) {
		assert array.length == list.length;
		int size = list.length;
		for (int i = 0; i < size; i++)
			array[i].link(list[i]);
		return array;
	}

	/**
	 * Each element receives the whole list in one call; a null array is returned as null.
	 */
	public static <V, T extends VarargLinkable<V>> T[] linkAll(T[] array, V... list) {
		if (array != null)
			for (T t : array)
				t.link(list);
		return array;
	}

	/**
	 * Needs an accessible no-arg constructor; reflection failures are rethrown as
	 * IllegalArgumentException.
	 */
	public static <T> T[] newArray(Class<T> clazz, int length) {
		T[] array = arrayOf(clazz, length);
		for (int i = 0; i < length; i++)
			try {
				array[i] = clazz.newInstance();
			} catch (InstantiationException e) {
				throw new IllegalArgumentException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException(e);
			}
		return array;
	}

	/**
	 * One pool is created per call, and all length elements are acquired from it.
	 */
	public static <T> T[] newArrayFrom(Class<T> clazz, Factory factory, int length) {
		ObjectPool<T> pool = factory.create(clazz);
		T[] array = arrayOf(clazz, length);
		for (int i = 0; i < length; i++)
			array[i] = pool.acquire();
		return array;
	}

	private static <T> T[] newArrayFrom(Class<T> clazz, Supplier<T> factory, int length) {
		T[] array = arrayOf(clazz, length);
		for (int i = 0; i < length; i++)
			array[i] = factory.call();
		return array;
	}

	/**
	 * Passes arg as the second argument of every call, and the result keeps source order.
	 */
	public static <U, M, M2> U[] mapArray(Class<U> clazz, M2 arg, BiFunction<U, M, M2> function, M[] source) {
		U[] array = arrayOf(clazz, source.length);

		int index = 0;
		for (M m : source)
			array[index++] = function.apply(m, arg);

		return array;
	}

	/**
	 * Each result slot holds the consumer's answer for that element and its index.
	 */
	public static <V> boolean[] collectBooleans(IndexedConsumer<V> consumer, V... elements) {
		boolean[] result = new boolean[elements.length];
		ArrayUtils.FilterMode mode = ArrayUtils.FilterMode.Set;

		assert elements.length == result.length : "Incorrect collect filter data boolean array size.";

		switch (mode) {
			case Set:
				for (int i = 0, size = elements.length; i < size; i++)
					result[i] = consumer.accept(elements[i], i);
				break;

			case Or:
				for (int i = 0, size = elements.length; i < size; i++)
					result[i] |= consumer.accept(elements[i], i);
				break;

			case And:
				for (int i = 0, size = elements.length; i < size; i++)
					result[i] &= consumer.accept(elements[i], i);
				break;
		}

		return result;
	}

	/**
	 * Array.newInstance gives a real clazz[] rather than an Object[], so the cast holds when
	 * callers store it as T[].
	 */
	private static <T> T[] arrayOf(Class<T> clazz, int length) {
		return (T[]) Array.newInstance(clazz, length);
	}
}
