/*
 * Wraps the billing service (version 3) for one-time in-app items: a support check, one read of
 * held purchases and listings, the purchase screen, and consuming. Setup, inventory and consume
 * answer their listeners before returning. launchPurchaseFlow stores the request code and
 * listener, and handleActivityResult hands the screen's answer to that listener once and then
 * clears it. startSetup must run first, as it creates the service every other call uses. Results
 * carry a response code, and getResponseDesc turns that code into text.
 */
package com.telrilin.dragracing.payment.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the store's in-app billing service (API version 3) for one kind of item, "inapp". All
 * answers arrive through the listeners; the store's purchase screen answers through
 * handleActivityResult.
 */
public final class IabHelper {
    /**
     * Success code shared by the store's answers and IabResult; the IABHELPER codes are the
     * helper's own, kept below -1000, apart from the store's codes.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    public static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Bundle and intent keys under which the billing service returns its answers.
     */
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    /**
     * Each entry is code:text and is looked up by the code itself, so entry n must describe code
     * n.
     */
    private static final String[] IAB_DESCRIPTIONS = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    /**
     * Looked up by -1000 minus the code, so entry 2 must be -1002 and the order must follow the
     * codes.
     */
    private static final String[] HELPER_DESCRIPTIONS = ("0:OK/-1001:Remote exception during initialization/"
            + "-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/"
            + "-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
            + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

    final Context context;
    IInAppBillingService service;
    /**
     * Request code and listener of the one pending purchase screen; a new launch replaces them,
     * and a null listener means none is pending.
     */
    int requestCode;
    OnPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context) {
        // Only the application context is kept; launchPurchaseFlow takes the activity on each call
        // instead.
        this.context = context.getApplicationContext();
    }

    /**
     * Codes 0..8 are the store's answers, -1001 and below the helper's own.
     */
    public static String getResponseDesc(int code) {
        // Example: -1002 gives index 2, "-1002:Bad response received"; -1011 gives index 11, past
        // the 11 entries, so the generic helper text. Codes -999 to -1, and 9 upward, fall to code
        // plus ":Unknown".
        if (code <= -1000) {
            int index = -1000 - code;
            return index < HELPER_DESCRIPTIONS.length ? HELPER_DESCRIPTIONS[index] : code + ":Unknown IAB Helper Error";
        }
        return code < 0 || code >= IAB_DESCRIPTIONS.length ? code + ":Unknown" : IAB_DESCRIPTIONS[code];
    }

    public void startSetup(OnSetupFinishedListener listener) {
        service = new IInAppBillingService(context);
        // Only response 0 counts as a successful setup for the listener.
        int response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
        listener.onSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Error checking for billing v3 support."));
    }

    /**
     * Reads the listings of the given skus and the purchases the store still holds unconsumed.
     */
    public void queryInventory(List<String> skus, OnInventoryReceivedListener listener) {
        Inventory inventory = new Inventory();
        String packageName = context.getPackageName();
        Bundle owned = service.getPurchases(3, packageName, ITEM_TYPE_INAPP, null);
        // If held purchases cannot be read, listings are not asked for either and the listener
        // gets that code with an empty inventory.
        int response = owned.getInt(RESPONSE_CODE);
        if (response == BILLING_RESPONSE_RESULT_OK) {
            // Parallel lists: entry i of each belongs to the same purchase.
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
            Bundle details = service.getSkuDetails(3, packageName, ITEM_TYPE_INAPP, query);
            // From here response is the listing query's code, so a failed listing fails the whole
            // result even though held purchases are still filled in below.
            response = details.getInt(RESPONSE_CODE);
            try {
                for (int i = 0; i < data.size(); i++) {
                    Purchase purchase = new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
                    // Keyed by sku, so of two held purchases with one sku only the later is kept.
                    inventory.purchases.put(purchase.sku, purchase);
                }
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    for (String json : details.getStringArrayList("DETAILS_LIST")) {
                        SkuDetails sku = new SkuDetails(json);
                        inventory.skuDetails.put(sku.productId, sku);
                    }
                }
            } catch (JSONException e) {
                // A purchase or listing that is not valid JSON turns the result into a bad
                // response; entries parsed before it stay in the inventory.
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        // The inventory goes to the listener even on failure, possibly partly filled.
        listener.onInventoryReceived(new IabResult(response, null), inventory);
    }

    /**
     * The store's purchase screen is started for requestCode; its answer comes back through
     * handleActivityResult. A store that cannot sell answers the listener at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String payload) {
        // The payload travels with the purchase and comes back as its developerPayload.
        Bundle buyIntent = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
        int response = buyIntent.getInt(RESPONSE_CODE);
        // A refusal answers at once with a null purchase; nothing is stored, so no later activity
        // result reaches this listener.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onPurchaseFinished(null, new IabResult(response, "Unable to buy item"));
            return;
        }
        // Stored only once a screen is about to start, so handleActivityResult can match its
        // result.
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        PendingIntent pendingIntent = buyIntent.getParcelable(RESPONSE_BUY_INTENT);
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Cleared so no later activity result can answer the listener a second time after this
            // failure.
            purchaseListener = null;
            listener.onPurchaseFinished(null, new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."));
        }
    }

    /**
     * Returns false for a result that is not the pending purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        OnPurchaseFinishedListener listener = purchaseListener;
        if (requestCode != this.requestCode || listener == null) {
            return false;
        }
        // Cleared before the listener is called, so each screen answers once and a listener that
        // launches a new purchase keeps its new listener.
        purchaseListener = null;
        if (data == null) {
            listener.onPurchaseFinished(null, new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"));
            return true;
        }
        // A missing response code counts as success; success still needs RESULT_OK and purchase
        // data.
        int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && purchaseData != null) {
            try {
                Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
                listener.onPurchaseFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"));
            } catch (JSONException e) {
                listener.onPurchaseFinished(null, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."));
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The screen said OK but the store reported an error or sent no data: the store's code
            // is passed on, or bad response when it said OK without data.
            listener.onPurchaseFinished(null, new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response, "Problem purchashing item."));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(null, new IabResult(IABHELPER_USER_CANCELLED, "User canceled."));
        } else {
            listener.onPurchaseFinished(null, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."));
        }
        return true;
    }

    /**
     * Consumes by the purchase's token and answers the listener before returning, success or not.
     */
    public void consume(Purchase purchase, OnConsumeFinishedListener listener) {
        int response = service.consumePurchase(3, context.getPackageName(), purchase.token);
        listener.onConsumeFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.sku : "Error consuming sku " + purchase.sku), purchase);
    }
}
