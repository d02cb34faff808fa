package com.solvavex.solitaire.magic.googleiabutils;

import java.util.List;

/**
 * Part of the stand-in for Google Play in-app billing (see IabHelper): the products a query found.
 */
public class Inventory {

    private List<SkuDetails> products;

    Inventory(List<SkuDetails> products) {
        this.products = products;
    }

    public List<SkuDetails> getAllProducts() {
        return products;
    }
}
