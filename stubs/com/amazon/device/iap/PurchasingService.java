package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Amazon Appstore SDK and store, which are not part of this project (the served
 * SDK lacks IS_SANDBOX_MODE and gives the price as a String). Each request is answered at once to
 * the registered listener, from a small product table, as a sandbox user. A purchase answers
 * unpaid unless {@link #paid} is set; a paid receipt stays in the purchase updates until it is
 * fulfilled.
 */
public final class PurchasingService {

    public static final boolean IS_SANDBOX_MODE = true;

    /** Only tests set this: then a purchase is answered as paid. */
    public static boolean paid = false;

    private static final UserDataResponse.UserData SANDBOX_USER = new UserDataResponse.UserData("sandbox-user", "US");
    private static final Map<String, Product> PRODUCTS = new HashMap<>();
    private static final List<Receipt> unfulfilled = new ArrayList<>();
    private static PurchasingListener listener;

    static {
        addProduct("magic_pack_small", "Small magic pack", "50 magic", "0.99");
        addProduct("magic_pack_medium", "Medium magic pack", "150 magic", "2.99");
        addProduct("magic_pack_large", "Large magic pack", "500 magic", "7.99");
    }

    private static void addProduct(String sku, String title, String description, String price) {
        PRODUCTS.put(sku, new Product(title, description, new Product.Price(Currency.getInstance("USD"), new BigDecimal(price))));
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static void getUserData() {
        listener.onUserDataResponse(new UserDataResponse(newId(), UserDataResponse.RequestStatus.SUCCESSFUL, SANDBOX_USER));
    }

    public static void getProductData(Set<String> skus) {
        Map<String, Product> products = new HashMap<>();
        for (String sku : skus) {
            if (PRODUCTS.containsKey(sku)) {
                products.put(sku, PRODUCTS.get(sku));
            }
        }
        listener.onProductDataResponse(new ProductDataResponse(newId(), ProductDataResponse.RequestStatus.SUCCESSFUL, products));
    }

    public static void purchase(String sku) {
        Receipt receipt = null;
        PurchaseResponse.RequestStatus status;
        if (!PRODUCTS.containsKey(sku)) {
            status = PurchaseResponse.RequestStatus.INVALID_SKU;
        } else if (!paid) {
            status = PurchaseResponse.RequestStatus.FAILED;
        } else {
            receipt = new Receipt(newId(), sku);
            unfulfilled.add(receipt);
            status = PurchaseResponse.RequestStatus.SUCCESSFUL;
        }
        listener.onPurchaseResponse(new PurchaseResponse(newId(), status, SANDBOX_USER, receipt));
    }

    public static void getPurchaseUpdates(boolean reset) {
        listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(newId(), PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                SANDBOX_USER, new ArrayList<>(unfulfilled)));
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        unfulfilled.removeIf(receipt -> receipt.getReceiptId().equals(receiptId));
    }
}
