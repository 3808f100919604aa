/*
 * Callback receiving an inventory query result and its inventory.
 */
package com.telrilin.dragracing.payment.google.util;

public interface OnInventoryReceivedListener {
    void onInventoryReceived(IabResult result, Inventory inventory);
}
