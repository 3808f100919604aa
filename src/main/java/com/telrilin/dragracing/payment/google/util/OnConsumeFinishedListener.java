/*
 * Callback receiving the result of consuming a purchase, with that purchase.
 */
package com.telrilin.dragracing.payment.google.util;

public interface OnConsumeFinishedListener {
    void onConsumeFinished(IabResult result, Purchase sku);
}
