/*
 * Holds one row of car stats, either HitDamage or Armor, at a given level, parsed from a split
 * string row or filled field by field.
 */
package com.cm.road.model.common;

import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.KeepClass;

import java.util.Arrays;

@KeepClass
public class PlayerCarData {

    public PlayerCarData() {
    }

    public PlayerCarData(String[] raw) {
        type = CommonUtils.enumByName(DataType.class, raw[0]);
        // The row's level is stored one lower, so "1" in the row becomes level 0.
        level = StringUtils.parseInt(raw[1], 0) - 1;
        data = new float[15];
        for (int i = 0; i < data.length; i++) {

            // Keeps only digits and dots, so "12%" becomes 12 and "-3" becomes 3. The row needs at
            // least 17 entries, or the indexing throws.
            String removeNonParseable = raw[i + 2].replaceAll("[^0-9.]", "");
            data[i] = StringUtils.parseFloat(removeNonParseable);
            assert !Float.isNaN(data[i]) : " cannot parse >" + removeNonParseable + "< " + Arrays.toString(raw);
        }
    }

    public DataType type;
    public int level;

    public float data[];

    @Override
    public String toString() {
        return "PlayerCarData [type=" + type + ", level=" + level + ", data=" + Arrays.toString(data) + "]";
    }

    public static enum DataType {
        HitDamage, Armor
    }
}
