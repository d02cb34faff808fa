package com.amazon.device.iap.model;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService).
 */
public enum FulfillmentResult {
    FULFILLED
}
