// Stand-in: Play Billing's QueryProductDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    List<Product> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends QueryProductDetailsParams {
        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return this;
        }
    }

    public static class Product {

        String productId;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Product {
            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The type is ignored here; Play Billing keeps it and sends it with the query.
             */
            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return this;
            }
        }
    }
}
