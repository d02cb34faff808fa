/*
 * Robolectric tests of the Amazon path. Each test records the Amazon Appstore as installer before
 * starting GameFragmentActivity, so onCreate picks AmazonMagicHelper, then drives
 * PurchasingService directly. The test class is a PurchasingListener: registering it routes
 * product data and purchase updates into its fields, and registering the helper routes purchase
 * answers to the helper. The service holds one listener at a time and a static paid flag, which
 * answerUnpaid turns off after each test.
 */
package com.solvavex.solitaire.magic;

import static com.solvavex.solitaire.magic.GoogleMagicHelperTest.magic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;
import com.solvavex.solitaire.models.MagicStoreItem;
import com.solvavex.solitaire.ui.GameFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmazonMagicHelperTest implements PurchasingListener {

    private static final String SMALL = "magic_pack_small";

    /**
     * Collects callback results in call order, so one assert checks the whole sequence.
     */
    private final List<Boolean> completed = new ArrayList<>();
    private Map<String, Product> products;
    private PurchaseUpdatesResponse updates;

    @After
    public void answerUnpaid() {
        PurchasingService.paid = false;
    }

    /**
     * setup() runs create through resume, so init and refresh have both run when this returns.
     */
    private GameFragmentActivity startFromAmazon() {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        return Robolectric.buildActivity(GameFragmentActivity.class).setup().get();
    }

    /**
     * The answer arrives synchronously into updates; this leaves the test as the registered
     * listener.
     */
    private List<?> unfulfilledReceipts() {
        PurchasingService.registerListener(null, this);
        PurchasingService.getPurchaseUpdates(false);
        return updates.getReceipts();
    }

    /**
     * An unpaid attempt must report false and add nothing; a paid one must report true, add the
     * small pack's 50 magic and leave no unfulfilled receipt.
     */
    @Test
    public void buysPacksThroughTheStartedActivity() {
        GameFragmentActivity activity = startFromAmazon();
        MagicHelper helper = activity.getMagicHelper();
        assertTrue(helper instanceof AmazonMagicHelper);
        PurchasingService.registerListener(activity, this);
        PurchasingService.getProductData(StoreItemsHelper.getPackSkus());
        for (Map.Entry<String, Product> product : products.entrySet()) {
            MagicStoreItem item = helper.storeItemsHelper.getStoreItem(product.getKey());
            // Zero delta: a price such as 0.99 must reach the item exactly as the BigDecimal's
            // double.
            assertEquals(product.getValue().getPrice().getValue().doubleValue(), item.getPrice(), 0);
            assertEquals(product.getValue().getPrice().getCurrency().getCurrencyCode(), item.getCurrencyCode());
        }
        // Every pack SKU came back, so the loop compared all three.
        assertEquals(StoreItemsHelper.getPackSkus().size(), products.size());
        // The cast fails unless the helper is itself a PurchasingListener; from here purchase
        // answers go to it.
        PurchasingService.registerListener(activity, (PurchasingListener) helper);
        MagicStoreItem small = helper.storeItemsHelper.getStoreItem(SMALL);

        helper.buyItem(small, completed::add);
        assertEquals(0, magic(activity));
        assertFalse(helper.isUserBuyer());

        PurchasingService.paid = true;
        helper.buyItem(small, completed::add);
        assertEquals(List.of(false, true), completed);
        assertEquals(small.getMagic(), magic(activity));
        // Only a notified fulfillment removes the receipt from this list.
        assertTrue(unfulfilledReceipts().isEmpty());
    }

    /**
     * An SKU outside the product table gets INVALID_SKU even when paid, so the result is false and
     * no magic is added.
     */
    @Test
    public void refusesSkuTheStoreDoesNotHave() {
        GameFragmentActivity activity = startFromAmazon();
        PurchasingService.paid = true;
        activity.getMagicHelper().buyItem(new MagicStoreItem("magic_pack_unknown", 50, 0.99, "USD"), completed::add);
        assertEquals(List.of(false), completed);
        assertEquals(0, magic(activity));
    }

    /**
     * A paid receipt left unfulfilled before start must be credited once, matching one small pack,
     * and be gone afterwards.
     */
    @Test
    public void takesInUnfulfilledReceiptOnceAtStart() {
        // Gives purchase's answer a listener; the test ignores that answer.
        PurchasingService.registerListener(null, this);
        PurchasingService.paid = true;
        PurchasingService.purchase(SMALL);
        assertEquals(1, unfulfilledReceipts().size());

        GameFragmentActivity activity = startFromAmazon();
        assertEquals(activity.getMagicHelper().storeItemsHelper.getStoreItem(SMALL).getMagic(), magic(activity));
        assertTrue(unfulfilledReceipts().isEmpty());
    }

    /**
     * With items cleared and the store marked unavailable, refresh must reload the items, and must
     * do so again on a second round.
     */
    @Test
    public void refreshSetsUpAgainWithoutUserOrProducts() {
        MagicHelper helper = startFromAmazon().getMagicHelper();
        helper.iabAvailable = false;
        helper.storeItemsHelper.buildStoreItems(new ArrayList<>());
        helper.refresh();
        assertTrue(helper.hasStoreItems());

        helper.storeItemsHelper.buildStoreItems(new ArrayList<>());
        helper.refresh();
        assertTrue(helper.hasStoreItems());
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        products = response.getProductData();
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        updates = response;
    }
}
