/*
 * Sells the game's payment items through Google Play billing and credits each order id once.
 * create registers the purchase records with the StorageManager and then starts the helper, whose
 * setup, inventory query and consume calls answer the listener methods here. A successful setup
 * asks for all listings and the purchases the store still holds, and each held purchase runs
 * through onPurchaseFinished as if just bought. There a purchase must pass the payload check. It
 * then gets a record keyed by its order id and moves from purchased to credited once PaymentApi is
 * told. A consumable one is then consumed at the store and marked consumed, each step persisted
 * through markDirty.
 */
package com.telrilin.dragracing.payment;

import android.app.Activity;
import android.content.Intent;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.serialization.StringKeyStorable;

import com.telrilin.dragracing.api.paymnt.PaymentApi;
import com.telrilin.dragracing.api.paymnt.PaymentItem;
import com.telrilin.dragracing.api.paymnt.PaymentProvider;
import com.telrilin.dragracing.payment.google.util.IabHelper;
import com.telrilin.dragracing.payment.google.util.IabResult;
import com.telrilin.dragracing.payment.google.util.Inventory;
import com.telrilin.dragracing.payment.google.util.OnConsumeFinishedListener;
import com.telrilin.dragracing.payment.google.util.OnInventoryReceivedListener;
import com.telrilin.dragracing.payment.google.util.OnPurchaseFinishedListener;
import com.telrilin.dragracing.payment.google.util.OnSetupFinishedListener;
import com.telrilin.dragracing.payment.google.util.PayloadGenerator;
import com.telrilin.dragracing.payment.google.util.Purchase;
import com.telrilin.dragracing.payment.google.util.PurchaseSerializer;
import com.telrilin.dragracing.payment.google.util.SkuDetails;

import java.util.ArrayList;

/**
 * Sells PaymentApi's items through Google Play. A purchase counts only when its payload verifies;
 * each one is recorded by order id, so it is credited once however often the store reports it,
 * and then consumed.
 */
public final class GooglePaymentProvider extends BaseModule implements PaymentProvider, OnSetupFinishedListener,
        OnInventoryReceivedListener, OnPurchaseFinishedListener, OnConsumeFinishedListener {
    /**
     * Request code of the purchase screen; the helper ignores activity results with any other
     * code, so the activity must forward results under this same code.
     */
    static final int REQUEST_CODE = 10001;

    public enum State {
        /** reported by the store, gems not given yet */
        STATE_PURCHASED,
        /** gems given, not consumed at the store yet */
        STATE_CREDITED,
        /**
         * Final state: the store has consumed the purchase and no longer holds it.
         */
        STATE_CONSUMED
    }

    final Activity activity;
    final IabHelper helper;
    final PayloadGenerator payloadGenerator;
    /**
     * Purchase records keyed by order id; set in create, so no listener method may run before
     * create.
     */
    StringKeyStorable records;
    /**
     * True only after the store reported billing supported; until then purchase fails at once
     * without calling the store.
     */
    boolean ready;

    public GooglePaymentProvider(Activity activity) {
        this.activity = activity;
        this.helper = new IabHelper(activity);
        this.payloadGenerator = PayloadGenerator.getInstance(activity);
    }

    /**
     * Runs after StorageManager.create, so the records can be loaded.
     */
    @Override
    public void create() {
        // Records must be registered before startSetup: in the shown helper, setup, the inventory
        // query and the replayed purchases all run synchronously inside startSetup, and
        // onPurchaseFinished reads and writes records.
        records = GameApplication.getService(StorageManager.class).register(new StringKeyStorable("googlePaymentProvider.bin", "",
                PurchaseSerializer.SERIALIZER, new PurchaseRecordAdapter(this)), false);
        helper.startSetup(this);
    }

    @Override
    public void onSetupFinished(IabResult result) {
        ready = result.isSuccess();
        if (ready) {
            // Listings are asked for every item the game sells, in one query.
            ArrayList<String> skus = new ArrayList<String>();
            for (PaymentApi.PaymentItem item : PaymentApi.PaymentItem.values()) {
                skus.add(item.getSku());
            }
            helper.queryInventory(skus, this);
        }
    }

    /**
     * Copies the store listings onto the items and finishes purchases the store still holds.
     */
    @Override
    public void onInventoryReceived(IabResult result, Inventory inventory) {
        for (PaymentApi.PaymentItem item : PaymentApi.PaymentItem.values()) {
            SkuDetails details = inventory.skuDetails.get(item.getSku());
            // Items the store does not list keep the price, title and description they already
            // had.
            if (details != null) {
                item.setPrice(details.price);
                item.setTitle(details.title);
                item.setDescription(details.description);
            }
        }
        // Held purchases are keyed by sku, so at most one per sku is replayed; one already
        // credited is only consumed again. If the listing query failed, result is not a success
        // and each replayed purchase is reported failed instead of credited.
        for (Purchase purchase : inventory.purchases.values()) {
            onPurchaseFinished(purchase, result);
        }
    }

    @Override
    public void purchase(PaymentItem item) {
        if (!ready) {
            GameApplication.getService(PaymentApi.class).purchaseFailed(item, "billing not set up");
            return;
        }
        // A fresh payload is made from the sku for each purchase; onPurchaseFinished later
        // verifies the returned developerPayload against that same sku.
        helper.launchPurchaseFlow(activity, item.getSku(), REQUEST_CODE, this, payloadGenerator.createPayload(item.getSku(), false));
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPurchaseFinished(Purchase purchase, IabResult result) {
        PaymentApi paymentApi = GameApplication.getService(PaymentApi.class);
        // The helper reports its failures with a null purchase, and an sku the game does not sell
        // gives a null item; both reach purchaseFailed, possibly with a null item.
        PaymentItem item = purchase == null ? null : findItem(purchase.sku);
        if (!result.isSuccess() || item == null) {
            paymentApi.purchaseFailed(item, result.toString());
            return;
        }
        // Checked before any record exists, so a purchase that fails here leaves nothing stored.
        if (!payloadGenerator.verifyPayload(purchase.sku, purchase.developerPayload)) {
            paymentApi.purchaseFailed(item, "payload does not verify");
            return;
        }
        // The order id is the key: a purchase reported again, by the purchase screen or a later
        // inventory query, finds its earlier record instead of making a new one.
        PurchaseRecord record = records.getOrDefault(purchase.orderId, null);
        if (record == null) {
            record = new PurchaseRecord(this, purchase);
            records.put(purchase.orderId, record);
        }
        // Only a record still in the purchased state credits the item, and it is moved to credited
        // and marked dirty straight after purchased(), so a second report of the same order skips
        // this block.
        if (record.state == State.STATE_PURCHASED) {
            record.purchased = true;
            paymentApi.purchased(item);
            record.state = State.STATE_CREDITED;
            records.markDirty();
        }
        // Consumables are consumed only once credited; a failed consume leaves the record
        // credited, so a later inventory query replays it and tries the consume again without
        // crediting. Other item types stay credited.
        if (record.state == State.STATE_CREDITED && item.getType() == PaymentApi.PaymentItemType.CONSUMABLE) {
            helper.consume(purchase, this);
        }
    }

    @Override
    public void onConsumeFinished(IabResult result, Purchase purchase) {
        // Only a successful consume advances the record; onPurchaseFinished stored it under this
        // order id before calling consume.
        if (result.isSuccess()) {
            PurchaseRecord record = records.getOrDefault(purchase.orderId, null);
            record.state = State.STATE_CONSUMED;
            records.markDirty();
        }
    }

    /**
     * Linear search by sku; returns null when no item's sku equals it.
     */
    static PaymentItem findItem(String sku) {
        for (PaymentApi.PaymentItem item : PaymentApi.PaymentItem.values()) {
            if (item.getSku().equals(sku)) {
                return item;
            }
        }
        return null;
    }
}
