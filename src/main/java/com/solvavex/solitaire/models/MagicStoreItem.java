package com.solvavex.solitaire.models;

/**
 * A pack of magic on sale: the store's SKU, the magic it gives, and the store's price.
 */
public class MagicStoreItem {

    private String sku;
    private int magic;
    private double price;
    private String currencyCode;

    public MagicStoreItem(String sku, int magic, double price, String currencyCode) {
        this.sku = sku;
        this.magic = magic;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    public String getSku() {
        return sku;
    }

    public int getMagic() {
        return magic;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
