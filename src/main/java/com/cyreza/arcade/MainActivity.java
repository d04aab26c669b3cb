/*
 * Hosts the Cocos2d-x game activity and connects it to Google Play Billing, AdMob and AppLovin MAX
 * ads. onCreate stores the activity in a static field. The static billing and ad helpers reach it
 * through getInstance, so they depend on onCreate having run first. Billing setup starts on a
 * short-lived background thread and hands off to GGPay once connected, and purchase results come
 * back through purchasesUpdatedListener. The ad loaders report outcomes to the game by calling
 * AndroidApi.sayHello with a code and a string, and they retry failed loads with growing delays.
 */
package com.cyreza.arcade;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.ClipboardManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and never cleared; it is null until the first onCreate, which every
     * getInstance caller relies on.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    public static FirebaseAnalytics mFirebaseAnalytics;
    // 定义一个当前的地区码
    public static String locale;

    static {
        // Loads the native game library when the class is first initialized, before any instance
        // exists.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so getInstance already works for the billing and ad code
        // that runs from here on.
        instance = this;

        // 获得 FirebaseAnalytics 对象
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AndroidApi.IniAndroidApi(this, MainActivity.class);

        // 获得当前地区码
        locale = getResources().getConfiguration().locale.getCountry();
        // The legacy android.text.ClipboardManager type is used; the cast holds because the
        // clipboard service object subclasses it.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Runs last so the static instance is set before startConnection builds the billing client
        // from getInstance.
        initOther();
    }


    private void initOther() {
        // Connect to billing from a background thread
        HandlerThread thread = new HandlerThread("init-MainActivity");
        thread.start();
        // The handler runs on the new thread, so the billing setup starts off the UI thread; the
        // thread quits once it has started it.
        new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                startConnection();
                getLooper().quitSafely();
            }
        }.sendEmptyMessage(0);
    }

    /**
     * Replaced by a new client on every startConnection call, including the one made from pay;
     * null until the first call.
     */
    public static BillingClient billingClient = null;

    private void startConnection() {
        LogSHH.e("shh", "startConnection");
        // Every purchase result funnels into the single purchasesUpdatedListener field, and
        // pending one-time purchases are allowed.
        billingClient = BillingClient.newBuilder(MainActivity.getInstance()).setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogSHH.e("shh", "onBillingSetupFinished:" + billingResult.getResponseCode());
                // Product details are created and GGPay.buDan runs only on a successful setup; any
                // other response code is only logged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    GGPay.createProductDetails();
                    GGPay.buDan();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged; reconnection happens when pay finds no product
                // details and calls startConnection.
                LogSHH.e("shh", "onBillingServiceDisconnected");
            }
        });
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Each purchase in an OK update goes to GGPay.handlePurchase; an OK result with a null
            // list fails this test and is reported through the last branch as another error.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // 完成支付
                    LogSHH.e("shh", "完成支付");
                    GGPay.handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                LogSHH.e("shh", "支付取消：" + billingResult.getResponseCode());
                // Cancellation and other errors both report code 20114 to the game, told apart
                // only by the message text.
                AndroidApi.sayHello(20114, "支付取消");

            } else {
                // 其他错误
                LogSHH.e("shh", "支付其他错误：" + billingResult.getResponseCode());
                AndroidApi.sayHello(20114, "支付其他错误：" + billingResult.getResponseCode());
            }
        }

    };


    /**
     * Starts the purchase flow for product id _proid using the details that GGPay cached in
     * HM_Products. If that map is null or lacks the id, it reconnects billing instead, which
     * reloads product details on success. In that case no flow is launched for this call, so the
     * caller has to call again.
     */
    public void pay(String _proid) {
        if (null == GGPay.HM_Products || null == GGPay.HM_Products.get(_proid)) {
            startConnection();
        } else {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(GGPay.HM_Products.get(_proid))
                                    .build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(getInstance(), billingFlowParams);
            // Only a launch failure is detected here; the purchase result arrives later in
            // purchasesUpdatedListener.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogSHH.e("shh", "调起支付界面成功");
            } else {
                LogSHH.e("shh", "调起支付界面失败");
            }
        }
    }


    /**
     * The AdMob interstitial is requested only after SDK initialization completes.
     */
    public void initAdmob() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                LogSHH.e("shh", "init_admob_onInitializationComplete");
                loadInterstitialAd();
            }
        });
    }

    /**
     * Holds the last loaded AdMob interstitial; it is reset to null when a load fails.
     */
    public static InterstitialAd mInterstitialAd;

    public static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // On load the ad is only stored in mInterstitialAd, not shown.
        InterstitialAd.load(MainActivity.getInstance(), "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    LogSHH.e("shh", "loadInterstitialAd was loaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    LogSHH.e("shh", "loadInterstitialAd was ERROR." + loadAdError.toString());
                    mInterstitialAd = null;
                }
            });

    }


    /**
     * Counts failed loads of the MAX interstitial to set the retry delay; it is reset to zero on
     * each successful load.
     */
    private static int retryAttempt;

    /**
     * Creates a new MAX interstitial on each call and shows it as soon as it loads, so a call
     * means show an ad now rather than preload one.
     */
    public static void loadAppLovinInterstitialAd() {
        MaxInterstitialAd max_interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", getInstance());

        max_interstitialAd.setExtraParameter("content_url", "https://publisher.example/ArcadeFishing.html");

        max_interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                retryAttempt = 0;
                max_interstitialAd.showAd(getInstance());

                LogSHH.e("shh", "onAdLoaded" + retryAttempt);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                LogSHH.e("shh", "MAX_onAdLoadFailed" + error.getMessage());
                retryAttempt++;
                // The delay is 2 raised to the attempt count, capped at 6: attempt 1 waits 2 s,
                // attempt 3 waits 8 s, and attempt 6 and later wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() binds to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        max_interstitialAd.loadAd();
                    }
                }, delayMillis);


            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Interstitial ad failed to display; load the next ad.
                LogSHH.e("shh", "MAX_onAdDisplayFailed" + error.getMessage());
                // Reloading fires onAdLoaded again, which shows the ad once more.
                max_interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {
                // Interstitial ad is hidden
                LogSHH.e("shh", "MAX_onAdHidden");
            }


        });
        max_interstitialAd.loadAd();
    }

    private static int retryAttempt_rewarded;

    /**
     * Loads the MAX rewarded ad for the unit and shows it on load. contentType is passed back with
     * "1" when the user earns the reward and with "0" on failure. Each call installs a new
     * listener with its own failed flag and contentType.
     */
    public static void loadAppLovinMaxRewardedAd(int contentType) {
        MaxRewardedAd max_rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", getInstance());

        max_rewardedAd.setListener(new MaxRewardedAdListener() {
            // True once the game is told "0"; the retries then only load the ad.
            private boolean failed;

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onUserRewarded");
                AndroidApi.sayHello(contentType, "1");
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdLoaded");
                // Resetting the counter makes the next failure start again at a 2 s delay.
                retryAttempt_rewarded = 0;
                // Shown on load, unless this request already failed.
                if (!failed) {
                    max_rewardedAd.showAd(getInstance());
                }

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdDisplayed");
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // rewarded ad is hidden
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdHidden");
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdClicked");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Rewarded ad failed to load; retry with exponentially higher delays.
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdLoadFailed_" + error.getMessage());
                retryAttempt_rewarded++;
                // Uses the same 2 s to 64 s schedule as the interstitial, but with its own
                // counter.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt_rewarded)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        max_rewardedAd.loadAd();
                    }
                }, delayMillis);
                // Only the first failed load reports "0" for contentType.
                if (!failed) {
                    failed = true;
                    AndroidApi.sayHello(contentType, "0");
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Rewarded ad failed to display
                LogSHH.e("shh", "loadAppLovinMaxRewardedAd_onAdDisplayFailed");
                // Unlike load failures, every display failure reports "0", and no reload is
                // started.
                AndroidApi.sayHello(contentType, "0");
            }
        });
        max_rewardedAd.loadAd();
    }


    /**
     * Assigned in onCreate; null before it.
     */
    public static ClipboardManager clipboardManager;
}
