package com.amazon.device.iap.model;

import java.util.Map;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): the products asked for, by SKU.
 */
public class ProductDataResponse extends Response<ProductDataResponse.RequestStatus> {

    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    private Map<String, Product> productData;

    public ProductDataResponse(String requestId, RequestStatus requestStatus, Map<String, Product> productData) {
        super(requestId, requestStatus);
        this.productData = productData;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }
}
