/*
 * Exercises GameActivity's OnJniListener by calling JniProxy's static methods as the engine does.
 * Each test then reads what reached the engine shadow, the started intents, the dialogs, the
 * vibrator and the SDK logs. Every test starts from GameTest's fresh activity with payments unpaid
 * and no engine answers set.
 */
package com.welsatec.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.EditText;

import com.welsatec.engine.ShadowG;
import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.base.AresPlatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The engine's calls, made as the engine makes them: through JniProxy. */
public class JniProxyTest extends GameTest {
    /**
     * The market URI that both store requests are expected to open for the app under test.
     */
    private static final String STORE_PAGE = "market://details?id=com.welsatec.pool";

    @Test
    public void requestsReachEngineAndPlatform() {
        // Request 0 answers false, while request 7 answers true as long as a network is active.
        assertFalse(JniProxy.onGameRequest(0));
        // Requests 1 and 9 each open the store page; each getNextStartedActivity call consumes one
        // started intent.
        JniProxy.onGameRequest(1);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        JniProxy.onGameRequest(9);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(JniProxy.onGameRequest(7));
        JniProxy.onGameRequest(5);
        // Request 5 vibrates for 200 ms.
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        JniProxy.onGameRequest(10);
        // Request 10 hands the engine three console values in this order: an empty exit-page
        // value, the channel name from SdkTools, and the minigame switch, which SdkTools reports
        // off.
        assertEquals(List.of("OnConsole open_exitpage ", "OnConsole android_channel default",
                "OnConsole show_minigame false"), ShadowG.calls);
        // Request -1 both finishes the activity and kills the process.
        JniProxy.onGameRequest(-1);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void inputDialogsHandTheEngineTheText() {
        // One id a case: 61 to 63, 65 and 66 share 8's.
        int[][] titles = { { 3, R.string.gift }, { 4, R.string.rename }, { 8, R.string.input_message },
                { 60, R.string.input_phone }, { 64, R.string.input_message } };
        // Each dialog is dismissed before the next request, so getLatestAlertDialog returns the
        // one just shown.
        for (int[] title : titles) {
            AlertDialog dialog = showDialog(title[0]);
            assertEquals(activity.getString(title[1]), shadowOf(dialog).getTitle());
            dialog.dismiss();
        }
        // The positive button on request 60's dialog hands OnInputText the text and its length, 3
        // for abc.
        answer(showDialog(60), "abc", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("OnInputText abc 3"), ShadowG.calls);
    }

    private AlertDialog showDialog(int requestID) {
        JniProxy.onGameRequest(requestID);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answer(AlertDialog dialog, String text, int button) {
        ((EditText) dialog.findViewById(R.id.editText_prompt)).setText(text);
        dialog.getButton(button).performClick();
        // AlertDialog delivers button clicks as a posted message, so the main looper must run
        // before the listener acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void graphicsLevelsScaleTheView() {
        final List<String> scales = new ArrayList<>();
        // Swaps the activity's private mView, by reflection, for a GameView that records each w/h
        // pair instead of resizing its surface.
        ReflectionHelpers.setField(activity, "mView", new GameView(activity, activity) {
            @Override
            public void SetSizeScale(int w, int h) {
                scales.add(w + "/" + h);
            }
        });
        JniProxy.onGameRequest(50);
        JniProxy.onGameRequest(51);
        JniProxy.onGameRequest(52);
        // Requests 50, 51 and 52 choose 10/10, 8/10 and 6/10; for example, a 1080-pixel-wide view
        // renders 1080*8/10 = 864 pixels wide at 8/10.
        assertEquals(List.of("10/10", "8/10", "6/10"), scales);
    }

    @Test
    public void eventsReachAnalyticsAdsAndOrder() {
        // level goes to analytics as a plain event, ad with pause shows an interstitial at
        // position pause, win is logged with its label 3, and orderId keeps o1 for the next
        // purchase.
        JniProxy.onEventRecord("level");
        JniProxy.onEventRecord("ad", "pause");
        JniProxy.onEventRecord("win", "3");
        JniProxy.onEventRecord("orderId", "o1");
        JniProxy.onStartIap(2);
        // Only level and win reach analytics, so the ad and orderId events are not forwarded
        // there.
        assertEquals(List.of("scenario E_UM_NORMAL", "onResume", "event level", "event win 3"), logs("MobclickAgent"));
        assertTrue(logs("AresAdSdk").contains("interstitial pause"));
        // Entry 0 is init, so entry 1 is the payment. IAP id 2 becomes buy count 1 and product id
        // 2, with the title 300 coins as both name and description and the price 3000 from Iap.
        assertTrue(logs("AresPlatform").get(1).startsWith("pay order o1: 1 x 2 300 coins (300 coins) at 3000"));
        // An unpaid purchase hands the engine nothing.
        assertEquals(List.of(), ShadowG.calls);
    }

    @Test
    public void paidPurchaseHandsTheEngineTheOrder() {
        AresPlatform.getInstance().setPaid(true);
        JniProxy.onEventRecord("orderId", "o2");
        JniProxy.onStartIap(1);
        JniProxy.onGameRequest(80);
        // A paid purchase hands the engine the order id, and request 80 then checks payment and
        // hands it iap_get with the last paid order.
        assertEquals(List.of("OnConsole orderId o2", "OnConsole iap_get o2"), ShadowG.calls);
    }

    @Test
    public void finishedVideoAndClickedInterstitialReward() {
        // Request 24 shows a video, which the ad SDK here finishes at once; that finished video
        // and the clicked interstitial after it each hand the engine one video reward.
        JniProxy.onGameRequest(24);
        AresAdSdk.getInstance().clickNextInterstitial();
        JniProxy.onEventRecord("ad", "pause");
        assertEquals(List.of("OnConsole video ", "OnConsole video "), ShadowG.calls);
    }

    @Test
    public void openURLStartsAView() {
        // The URL is passed unchanged as the data of a VIEW intent.
        JniProxy.OpenURL("https://localhost/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/news", intent.getDataString());
    }

    @Test
    public void errorPathsGiveTheEngineNothing() {
        // Empty text with the positive button, or any text with the negative button, must hand the
        // engine nothing.
        answer(showDialog(4), "", DialogInterface.BUTTON_POSITIVE);
        answer(showDialog(4), "abc", DialogInterface.BUTTON_NEGATIVE);
        // Request 2 answers false and starts no activity.
        assertFalse(JniProxy.onGameRequest(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no active network, request 7 answers false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(JniProxy.onGameRequest(7));
        // Request 80 with nothing paid hands the engine nothing.
        JniProxy.onGameRequest(80);
        // Of these four purchase calls only one reaches pay. With airplane mode on, IAP 3 instead
        // hands the engine f with id 3 and the engine's own i(8) string.
        JniProxy.onStartIap(1);
        JniProxy.onEventRecord("orderId", "o3");
        JniProxy.onStartIap(1);
        JniProxy.onStartIap(1);
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        JniProxy.onStartIap(3);
        assertEquals(List.of("f 3 i(8)"), ShadowG.calls);
        assertEquals(1, logs("AresPlatform").stream().filter(m -> m.startsWith("pay")).count());
    }
}
