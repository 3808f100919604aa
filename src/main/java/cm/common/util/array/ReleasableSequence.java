/*
 * Indexed sequence that also offers release().
 */
package cm.common.util.array;

public interface ReleasableSequence<T> {

    int size();

    T get(int index);

    void release();
}
