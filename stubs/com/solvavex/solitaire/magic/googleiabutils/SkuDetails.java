/*
 * Keeps the fields as passed in, where the Google billing sample's class parses them from JSON.
 */
package com.solvavex.solitaire.magic.googleiabutils;

/**
 * Part of the stand-in for Google Play in-app billing (see IabHelper): a product and its price.
 */
public class SkuDetails {

    private String sku;
    private String title;
    private String description;
    private String price;
    public String priceCurrencyCode;
    public long price_micros;

    SkuDetails(String sku, String title, String description, String price, String priceCurrencyCode, long price_micros) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.price_micros = price_micros;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price + " " + priceCurrencyCode;
    }
}
