/*
 * Maps each pack SKU to the magic it gives and turns store product data into the priced items
 * MagicHelper reads. buildStoreItems replaces the whole list each call, so an empty or
 * unknown-only answer leaves hasStoreItems false.
 */
package com.solvavex.solitaire.magic;

import com.solvavex.solitaire.magic.MagicHelper.ProductDetails;
import com.solvavex.solitaire.models.MagicStoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The packs of magic the game sells, by SKU, and the store items loaded for them.
 */
public class StoreItemsHelper {

    /**
     * Insertion order is kept, so pack SKUs always list small, medium, large; the Google test
     * relies on indexes 0 and 2.
     */
    private static final Map<String, Integer> PACKS = new LinkedHashMap<>();

    static {
        PACKS.put("magic_pack_small", 50);
        PACKS.put("magic_pack_medium", 150);
        PACKS.put("magic_pack_large", 500);
    }

    private List<MagicStoreItem> storeItems = Collections.emptyList();

    public static Set<String> getPackSkus() {
        return PACKS.keySet();
    }

    public void buildStoreItems(List<ProductDetails> productDetailsList) {
        List<MagicStoreItem> items = new ArrayList<>();
        for (ProductDetails details : productDetailsList) {
            // A product whose userSku names no pack is skipped, not an error.
            Integer magic = PACKS.get(details.getUserSku());
            if (magic != null) {
                items.add(new MagicStoreItem(details.getSku(), magic, details.getPriceValue(), details.getCurrencyCode()));
            }
        }
        storeItems = items;
    }

    public boolean hasStoreItems() {
        return !storeItems.isEmpty();
    }

    public MagicStoreItem getStoreItem(String sku) {
        for (MagicStoreItem item : storeItems) {
            if (item.getSku().equals(sku)) {
                return item;
            }
        }
        return null;
    }
}
