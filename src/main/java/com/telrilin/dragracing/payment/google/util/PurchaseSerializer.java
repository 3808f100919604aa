/*
 * Stores a Purchase as three strings (item type, original JSON, signature), then its order id,
 * package name, SKU, payload and token, then purchaseTime and purchaseState. Reading passes the
 * first three strings to the Purchase constructor and then sets the remaining fields from the
 * stored values. A JSONException from that constructor is printed and makes the result null.
 */
package com.telrilin.dragracing.payment.google.util;

import cm.common.serialization.SerializeHelper;
import cm.common.serialization.Serializer;
import cm.common.serialization.StorageInputStream;
import cm.common.serialization.StorageOutputStream;

import java.io.IOException;

import org.json.JSONException;

public final class PurchaseSerializer extends Serializer<Purchase> {

    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final Serializer<?> SERIALIZER = new PurchaseSerializer();

    private PurchaseSerializer() {
        super(Purchase.class);
    }

    @Override
    public final Purchase read(StorageInputStream input) throws IOException {
        return readPurchase(input);
    }

    @Override
    public final void write(Purchase purchase, StorageOutputStream output) throws IOException {
        // The order of writes must match readPurchase exactly; the first three values become the
        // constructor arguments on read.
        SerializeHelper.write(purchase.itemType, output);
        SerializeHelper.write(purchase.originalJson, output);
        SerializeHelper.write(purchase.signature, output);

        SerializeHelper.write(purchase.orderId, output);
        SerializeHelper.write(purchase.packageName, output);
        SerializeHelper.write(purchase.sku, output);
        SerializeHelper.write(purchase.developerPayload, output);
        SerializeHelper.write(purchase.token, output);
        output.writeLong(purchase.purchaseTime);
        output.writeInt(purchase.purchaseState);
    }

    private static Purchase readPurchase(StorageInputStream input) throws IOException {
        Purchase purchase = null;
        try {
            purchase = new Purchase((String) input.readObject(), (String) input.readObject(), (String) input.readObject());
            purchase.orderId = (String) input.readObject();
            purchase.packageName = (String) input.readObject();
            purchase.sku = (String) input.readObject();
            purchase.developerPayload = (String) input.readObject();
            purchase.token = (String) input.readObject();
            purchase.purchaseTime = input.readLong();
            purchase.purchaseState = input.readInt();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return purchase;
    }
}
