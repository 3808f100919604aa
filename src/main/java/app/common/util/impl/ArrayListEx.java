/*
 * Collects each value passed to call by appending it to this list.
 */
package app.common.util.impl;

import cm.common.util.Callback;

import java.util.ArrayList;

public class ArrayListEx<T> extends ArrayList<T> implements Callback<T> {
    @Override
    public void call(T t) {
        add(t);
    }
}
