package com.solvavex.solitaire.magic.googleiabutils;

/**
 * Part of the stand-in for Google Play in-app billing (see IabHelper): a purchase of one SKU.
 */
public class Purchase {

    private String packageName;
    private String sku;

    public Purchase(String packageName, String sku) {
        this.packageName = packageName;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + packageName + " " + sku;
    }
}
