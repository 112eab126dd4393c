/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab;

public class BillingException extends Exception {

    private final int errorCode;

    public BillingException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
