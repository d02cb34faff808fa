package com.amazon.device.iap.model;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): what every answer carries.
 */
abstract class Response<S> {

    private String requestId;
    private S requestStatus;

    Response(String requestId, S requestStatus) {
        this.requestId = requestId;
        this.requestStatus = requestStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public S getRequestStatus() {
        return requestStatus;
    }
}
