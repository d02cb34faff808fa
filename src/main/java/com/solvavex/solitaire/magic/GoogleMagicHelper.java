/*
 * Connects the game's store to Google Play billing through the bundled IabHelper. Setup starts
 * asynchronously in init, and on success marks billing available and queries inventory with
 * details for every SKU from getSkuList. The returned SkuDetails are turned into ProductDetails
 * for storeItemsHelper. A purchase launched by buyItem returns through onActivityResult, which the
 * host activity must forward. After that the purchase is consumed, credited, tracked and sent to
 * the activity's PurchaseValidator.
 */
package com.solvavex.solitaire.magic;

import android.app.Activity;
import android.content.Intent;

import com.solvavex.solitaire.analytics.AnalyticsHelper;
import com.solvavex.solitaire.magic.googleiabutils.IabHelper;
import com.solvavex.solitaire.magic.googleiabutils.IabResult;
import com.solvavex.solitaire.magic.googleiabutils.Inventory;
import com.solvavex.solitaire.magic.googleiabutils.Purchase;
import com.solvavex.solitaire.magic.googleiabutils.SkuDetails;
import com.solvavex.solitaire.models.MagicStoreItem;
import com.solvavex.solitaire.modules.PurchaseValidator;
import com.solvavex.solitaire.modules.SwrveHelper;
import com.solvavex.solitaire.ui.GameFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mready.android.utils.Logger;

public class GoogleMagicHelper extends MagicHelper {

    /**
     * This request code identifies the purchase flow's activity result, which only reaches
     * IabHelper through onActivityResult.
     */
    private static final int PURCHASE_RESULT_CODE = 100;
    public static final String TEST_SKU = "android.test.purchased";

    private IabHelper iabHelper;

    private static final String IAB_BASE64_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public GoogleMagicHelper(Activity activity) {
        super(activity);

        iabHelper = new IabHelper(activity, IAB_BASE64_KEY);
    }

    @Override
    public void init(Set<String> scheduledSku) {
        super.init(scheduledSku);
        // Setup is skipped once billing is available, so repeated init calls do not restart it.
        if (!iabAvailable) {
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        Logger.d("failed " + result);
                    } else {
                        iabAvailable = true;

                        // Inventory is queried only after setup succeeds; a failed setup is only
                        // logged and leaves iabAvailable false.
                        checkInventory();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this for IabHelper to finish the purchase flow started with
        // PURCHASE_RESULT_CODE and invoke the purchase listener.
        iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    private void checkInventory() {
        List<String> skus = getSkuList();
        // Each SKU is mapped to itself, so the reverse lookup in generateProductDetails yields the
        // same SKU as the user SKU.
        Map<String, String> skuMap = new HashMap<>();
        for (String sku : skus) {
            skuMap.put(sku, sku);
        }
        loadItems(skuMap);
    }

    private void loadItems(final Map<String, String> skuMap) {

        List<String> moreSkus = new ArrayList<>();
        moreSkus.addAll(skuMap.values());
        // The true argument also asks for SKU details, which provide the title, price and
        // description used for the store items.
        iabHelper.queryInventoryAsync(true, moreSkus, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {

                Logger.i(result, inv);
                if (inv != null) {
                    // if we are not null then we haven't failed

                    for (int i = 0; i < inv.getAllProducts().size(); i++) {
                        Logger.d("inv " + inv.getAllProducts().get(i));
                    }

                    storeItemsHelper.buildStoreItems(generateProductDetails(inv.getAllProducts(), skuMap));

                } else {
                    // A null inventory means the query failed, so billing is marked unavailable
                    // and no store items are built.
                    iabAvailable = false;
                }
            }
        });
    }

    private List<ProductDetails> generateProductDetails(List<SkuDetails> details, Map<String, String> skuMap) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (final SkuDetails skuDetails : details) {

            String userSku = skuDetails.getSku();

            // Finds the map key whose value is this SKU; when none matches, the store SKU itself
            // is kept as the user SKU.
            for (Map.Entry<String, String> entry : skuMap.entrySet()) {
                if (entry.getValue().equals(skuDetails.getSku())) {
                    userSku = entry.getKey();
                    break;
                }
            }

            ProductDetails productDetails = new ProductDetails(skuDetails.getSku(), userSku);
            productDetails.setPriceDisplay(skuDetails.getPrice());
            productDetails.setCurrencyCode(skuDetails.priceCurrencyCode);
            // Micro-units are divided by one million, so 990000 becomes 0.99; the display string
            // comes from the store already formatted.
            productDetails.setPriceValue(skuDetails.price_micros / 1000000.0);
            productDetails.setTitle(skuDetails.getTitle());
            productDetails.setDescription(skuDetails.getDescription());
            productDetailsList.add(productDetails);
        }
        return productDetailsList;
    }

    private void consumeInventoryItems(List<Purchase> inventoryList) {
        if (inventoryList != null && inventoryList.size() > 0) {
            iabHelper.consumeAsync(inventoryList, new IabHelper.OnConsumeMultiFinishedListener() {
                @Override
                public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
                    //doing nothing here with the callback
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        IabResult iabResult = results.get(i);
                        if (iabResult.isSuccess()) {
                        }
                    }

                }
            });
        }
    }

    private void consumeDebugProduct() {
        // A Purchase is built from the package name and the test SKU so the test product can be
        // consumed and bought again; no listener is needed.
        Purchase temp = new Purchase(getActivity().getPackageName(), TEST_SKU);
        iabHelper.consumeAsync(temp, null);
    }

    @Override
    public void buyItem(final MagicStoreItem item, final PurchaseCallback callback) {
        // Launching the flow can throw, for example when setup has not completed, and that case
        // reports false to the caller and logs the exception.
        try {
            iabHelper.launchPurchaseFlow(getActivity(), item.getSku(), PURCHASE_RESULT_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, final Purchase info) {

                    Logger.i(result, info);

                    // Captured before any crediting and reused later in the validation callback.
                    final boolean isUserBuyer = isUserBuyer();

                    // The test SKU is credited and consumed without checking the result, and the
                    // callback is not invoked on this path.
                    if (item.getSku().equals(TEST_SKU)) {
                        addMagicPurchased(item);
                        consumeDebugProduct();
                    } else {

                        if (result.isFailure()) {
                            if (callback != null) {
                                callback.onComplete(false);
                            }
                        } else {
                            // Consuming the purchase lets the same SKU be bought again, and the
                            // item is credited only when the consume result is a success.
                            iabHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                                @Override
                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                    if (result.isSuccess()) {
                                        addMagicPurchased(item);
                                    }

                                    if (callback != null) {
                                        callback.onComplete(true);
                                    }
                                }
                            });

                            try {
                                // Tracking and validation run alongside consumption; if the
                                // activity is not a GameFragmentActivity, the cast throws and only
                                // this block is skipped and logged.
                                SwrveHelper.trackIapPlay(item, info);
                                ((GameFragmentActivity) getActivity()).getPurchaseValidator().validatePurchase(item, info, new PurchaseValidator.Callback() {
                                    @Override
                                    public void onValidated(boolean success) {
                                        // The purchase is tracked only when validation succeeds
                                        // and the activity is still attached.
                                        if (success && getActivity() != null) {
                                            trackPurchase(getActivity(), item, info, isUserBuyer);
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                AnalyticsHelper.logCrashlyticsException(ex);
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Any failure before or during launch ends the purchase as failed for the caller.
            if (callback != null) {
                callback.onComplete(false);
            }
            AnalyticsHelper.logCrashlyticsException(ex);
        }
    }
}
