/*
 * Connects the game's store to the Amazon in-app purchasing SDK, which answers every request
 * asynchronously through the four PurchasingListener callbacks in this class. init registers the
 * listener and asks for user data. A successful reply marks billing available and requests product
 * data and purchase updates. Product data becomes store items, and each receipt from purchase
 * updates is credited through handleReceipt. A purchase started by buyItem is remembered in
 * pendingPurchaseItem and purchaseCallback until onPurchaseResponse completes or fails it. Those
 * two fields are shared across calls, so only one purchase can be in flight at a time.
 */
package com.solvavex.solitaire.magic;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.solvavex.solitaire.analytics.AnalyticsHelper;
import com.solvavex.solitaire.models.MagicStoreItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mready.android.utils.Logger;

public class AmazonMagicHelper extends MagicHelper implements PurchasingListener {

    private static final String TAG = "AmazonMagicHelper";

    /**
     * Set only by a successful user data response, together with amazonMarketplace.
     */
    private String amazonUserId;
    private String amazonMarketplace;
    /**
     * Both this and purchaseCallback are non-null from buyItem until onPurchaseResponse clears
     * them; a null item means no purchase is in flight and a new one may start.
     */
    private MagicStoreItem pendingPurchaseItem;
    private PurchaseCallback purchaseCallback;

    public AmazonMagicHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void init(Set<String> scheduledSku) {
        // The listener must be registered before any request, because the SDK delivers every
        // response to it; user data is asked for first, and only its success leads on to the
        // product query.
        PurchasingService.registerListener(getActivity(), this);
        PurchasingService.getUserData();
    }

    @Override
    public void refresh() {
        // If billing is not yet available, user data is requested again, which on success also
        // queries products; otherwise products are re-queried only while no store items exist.
        if (!iabAvailable) {
            PurchasingService.getUserData();
        } else {
            if (!hasStoreItems()) {
                queryProductData();
            }
        }
    }

    @Override
    public void buyItem(MagicStoreItem item, PurchaseCallback callback) {
        // A call made while another purchase is pending is dropped, and its callback is never
        // invoked.
        if (pendingPurchaseItem == null) {
            pendingPurchaseItem = item;
            purchaseCallback = callback;
            PurchasingService.purchase(item.getSku());
        }
    }

    private void clearPendingPurchase() {
        pendingPurchaseItem = null;
        purchaseCallback = null;
    }

    private void onPurchaseComplete(Receipt receipt) {
        // The receipt is handled and tracked before clearPendingPurchase, so trackPurchase still
        // sees the pending item and the callback still receives the result.
        boolean result = handleReceipt(receipt);
        trackPurchase(getActivity(), pendingPurchaseItem, receipt, isUserBuyer());
        if (purchaseCallback != null) {
            purchaseCallback.onComplete(result);
        }
        clearPendingPurchase();
    }

    private void onPurchaseFailed() {
        // Reports failure to the waiting caller, then frees the slot so buyItem can start another
        // purchase.
        if (purchaseCallback != null) {
            purchaseCallback.onComplete(false);
        }
        clearPendingPurchase();
    }

    private boolean handleReceipt(final Receipt receipt) {
        boolean result = false;
        // The method returns true only when the receipt is not canceled and its SKU maps to a
        // known store item; a canceled receipt or an unknown SKU is neither credited nor reported
        // as fulfilled.
        if (!receipt.isCanceled()) {
            final MagicStoreItem item = storeItemsHelper.getStoreItem(receipt.getSku());
            if (item != null) {
                addMagicPurchased(item);
                // Reporting FULFILLED to the SDK confirms delivery of the credited item for this
                // receipt ID.
                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                result = true;
            }
        }
        return result;
    }

    private void queryProductData() {
        // The SKU list is copied into a set because the SDK takes a Set; both requests answer
        // later through onProductDataResponse and onPurchaseUpdatesResponse.
        PurchasingService.getProductData(new HashSet<>(getSkuList()));
        // With reset false, purchase updates continue from the last synced position rather than
        // returning the full history.
        PurchasingService.getPurchaseUpdates(false);
    }

    private void handleProductData(Map<String, Product> productMap) {
        storeItemsHelper.buildStoreItems(generateProductDetails(productMap));
    }

    private List<ProductDetails> generateProductDetails(Map<String, Product> productMap) {
        List<ProductDetails> details = new ArrayList<>();
        for (Map.Entry<String, Product> entry : productMap.entrySet()) {
            Product product = entry.getValue();
            // The Amazon SKU is passed twice because no separate user SKU mapping exists on this
            // side.
            ProductDetails productDetails = new ProductDetails(entry.getKey(), entry.getKey());
            productDetails.setTitle(product.getTitle());
            productDetails.setDescription(product.getDescription());

            // The currency formatter uses the device's default locale with the product's currency,
            // so a price value of 0.99 in USD on a US locale displays as "$0.99".
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(product.getPrice().getCurrency());
            productDetails.setPriceDisplay(formatter.format(product.getPrice().getValue().doubleValue()));
            productDetails.setCurrencyCode(product.getPrice().getCurrency().getCurrencyCode());
            // The BigDecimal price is converted to double, so the stored value may lose exact
            // decimal precision.
            productDetails.setPriceValue(product.getPrice().getValue().doubleValue());

            details.add(productDetails);
        }
        Log.d(TAG, "generateProductDetails "
                + " sandbox " + PurchasingService.IS_SANDBOX_MODE
                + " products " + details.size());
        return details;
    }

    @Override
    public void onUserDataResponse(final UserDataResponse response) {

        Logger.d("onGetUserDataResponse: sandbox " + PurchasingService.IS_SANDBOX_MODE
                + " requestId (" + response.getRequestId()
                + ") userIdRequestStatus: "
                + response.getRequestStatus()
                + ")");

        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                amazonUserId = response.getUserData().getUserId();
                amazonMarketplace = response.getUserData().getMarketplace();
                // Availability is set before querying products, so refresh afterwards only
                // re-queries when the store has no items.
                iabAvailable = true;
                queryProductData();
                break;
            case FAILED:
            case NOT_SUPPORTED:
                // Billing is marked unavailable so the next refresh asks for user data again; the
                // failure is logged with the sandbox or live mode in the message.
                iabAvailable = false;
                if (PurchasingService.IS_SANDBOX_MODE) {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onUserDataResponse sandbox " + status.name() + " " + response.toString()));
                } else {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onUserDataResponse live " + status.name() + " " + response.toString()));
                }

                break;
        }
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        Log.d(TAG, "onProductDataResponse "
                + " sandbox " + PurchasingService.IS_SANDBOX_MODE
                + " " + response.toString());
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        Logger.d("onProductDataResponse: RequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                // Any exception while building store items is caught and logged so that it does
                // not escape the SDK callback.
                try {
                    handleProductData(response.getProductData());
                } catch (Exception ex) {
                    net.mready.core.utils.Logger.e(ex);
                    AnalyticsHelper.logCrashlyticsException(ex);
                }

                break;
            case FAILED:
            case NOT_SUPPORTED:
                // A failed product query also clears availability, which sends the next refresh
                // back through the user data request.
                iabAvailable = false;
                if (PurchasingService.IS_SANDBOX_MODE) {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onProductDataResponse sandbox " + PurchasingService.IS_SANDBOX_MODE
                            + " " + status.name() + " " + response.toString()));
                } else {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onProductDataResponse live " + status.name() + " " + response.toString()));
                }

                break;
        }
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        Log.d(TAG, "onPurchaseResponse "
                + " sandbox " + PurchasingService.IS_SANDBOX_MODE
                + " " + response.getRequestStatus());

        final String requestId = response.getRequestId().toString();
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();

        Logger.d("onPurchaseResponse: requestId (" + requestId
                + ") userId (" + userId
                + ") purchaseRequestStatus (" + status + ")");

        switch (status) {
            // Only a successful response carries a receipt; it is credited and reported to the
            // waiting caller.
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();
                onPurchaseComplete(receipt);
                break;
            case ALREADY_PURCHASED:
            case INVALID_SKU:
            case FAILED:
            case NOT_SUPPORTED:
                // Every non-success status, including ALREADY_PURCHASED, completes the pending
                // purchase with false before the status is logged.
                onPurchaseFailed();
                if (PurchasingService.IS_SANDBOX_MODE) {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onPurchaseResponse sandbox  " + status.name() + " " + response.toString()));
                } else {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onPurchaseResponse live " + status.name() + " " + response.toString()));
                }

                break;
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        Log.d(TAG, "onPurchaseUpdatesResponse "
                + " sandbox " + PurchasingService.IS_SANDBOX_MODE
                + " " + response.getRequestStatus());

        Logger.d("onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                + ") purchaseUpdatesResponseStatus ("
                + response.getRequestStatus()
                + ") userId ("
                + response.getUserData().getUserId() + ")");

        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                for (final Receipt receipt : response.getReceipts()) {
                    // Each returned receipt is credited and fulfilled in the same way as a direct
                    // purchase; the boolean result is not used here.
                    handleReceipt(receipt);
                }
                // Results arrive in pages, so another request with reset false fetches the next
                // page until hasMore is false.
                if (response.hasMore()) {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
            case FAILED:
            case NOT_SUPPORTED:
                if (PurchasingService.IS_SANDBOX_MODE) {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onPurchaseUpdatesResponse sandbox " + status.name() + " " + response.toString()));
                } else {
                    AnalyticsHelper.logCrashlyticsException(new MagicException("onPurchaseUpdatesResponse live " + status.name() + " " + response.toString()));
                }
                break;
        }
    }
}
