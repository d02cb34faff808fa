package com.solvavex.solitaire.modules;

import com.solvavex.solitaire.magic.googleiabutils.Purchase;
import com.solvavex.solitaire.models.MagicStoreItem;

/**
 * Stand-in for the game server's purchase check, which is not part of this project: a purchase is
 * valid when it is there and is for the item's SKU.
 */
public class PurchaseValidator {

    public interface Callback {
        void onValidated(boolean success);
    }

    public void validatePurchase(MagicStoreItem item, Purchase purchase, Callback callback) {
        callback.onValidated(purchase != null && item.getSku().equals(purchase.getSku()));
    }
}
