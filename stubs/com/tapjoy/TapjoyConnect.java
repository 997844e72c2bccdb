// Stand-in for Tapjoy's ad and currency SDK, which no registry here serves. It reaches no server:
// the player's balance lives in memory and starts at 0, as no offer can be completed here; the ads
// and the offer wall are only logged.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
    private static final String TAG = "TapjoyConnect";
    private static final String CURRENCY = "points";
    private static TapjoyConnect instance;
    private boolean logging;
    private int balance;
    private int answered;
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;

    public static void requestTapjoyConnect(Context context, String appID, String secretKey, Hashtable<String, String> flags) {
        if (instance == null) {
            instance = new TapjoyConnect();
        }
        instance.logging = "true".equals(flags.get("enable_logging"));
        instance.log("connect " + appID);
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void enableDisplayAdAutoRefresh(boolean enable) {
        log("display ad auto refresh " + enable);
    }

    public void appPause() {
        log("app paused");
    }

    public void appResume() {
        log("app resumed");
    }

    /**
     * Answers success at once and never calls getFullScreenAdResponseFailed, whereas the SDK
     * fetches the ad over the network first.
     */
    public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
        log("full-screen ad ready");
        notifier.getFullScreenAdResponse();
    }

    public void showFullScreenAd() {
        log("full-screen ad shows");
    }

    public void showOffers(TapjoyOffersNotifier notifier) {
        log("offer wall shows");
        notifier.getOffersResponse();
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        int earned = balance - answered;
        answered = balance;
        log("balance " + balance + " " + CURRENCY);
        if (earned > 0 && earnedPointsNotifier != null) {
            earnedPointsNotifier.earnedTapPoints(earned);
        }
        notifier.getUpdatePoints(CURRENCY, balance);
    }

    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        balance -= amount;
        answered = balance;
        log("spent " + amount + ", left " + balance + " " + CURRENCY);
        notifier.getSpendPointsResponse(CURRENCY, balance);
    }

    private void log(String message) {
        if (logging) {
            Log.i(TAG, message);
        }
    }
}
