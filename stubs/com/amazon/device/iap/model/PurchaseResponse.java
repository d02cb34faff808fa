package com.amazon.device.iap.model;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): the answer to a purchase.
 */
public class PurchaseResponse extends Response<PurchaseResponse.RequestStatus> {

    public enum RequestStatus {
        SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED
    }

    private UserDataResponse.UserData userData;
    private Receipt receipt;

    public PurchaseResponse(String requestId, RequestStatus requestStatus, UserDataResponse.UserData userData, Receipt receipt) {
        super(requestId, requestStatus);
        this.userData = userData;
        this.receipt = receipt;
    }

    public UserDataResponse.UserData getUserData() {
        return userData;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
