/*
 * Callback contract that takes an object and a model and returns nothing.
 */
package cm.common.util.c;

public interface Assigner<V, T> {

	void accept(V object, T model);
}
