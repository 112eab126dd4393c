/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab;

import android.app.Activity;
import android.content.Intent;

import jp.alessandro.android.iab.handler.ConsumeItemHandler;
import jp.alessandro.android.iab.handler.PurchaseHandler;
import jp.alessandro.android.iab.handler.StartActivityHandler;
import jp.alessandro.android.iab.response.PurchaseResponse;

/**
 * Answers every purchase unpaid: startPurchase reports an error to the StartActivityHandler, the
 * path on which Purchase_Screen says "Please try again!" and credits nothing. Only a test's own
 * call to succeedNextPurchaseForTest() (nothing in src/main calls it) makes the next purchase
 * succeed: the flow starts (onSuccess) and the PurchaseHandler gets a paid PurchaseResponse
 * whose Purchase carries the sku, an order id and a token.
 */
public class BillingProcessor {

    /**
     * Error code of the unpaid answer. Purchase_Screen consumes the item on any other code; with
     * nothing bought there is nothing to consume.
     */
    private static final int UNPAID_ERROR_CODE = -103;

    private static boolean succeedNextPurchase = false;
    private static int orderCount = 0;

    private final PurchaseHandler purchaseHandler;
    private int purchaseRequestCode = -1;

    public BillingProcessor(BillingContext context, PurchaseHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }

    /**
     * For tests only: the next startPurchase is paid.
     */
    public static void succeedNextPurchaseForTest() {
        succeedNextPurchase = true;
    }

    public void startPurchase(Activity activity, int requestCode, String itemId, PurchaseType purchaseType,
                              String developerPayload, StartActivityHandler handler) {
        purchaseRequestCode = requestCode;
        if (succeedNextPurchase) {
            succeedNextPurchase = false;
            orderCount++;
            handler.onSuccess();
            purchaseHandler.call(new PurchaseResponse(new Purchase(itemId,
                    "stand-in-order-" + System.currentTimeMillis() + "-" + orderCount,
                    "stand-in-token-" + itemId + "-" + orderCount)));
        } else {
            handler.onError(new BillingException(UNPAID_ERROR_CODE, "Purchase not paid (billing stand-in)"));
        }
    }

    /**
     * True when the request code is the one of the last purchase started here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == purchaseRequestCode;
    }

    public void consumePurchase(String sku, ConsumeItemHandler handler) {
        handler.onSuccess();
    }

    public void release() {
    }
}
