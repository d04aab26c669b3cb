/*
 * Fetches Play product details for the coin packs into HM_Products, keyed by product id, and turns
 * paid purchases into rewards for the native game. Fresh purchases and ones found again by buDan
 * both go through handlePurchase. It consumes a purchase, and only after a successful consume
 * passes each product id to AndroidApi.sayHello with code 20113. Every call uses
 * MainActivity.billingClient, which must be set before any of these run.
 */
package com.cyreza.arcade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Google Play in-app products: consumable coin packs.
public class GGPay {

    public static final String[] PRODUCT_IDS = {"coins_100", "coins_500", "coins_1200"};

    public static HashMap<String, ProductDetails> HM_Products = new HashMap<>();

    public static void createProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : PRODUCT_IDS) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        MainActivity.billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            LogSHH.e("shh", "onProductDetailsResponse:" + billingResult.getResponseCode());
            // An entry is put whatever the logged code, and a repeated query overwrites entries by
            // id instead of adding copies.
            for (ProductDetails productDetails : productDetailsList) {
                HM_Products.put(productDetails.getProductId(), productDetails);
            }
        });
    }

    // 补单: purchases still owned and not consumed, e.g. after a crash.
    public static void buDan() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        MainActivity.billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            // A consumed purchase is no longer owned, so later queries do not hand it back for a
            // second delivery.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        });
    }

    // A pending purchase waits for a later buDan.
    public static void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        MainActivity.billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            LogSHH.e("shh", "onConsumeResponse:" + billingResult.getResponseCode());
            // A failed consume sends nothing, leaving the purchase owned so a later buDan retries
            // it.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (String productId : purchase.getProducts()) {
                    AndroidApi.sayHello(20113, productId);
                }
            }
        });
    }
}
