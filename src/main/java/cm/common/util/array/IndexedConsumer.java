/*
 * Callback that receives an element with its index and answers a boolean.
 */
package cm.common.util.array;

public interface IndexedConsumer<T> {

    boolean accept(T data, int index);
}
