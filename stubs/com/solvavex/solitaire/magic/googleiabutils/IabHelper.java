package com.solvavex.solitaire.magic.googleiabutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Google Play in-app billing (the game's billing helper and the Play Store service
 * behind it), which is not part of this project. It answers at once, from a small product table,
 * without a purchase screen. A purchase answers unpaid unless {@link #paid} is set.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    /** Only tests set this: then a purchase is answered as paid. */
    public static boolean paid = false;

    private static final List<SkuDetails> PRODUCTS = Arrays.asList(
            new SkuDetails("magic_pack_small", "Small magic pack", "50 magic", "$0.99", "USD", 990000L),
            new SkuDetails("magic_pack_medium", "Medium magic pack", "150 magic", "$2.99", "USD", 2990000L),
            new SkuDetails("magic_pack_large", "Large magic pack", "500 magic", "$7.99", "USD", 7990000L));

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * Always reports success at once and binds nothing; Google's helper binds the billing service
     * and reports when connected.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Returns only table products named in moreSkus and no owned purchases; Google's helper also
     * loads the user's owned purchases.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        List<SkuDetails> products = new ArrayList<>();
        for (SkuDetails details : PRODUCTS) {
            if (querySkuDetails && moreSkus.contains(details.getSku())) {
                products.add(details);
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(products));
    }

    /**
     * Answers at once without a purchase screen; Google's helper starts one and finishes in
     * handleActivityResult, which here always gives false.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (paid) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(activity.getPackageName(), sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid"), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (listener != null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        }
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<IabResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            results.add(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        }
        if (listener != null) {
            listener.onConsumeMultiFinished(purchases, results);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
