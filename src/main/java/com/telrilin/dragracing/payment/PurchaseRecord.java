/*
 * Pairs a billing purchase with its provider, plus a purchased flag starting false and a payment
 * state starting at STATE_PURCHASED.
 */
package com.telrilin.dragracing.payment;

import com.telrilin.dragracing.payment.google.util.Purchase;

class PurchaseRecord {
    final Purchase purchase;
    final GooglePaymentProvider provider;

    boolean purchased;
    // state of payment
    GooglePaymentProvider.State state;

    public PurchaseRecord(GooglePaymentProvider provider, Purchase purchase) {
        this.provider = provider;
        this.purchased = false;
        this.purchase = purchase;
        this.state = GooglePaymentProvider.State.STATE_PURCHASED;
    }
}
