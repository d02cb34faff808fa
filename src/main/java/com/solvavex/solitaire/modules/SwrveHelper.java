package com.solvavex.solitaire.modules;

import com.solvavex.solitaire.magic.googleiabutils.Purchase;
import com.solvavex.solitaire.models.MagicStoreItem;

import net.mready.android.utils.Logger;

/**
 * Stand-in for the engagement service, which is not part of this project: purchases go to the log.
 */
public class SwrveHelper {

    public static void trackIapPlay(MagicStoreItem item, Purchase purchase) {
        Logger.i("trackIapPlay", item.getSku(), item.getPrice(), item.getCurrencyCode(), purchase);
    }
}
