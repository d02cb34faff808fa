/*
 * Holds a request's id, status and user (id, marketplace) exactly as passed to the constructors.
 */
package com.amazon.device.iap.model;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): the store's user.
 */
public class UserDataResponse extends Response<UserDataResponse.RequestStatus> {

    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    private UserData userData;

    public UserDataResponse(String requestId, RequestStatus requestStatus, UserData userData) {
        super(requestId, requestStatus);
        this.userData = userData;
    }

    public UserData getUserData() {
        return userData;
    }

    public static class UserData {

        private String userId;
        private String marketplace;

        public UserData(String userId, String marketplace) {
            this.userId = userId;
            this.marketplace = marketplace;
        }

        public String getUserId() {
            return userId;
        }

        public String getMarketplace() {
            return marketplace;
        }
    }
}
