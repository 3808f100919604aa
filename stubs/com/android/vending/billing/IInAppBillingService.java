package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * STAND-IN for Google Play's in-app billing service (IInAppBillingService, version 3), a host that
 * is not here. It is not a rebuild of the store: nothing is owned, no listing is known, and every
 * purchase is answered unpaid (billing unavailable). Only a test's own call to payNextPurchase()
 * makes it answer the next purchase as paid; no start, setting or main-code class calls it.
 */
public final class IInAppBillingService {
    private static String paidOrderId;
    /**
     * The result Play's purchase screen would hand to onActivityResult for the last paid answer.
     */
    public static Intent paidResult;

    final Context context;

    public IInAppBillingService(Context context) {
        this.context = context;
    }

    /**
     * Test only: the next buy request is answered paid, with this order id.
     */
    public static void payNextPurchase(String orderId) {
        paidOrderId = orderId;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return bundle;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        if (paidOrderId == null) {
            bundle.putInt("RESPONSE_CODE", 3); // BILLING_UNAVAILABLE
            return bundle;
        }
        String json = "{\"orderId\":\"" + paidOrderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"developerPayload\":\""
                + developerPayload + "\",\"purchaseToken\":\"token-" + paidOrderId + "\"}";
        paidOrderId = null;
        paidResult = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", "");
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return 0;
    }
}
