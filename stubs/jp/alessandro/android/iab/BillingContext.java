/*
 * Stand-in for the in-app billing library jp.alessandro.android.iab, which cannot be had here.
 * Written from its only caller, Screen/Purchase_Screen.java, with just the members it uses.
 */
package jp.alessandro.android.iab;

import android.content.Context;

import jp.alessandro.android.iab.logger.SystemLogger;

/**
 * The builder takes the values Purchase_Screen gives; the stand-in needs none of them.
 */
public class BillingContext {

    public static class Builder {

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setPublicKeyBase64(String publicKeyBase64) {
            return this;
        }

        public Builder setApiVersion(BillingApi apiVersion) {
            return this;
        }

        public Builder setLogger(SystemLogger logger) {
            return this;
        }

        public BillingContext build() {
            return new BillingContext();
        }
    }
}
