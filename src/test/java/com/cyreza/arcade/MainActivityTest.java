package com.cyreza.arcade;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    // Billing connects on its own thread and answers on the main looper.
    @Before
    public void start() throws InterruptedException {
        GGPay.HM_Products.clear();
        MaxInterstitialAd.noFill = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs up to 500 rounds of 10 ms, about five seconds, each running the main-looper
        // callbacks posted meanwhile, until details for every id in PRODUCT_IDS have arrived; on
        // timeout the test goes on with fewer.
        for (int i = 0; i < 500 && GGPay.HM_Products.size() < GGPay.PRODUCT_IDS.length; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
    }

    // What the game received through AndroidApi.sayHello.
    private static List<String> game() {
        return ShadowLog.getLogsForTag("game").stream().map(item -> item.msg).toList();
    }

    @Test
    public void startKeepsTheActivityAndLoadsEveryProduct() {
        assertSame(activity, MainActivity.getInstance());
        assertNotNull(MainActivity.clipboardManager);
        assertNotNull(MainActivity.locale);
        assertEquals(Set.of(GGPay.PRODUCT_IDS), GGPay.HM_Products.keySet());
    }

    @Test
    public void paidPurchaseIsConsumedAndDelivered() {
        BillingClient.payNext = true;
        activity.pay("coins_500");
        idleMainLooper();
        assertEquals(List.of("sayHello 20113 coins_500"), game());
        // A product without details opens no sheet, only reconnects; the consumed purchase is not restored.
        BillingClient before = MainActivity.billingClient;
        activity.pay("no_such_product");
        idleMainLooper();
        assertNotSame(before, MainActivity.billingClient);
        assertEquals(List.of("sayHello 20113 coins_500"), game());
    }

    @Test
    public void unpaidPurchaseSheetIsACancel() {
        activity.pay("coins_100");
        idleMainLooper();
        assertEquals(List.of("sayHello 20114 支付取消"), game());
    }

    @Test
    public void purchaseOwnedBeforeACrashIsDeliveredOnTheNextConnection() {
        BillingClient.payNext = true;
        BillingClient.newBuilder(activity).setListener((billingResult, purchases) -> {}).build()
                .launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(GGPay.HM_Products.get("coins_1200")).build())).build());
        // The reconnect from this pay is what finds and delivers that purchase.
        activity.pay("no_such_product");
        idleMainLooper();
        assertEquals(List.of("sayHello 20113 coins_1200"), game());
    }

    @Test
    public void admobInterstitialIsKeptOnceLoaded() {
        MainActivity.mInterstitialAd = null;
        activity.initAdmob();
        idleMainLooper();
        assertNotNull(MainActivity.mInterstitialAd);
    }

    @Test
    public void maxInterstitialIsShownOnceLoaded() {
        MainActivity.loadAppLovinInterstitialAd();
        idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("shh").stream().anyMatch(item -> item.msg.equals("MAX_onAdHidden")));
    }

    @Test
    public void maxRewardedAdRewardsTheGame() {
        MainActivity.loadAppLovinMaxRewardedAd(7);
        idleMainLooper();
        // The code passed in comes back as the sayHello code, with 1 after a reward here and 0
        // after a failed load below.
        assertEquals(List.of("sayHello 7 1"), game());
    }

    @Test
    public void failedRewardedLoadTellsTheGameOnceAndTheRetryShowsNothing() {
        MaxInterstitialAd.noFill = true;
        MainActivity.loadAppLovinMaxRewardedAd(7);
        idleMainLooper();
        assertEquals(List.of("sayHello 7 0"), game());
        // No fill stays on for 1999 ms and fill is back for the next 1 ms, so the retry load
        // succeeds by the two-second mark, yet the game gets no second message.
        idleMainLooper(1999, MILLISECONDS);
        MaxInterstitialAd.noFill = false;
        idleMainLooper(1, MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("shh").stream().anyMatch(item -> item.msg.endsWith("_onAdLoaded")));
        assertEquals(List.of("sayHello 7 0"), game());
    }
}
