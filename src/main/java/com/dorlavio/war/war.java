/*
 * Runs the game as an Android activity that hosts a Cocos2d-x OpenGL view backed by the native
 * "game" library, and links it to the Tapjoy SDK. onCreate connects to Tapjoy, sets up the GL
 * surface and takes a wake lock. onPause and onResume pause and resume the view, the lock and
 * Tapjoy. Currency flows in one chain: getTapPoints leads to getUpdatePoints, which stores the
 * balance in spendingPoints and spends it all; getSpendPointsResponse then passes that stored
 * amount to native code. The static helpers use mContext, so they need onCreate to have run first.
 */
package com.dorlavio.war;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class war extends Cocos2dxActivity implements TapjoyNotifier, TapjoySpendPointsNotifier, TapjoyEarnedPointsNotifier {
    public static final String TAG = "TAPJOY EASY APP";
    /**
     * Static fields are shared by every instance and are replaced each time onCreate runs.
     */
    private static Cocos2dxGLSurfaceView mGLView;
    private static Cocos2dxExitGame mCocos2dxExitGame;
    PowerManager.WakeLock m_sleep_lock = null;
    /**
     * Only the first created activity is kept here, while mContext follows the latest onCreate.
     */
    public static war mainInstance = null;
    public static Context mContext = null;
    public String TapjoyAppID = "YOUR_TAPJOY_APP_ID";
    public String TapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
    boolean earnedPoints = false;
    /**
     * Holds the balance between getUpdatePoints and getSpendPointsResponse, so a second balance
     * request before the spend returns overwrites it.
     */
    int spendingPoints = 0;

    static {
        // Runs when the class loads, so the native setTapCount method is linked before any call to
        // it.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mainInstance == null) {
            mainInstance = this;
        }
        mContext = this;
        setContentView(R.layout.game_demo);
        Log.e("start", "start");
        Hashtable<String, String> connectFlags = new Hashtable<>();
        connectFlags.put("enable_logging", "true");
        // Must come before any getTapjoyConnectInstance call in this class, since each of those
        // uses the connected instance.
        TapjoyConnect.requestTapjoyConnect(mContext, this.TapjoyAppID, this.TapjoySecretKey, connectFlags);
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
        mGLView = findViewById(R.id.game_gl_surfaceview);
        // The OpenGL ES 2 context version is set before the renderer is attached.
        mGLView.setEGLContextClientVersion(2);
        mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
        mCocos2dxExitGame = new Cocos2dxExitGame(this);
        // Keep the screen bright while the game is running
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // The lock is released in onPause and acquired again in onResume.
        this.m_sleep_lock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "war");
        this.m_sleep_lock.acquire();
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras from a new intent are only logged; nothing else reads them.
        Log.e("zyc", "" + intent.getBooleanExtra("is_recharge_successful", false));
        Log.e("aa", "" + intent.getStringExtra("errorCode"));
    }

    @Override
    protected void onPause() {
        // The GL view pauses before the activity's own pause handling; onResume resumes it.
        mGLView.onPause();
        super.onPause();
        if (this.m_sleep_lock.isHeld()) {
            this.m_sleep_lock.release();
        }
        // Display ad refresh stops while paused and is turned back on in onResume.
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
        TapjoyConnect.getTapjoyConnectInstance().appPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted. Key-up events and other keys go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Keys other than Back break out of the switch and reach super.dispatchKeyEvent.
            switch (event.getKeyCode()) {
                default:
                    break;
                // Back key asks the player whether to quit
                case KeyEvent.KEYCODE_BACK:
                    mCocos2dxExitGame.ExitGame();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Uses the static mContext to start an ACTION_VIEW intent, so whichever app handles the URL
     * opens it.
     */
    public static void OpenFB() {
        String strUrl = "https://www.facebook.com";
        Uri uri = Uri.parse(strUrl);
        Log.d("fb", strUrl);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(it);
    }

    public static void OpenTW() {
        String strUrl = "https://twitter.com";
        Uri uri = Uri.parse(strUrl);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(it);
    }

    /**
     * Works in two steps: request the ad, then show it only once the response arrives; a failure
     * is just logged.
     */
    public static void showTapJoyAds() {
        Log.d(TAG, "Show TapJoy ADS: ");
        TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(new TapjoyFullScreenAdNotifier() {
            @Override
            public void getFullScreenAdResponseFailed(int error) {
                Log.e("failed", "failed");
            }

            @Override
            public void getFullScreenAdResponse() {
                TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
            }
        });
    }

    public static void showTapjoy() {
        Log.d(TAG, "Show TapJoy Offer: ");
        // Both offer callbacks are empty, so the result of showing offers is ignored.
        TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
            @Override
            public void getOffersResponseFailed(String error) {
            }

            @Override
            public void getOffersResponse() {
            }
        });
    }

    @Override
    protected void onResume() {
        mGLView.onResume();
        // The null check guards against the lock not being created, as onCreate makes it.
        if (this.m_sleep_lock != null && !this.m_sleep_lock.isHeld()) {
            this.m_sleep_lock.acquire();
        }
        // Starts the currency chain, so each resume spends the current balance and passes it to
        // native code.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
        TapjoyConnect.getTapjoyConnectInstance().appResume();
        super.onResume();
    }

    /**
     * Starts the same balance request as onResume, at any time it is called.
     */
    public void update() {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }

    // Spends the whole Tapjoy balance and hands it over to the native game
    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        Log.d(TAG, "Got getTapPoints response with pointTotal: " + pointTotal);
        // The whole balance is spent, and native code gets it once the spend succeeds. A total of 0
        // still goes through both calls.
        this.spendingPoints = pointTotal;
        TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, this);
    }

    @Override
    public void getUpdatePointsFailed(String error) {
        Log.d(TAG, "getTapPoints error: " + error);
    }

    @Override
    public void earnedTapPoints(int pointTotal) {
        Log.d(TAG, "Earned: " + pointTotal);
    }

    @Override
    public void getSpendPointsResponse(String currencyName, int pointTotal) {
        Log.d(TAG, "spent: " + pointTotal + " " + currencyName);
        try {
            // Passes the amount stored before spending, not the pointTotal from this response; an
            // exception from the native call is caught and logged.
            setTapjoyCount(this.spendingPoints);
        } catch (Exception e) {
            Log.e(TAG, "The requested currency was not found when trying to update the balance after the user earned currency units from TapJoy. Did you set the name of the currency on Tapjoy the same of one of your currency itemIds ?");
        }
    }

    @Override
    public void getSpendPointsResponseFailed(String error) {
        Log.d(TAG, "getSpendPoints error: " + error);
    }

    private static native boolean setTapCount(int count);

    public static void setTapjoyCount(int nCount) {
        // The boolean that the native method returns is discarded.
        setTapCount(nCount);
    }
}
