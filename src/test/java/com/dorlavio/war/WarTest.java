/*
 * Robolectric tests drive the war activity through launch, pause, resume, new intents, the back
 * key and its static hooks. They judge it only by what the shadows record: the latest wake lock,
 * the queue of started intents, ShadowLog lines and the latest alert dialog. Every test begins
 * with launch(), and the static hooks are called only after it, since they act on the launched
 * activity. The Tapjoy checks run against the stub's in-memory singleton, which the test reads and
 * sets by reflection.
 */
package com.dorlavio.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.tapjoy.TapjoyConnect;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WarTest {
    // Starts war as Android's launcher would: through the manifest's launcher intent.
    private static ActivityController<war> launch() {
        // The manifest's launcher entry decides this intent, and the next assertion fails unless
        // war is that entry; with no launcher at all the intent is null and fails there too.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorlavio.war");
        assertEquals(war.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so every test
        // starts with it running.
        return Robolectric.buildActivity(war.class, intent).setup();
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message exactly, at any priority, so a longer line that merely
        // contains msg does not count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void start() {
        war activity = launch().get();
        Cocos2dxGLSurfaceView view = activity.findViewById(R.id.game_gl_surfaceview);
        // The view exposes no getter for its renderer, so the field is read by reflection; it
        // holds a Cocos2dxRenderer only if war set one on the view.
        assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof Cocos2dxRenderer);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void pauseReleasesAndResumeHoldsWakeLock() {
        ActivityController<war> controller = launch().pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void openPages() {
        war activity = launch().get();
        war.OpenFB();
        // getNextStartedActivity removes the intent it returns, so the second call below sees
        // OpenTW's intent, not OpenFB's again.
        Intent fb = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals("https://www.facebook.com", fb.getDataString());
        war.OpenTW();
        assertEquals("https://twitter.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void newIntentLogsRechargeResult() {
        launch().newIntent(new Intent().putExtra("is_recharge_successful", true).putExtra("errorCode", "E7"));
        assertTrue(logged("zyc", "true"));
        assertTrue(logged("aa", "E7"));
    }

    @Test
    public void balanceGoesToGame() {
        war activity = launch().get();
        TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
        // Setting balance directly leaves the stub's answered count at 0, so the poll in update
        // finds 120 - 0 = 120 earned and reports Earned: 120. Only spendTapPoints lowers the
        // stub's balance, so 0 afterwards means war spent all 120, and the spend response carries
        // the 0 left.
        ReflectionHelpers.setField(tapjoy, "balance", 120);
        activity.update();
        assertEquals(0, (int) ReflectionHelpers.getField(tapjoy, "balance"));
        assertTrue(logged(war.TAG, "Earned: 120"));
        assertTrue(logged(war.TAG, "spent: 0 points"));
        // The second poll finds 0 - 0 = 0 earned, and the stub skips the earned callback when
        // nothing is earned, so no Earned: 0 line appears.
        activity.update();
        assertFalse(logged(war.TAG, "Earned: 0"));
    }

    @Test
    public void adsAndOfferWallShow() {
        launch();
        war.showTapJoyAds();
        // The stub logs only when war connected with enable_logging set to true, so this also
        // checks that flag.
        assertTrue(logged("TapjoyConnect", "full-screen ad shows"));
        war.showTapjoy();
        assertTrue(logged("TapjoyConnect", "offer wall shows"));
    }

    @Test
    public void backKeyAsksWhetherToQuit() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        war quitting = launch().get();
        // true means war consumed the back key instead of leaving it to the default back handling.
        assertTrue(quitting.dispatchKeyEvent(back));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the finish or dismiss has happened
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(quitting.isFinishing());

        // A fresh activity, since the first one is already finishing.
        war staying = launch().get();
        staying.dispatchKeyEvent(back);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(staying.isFinishing());
    }
}
