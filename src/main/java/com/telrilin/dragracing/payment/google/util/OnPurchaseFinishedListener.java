/*
 * Callback receiving a finished purchase and its billing result.
 */
package com.telrilin.dragracing.payment.google.util;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(Purchase purchase, IabResult result);
}
