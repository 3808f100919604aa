/*
 * Parses the store's purchase JSON into public fields, keeping the raw JSON and signature for
 * later checks.
 */
package com.telrilin.dragracing.payment.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as the store reports it: the purchase JSON and its signature.
 */
public final class Purchase {
    public String itemType, orderId, packageName, sku, developerPayload, token, originalJson, signature;
    public long purchaseTime;
    public int purchaseState;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        // Throws JSONException only when the text is not a JSON object; a missing field gives an
        // empty string or zero.
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // Read from "token", falling back to "purchaseToken" when that key is absent.
        token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
