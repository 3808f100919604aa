package com.telrilin.dragracing.api.paymnt;

import cm.common.gdx.app.BaseModule;

import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.ShopApi.GemsShopItems;

/**
 * In-app purchases. billing starts a store purchase through the provider; the provider reports a
 * completed purchase back here, which credits the slot's gems. Every outcome fires a notice.
 */
public final class PaymentApi extends BaseModule {
    public static final String NOTICE_PREFIX = getNoticePrefix(PaymentApi.class);
    public static final String eventPurchased = NOTICE_PREFIX + "EVENT_PURCHASED";
    public static final String eventPurchaseFailed = NOTICE_PREFIX + "EVENT_PURCHASE_FAILED";

    /**
     * Set by RegisterApisTask once the activity exists.
     */
    public PaymentProvider provider;
    public final Billing billing = new Billing();

    public enum PaymentItemType {
        CONSUMABLE
    }

    public enum PaymentItem implements com.telrilin.dragracing.api.paymnt.PaymentItem {
        roadgems75, roadgems200, roadgems450, roadgems1000, roadgems3000, roadgems7500;

        String price, title, description;

        @Override
        public String getSku() {
            return name();
        }

        @Override
        public PaymentItemType getType() {
            return PaymentItemType.CONSUMABLE;
        }

        @Override
        public void setPrice(String value) {
            price = value;
        }

        @Override
        public void setTitle(String value) {
            title = value;
        }

        @Override
        public void setDescription(String value) {
            description = value;
        }
    }

    public final class Billing {
        public void purchase(com.telrilin.dragracing.api.paymnt.PaymentItem item) {
            provider.purchase(item);
        }
    }

    /**
     * Called by the provider once per completed and verified purchase: credits the gems of the
     * shop slot selling the item.
     */
    public void purchased(com.telrilin.dragracing.api.paymnt.PaymentItem item) {
        for (GemsShopItems slot : GemsShopItems.values()) {
            if (slot.item == item) {
                PlayerSave.PlayerGems.increaseInt(slot.gemsCount.get());
                // GaEventsApi logs "buy gems <count>" with the price in cents as its value
                fireNotice(eventPurchased, item, slot.gemsCount.get(),
                        Math.round(Float.parseFloat(slot.realMoneyPrice.substring(1)) * 100));
                return;
            }
        }
    }

    public void purchaseFailed(com.telrilin.dragracing.api.paymnt.PaymentItem item, String message) {
        fireNotice(eventPurchaseFailed, item, message);
    }
}
