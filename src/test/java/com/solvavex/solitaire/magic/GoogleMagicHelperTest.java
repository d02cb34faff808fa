/*
 * Robolectric tests of the Google Play path. With no installer recorded, the activity picks
 * GoogleMagicHelper, and IabHelper answers each call at once. The tests check store items against
 * IabHelper's products, that magic is credited only when paid, the PurchaseValidator rule, and
 * that refresh reloads items. magic() is shared with the Amazon tests.
 */
package com.solvavex.solitaire.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvavex.solitaire.magic.googleiabutils.IabHelper;
import com.solvavex.solitaire.magic.googleiabutils.Purchase;
import com.solvavex.solitaire.magic.googleiabutils.SkuDetails;
import com.solvavex.solitaire.models.MagicStoreItem;
import com.solvavex.solitaire.modules.PurchaseValidator;
import com.solvavex.solitaire.ui.GameFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.mready.android.utils.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleMagicHelperTest {

    private final List<Boolean> completed = new ArrayList<>();

    @After
    public void answerUnpaid() {
        IabHelper.paid = false;
    }

    @Test
    public void buysPacksThroughTheStartedActivity() {
        GameFragmentActivity activity = Robolectric.buildActivity(GameFragmentActivity.class).setup().get();
        MagicHelper helper = activity.getMagicHelper();
        List<String> packs = new ArrayList<>(StoreItemsHelper.getPackSkus());
        // A second IabHelper holds the same products; its listener runs synchronously, so a failed
        // assert inside fails the test.
        new IabHelper(activity, "").queryInventoryAsync(true, packs, (result, inv) -> {
            for (SkuDetails product : inv.getAllProducts()) {
                MagicStoreItem item = helper.storeItemsHelper.getStoreItem(product.getSku());
                // price_micros is millionths of a unit: 990000 / 1000000.0 gives 0.99, which the
                // item must hold exactly.
                assertEquals(product.price_micros / 1000000.0, item.getPrice(), 0);
                assertEquals(product.priceCurrencyCode, item.getCurrencyCode());
            }
            assertEquals(packs.size(), inv.getAllProducts().size());
        });
        // Indexes 0 and 2 are small and large because PACKS keeps insertion order.
        MagicStoreItem small = helper.storeItemsHelper.getStoreItem(packs.get(0));
        MagicStoreItem large = helper.storeItemsHelper.getStoreItem(packs.get(2));

        helper.buyItem(small, completed::add);
        assertEquals(0, magic(activity));
        assertFalse(helper.isUserBuyer());

        IabHelper.paid = true;
        helper.buyItem(small, completed::add);
        helper.buyItem(large, completed::add);
        // One unpaid attempt, then two paid ones, in call order.
        assertEquals(List.of(false, true, true), completed);
        // Totals add across purchases: 50 + 500 = 550.
        assertEquals(small.getMagic() + large.getMagic(), magic(activity));
        assertTrue(helper.isUserBuyer());
        // Finds a trackPurchase log line for the large pack among Robolectric's captured logs.
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).stream().anyMatch(log -> log.msg.startsWith("[trackPurchase, " + large.getSku())));
    }

    /**
     * A null purchase and one for another SKU must both be refused.
     */
    @Test
    public void validatorRefusesMissingOrOtherPurchase() {
        MagicStoreItem item = new MagicStoreItem("magic_pack_small", 50, 0.99, "USD");
        PurchaseValidator validator = new PurchaseValidator();
        validator.validatePurchase(item, null, completed::add);
        validator.validatePurchase(item, new Purchase("com.solvavex.solitaire", "magic_pack_large"), completed::add);
        assertEquals(List.of(false, false), completed);
    }

    /**
     * With items cleared and the store marked unavailable, refresh must load the items again.
     */
    @Test
    public void refreshSetsUpAgainAfterFailedSetUp() {
        GameFragmentActivity activity = Robolectric.buildActivity(GameFragmentActivity.class).setup().get();
        MagicHelper helper = activity.getMagicHelper();
        helper.iabAvailable = false;
        helper.storeItemsHelper.buildStoreItems(new ArrayList<>());

        helper.refresh();
        assertTrue(helper.hasStoreItems());
    }

    /**
     * Gives 0 when nothing was saved; reads the same file and key MagicHelper writes.
     */
    static int magic(Context context) {
        return context.getSharedPreferences(MagicHelper.PREFS_NAME, Context.MODE_PRIVATE).getInt(MagicHelper.KEY_MAGIC, 0);
    }
}
