/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab.response;

import jp.alessandro.android.iab.Purchase;

/**
 * Successful when it carries a purchase.
 */
public class PurchaseResponse {

    private final Purchase purchase;

    public PurchaseResponse(Purchase purchase) {
        this.purchase = purchase;
    }

    public boolean isSuccess() {
        return purchase != null;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
