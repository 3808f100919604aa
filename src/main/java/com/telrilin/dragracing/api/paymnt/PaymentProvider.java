package com.telrilin.dragracing.api.paymnt;

import android.content.Intent;

/**
 * A store that sells PaymentItems. PaymentApi.billing hands purchases to it, and the activity hands
 * it the results of the store's screens.
 */
public interface PaymentProvider {
    void purchase(PaymentItem item);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
