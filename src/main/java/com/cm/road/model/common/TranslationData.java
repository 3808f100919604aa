/*
 * Pairs a text id with its English string, and toString prints them as "id:en".
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;

@KeepClass
public class TranslationData {
    public String id;
    public String en;

    @Override
    public String toString() {
        return id + ":" + en;
    }

}
