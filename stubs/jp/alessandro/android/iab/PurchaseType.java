/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab;

public enum PurchaseType {
    IN_APP
}
