/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab;

public class Purchase {

    private final String sku;
    private final String orderId;
    private final String token;

    public Purchase(String sku, String orderId, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
