/*
 * Callback receiving the outcome of billing setup.
 */
package com.telrilin.dragracing.payment.google.util;

public interface OnSetupFinishedListener {
    void onSetupFinished(IabResult result);
}
