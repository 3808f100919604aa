/*
 * Holds SKU details and purchases in maps keyed by string. Its constructor is package-private, so
 * only this package creates it. getSkusOfType returns the SKUs of the purchases whose item type
 * matches.
 */
package com.telrilin.dragracing.payment.google.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {
    public Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    public Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
    }

    public final List<String> getSkusOfType(String itemType) {
        List<String> result = new ArrayList<String>();
        for (Purchase p : purchases.values()) {
            if (p.itemType.equals(itemType)) {
                result.add(p.sku);
            }
        }
        return result;
    }
}
