package com.amazon.device.iap.model;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): a paid purchase.
 */
public class Receipt {

    private String receiptId;
    private String sku;

    public Receipt(String receiptId, String sku) {
        this.receiptId = receiptId;
        this.sku = sku;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    /** The stand-in's store cancels no purchase. */
    public boolean isCanceled() {
        return false;
    }
}
