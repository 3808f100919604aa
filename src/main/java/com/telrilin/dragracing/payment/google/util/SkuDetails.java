/*
 * Parses a product listing JSON string into product id, type, price, title and description.
 * optString turns missing keys into empty strings, and the public constructor fixes itemType to
 * "inapp".
 */
package com.telrilin.dragracing.payment.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public final class SkuDetails {
    String itemType, json, type, productId;
    public String price, title, description;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    private SkuDetails(String type, String jsonSkuDetails) throws JSONException {
        itemType = type;
        json = jsonSkuDetails;
        // Malformed JSON throws JSONException here, and it propagates out of both constructors.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        this.type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
