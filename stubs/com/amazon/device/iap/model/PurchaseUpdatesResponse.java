package com.amazon.device.iap.model;

import java.util.List;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): the receipts not fulfilled
 * yet, all in one answer.
 */
public class PurchaseUpdatesResponse extends Response<PurchaseUpdatesResponse.RequestStatus> {

    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    private UserDataResponse.UserData userData;
    private List<Receipt> receipts;

    public PurchaseUpdatesResponse(String requestId, RequestStatus requestStatus, UserDataResponse.UserData userData, List<Receipt> receipts) {
        super(requestId, requestStatus);
        this.userData = userData;
        this.receipts = receipts;
    }

    public UserDataResponse.UserData getUserData() {
        return userData;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public boolean hasMore() {
        return false;
    }
}
