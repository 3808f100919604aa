/*
 * Purchasable item keyed by SKU and type, with settable listing texts.
 */
package com.telrilin.dragracing.api.paymnt;

public interface PaymentItem {
    String getSku();

    PaymentApi.PaymentItemType getType();

    void setPrice(String value);
    void setTitle(String value);
    void setDescription(String value);
}
