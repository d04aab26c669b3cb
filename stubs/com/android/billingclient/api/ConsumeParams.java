// Stand-in: Play Billing's ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {

    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ConsumeParams {
        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Returns the builder itself; Play Billing builds a new object.
         */
        public ConsumeParams build() {
            return this;
        }
    }
}
