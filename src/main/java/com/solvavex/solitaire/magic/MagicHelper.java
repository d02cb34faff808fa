/*
 * Base for selling magic packs. Subclasses implement buyItem. This class supplies the SKUs to
 * query (the pack SKUs, then any given to init), a StoreItemsHelper for priced items, and a
 * private preferences file. Each credited purchase adds its magic to a total there and sets the
 * buyer flag. refresh calls init again with the last set, so any subclass override of init runs
 * anew.
 */
package com.solvavex.solitaire.magic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solvavex.solitaire.models.MagicStoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.mready.android.utils.Logger;

public abstract class MagicHelper {

    static final String PREFS_NAME = "magic";
    static final String KEY_MAGIC = "magic";
    static final String KEY_USER_BUYER = "userBuyer";

    private Activity activity;
    /**
     * Empty until init, so getSkuList works before it; init keeps the caller's set itself, not a
     * copy.
     */
    private Set<String> scheduledSku = Collections.emptySet();

    protected boolean iabAvailable;
    /**
     * hasStoreItems is true only after buildStoreItems has kept at least one known pack here.
     */
    protected StoreItemsHelper storeItemsHelper = new StoreItemsHelper();

    public MagicHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void init(Set<String> scheduledSku) {
        this.scheduledSku = scheduledSku;
    }

    public void refresh() {
        init(scheduledSku);
    }

    /**
     * Each call reports through callback.onComplete; the tests expect false for an unpaid or
     * unknown SKU and true once paid.
     */
    public abstract void buyItem(MagicStoreItem item, PurchaseCallback callback);

    /**
     * Empty by default; the activity forwards every result here, so a store whose purchase ends in
     * an activity result can override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean hasStoreItems() {
        return storeItemsHelper.hasStoreItems();
    }

    /**
     * Builds a new list each call: small, medium and large in that order, then the scheduled SKUs,
     * with duplicates kept.
     */
    protected List<String> getSkuList() {
        List<String> skus = new ArrayList<>(StoreItemsHelper.getPackSkus());
        skus.addAll(scheduledSku);
        return skus;
    }

    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the saved total and writes total plus the item's magic in one edit, so packs of 50 and
     * 500 leave 550; apply updates the in-memory value at once and saves later.
     */
    protected void addMagicPurchased(MagicStoreItem item) {
        SharedPreferences preferences = getPreferences();
        preferences.edit()
                .putInt(KEY_MAGIC, preferences.getInt(KEY_MAGIC, 0) + item.getMagic())
                .putBoolean(KEY_USER_BUYER, true)
                .apply();
    }

    public boolean isUserBuyer() {
        return getPreferences().getBoolean(KEY_USER_BUYER, false);
    }

    /**
     * Reports a purchase; the purchase is a Google Play {@code Purchase} or an Amazon {@code Receipt}.
     * The analytics service behind the report is not part of this project: it goes to the log.
     */
    protected void trackPurchase(Activity activity, MagicStoreItem item, Object purchase, boolean isUserBuyer) {
        Logger.i("trackPurchase", item.getSku(), item.getPrice(), item.getCurrencyCode(), "buyer " + isUserBuyer, purchase);
    }

    public interface PurchaseCallback {
        void onComplete(boolean success);
    }

    public static class MagicException extends Exception {
        public MagicException(String message) {
            super(message);
        }
    }

    /**
     * Store data for StoreItemsHelper.buildStoreItems, which finds the pack by userSku but gives
     * the item sku, so the two may differ.
     */
    public static class ProductDetails {
        private String sku;
        private String userSku;
        private String title;
        private String description;
        private String priceDisplay;
        private String currencyCode;
        private double priceValue;

        public ProductDetails(String sku, String userSku) {
            this.sku = sku;
            this.userSku = userSku;
        }

        public String getSku() {
            return sku;
        }

        public String getUserSku() {
            return userSku;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPriceDisplay(String priceDisplay) {
            this.priceDisplay = priceDisplay;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public double getPriceValue() {
            return priceValue;
        }

        public void setPriceValue(double priceValue) {
            this.priceValue = priceValue;
        }
    }
}
