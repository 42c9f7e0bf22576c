/*
 * Drives GameActivity through Robolectric and checks four things. Lifecycle callbacks must reach
 * the platform SDK, analytics and ad logs, and the back key must depend on the engine's b(27)
 * answer. The chest service must be started only once and notify after the delay. Touches must
 * reach the engine.
 */
package com.welsatec.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welsatec.engine.ShadowG;
import com.welsatec.util.JniProxy;
import com.welsatec.util.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class GameActivityTest extends GameTest {
    @Test
    public void lifecycleReachesPlatformAndAnalytics() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Request 5 starts a vibration; stopping the activity must leave the vibrator off.
        JniProxy.onGameRequest(5);
        controller.pause().stop();
        assertFalse(shadowOf(vibrator).isVibrating());
        controller.restart().resume().newIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // Each forwarded callback must appear in exactly this order, including the restart pass
        // and request codes 1 and 2 carried into the result logs.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult 1",
                "onRequestPermissionResult 2", "onPause", "onStop", "onDestroy"), logs("AresSDK"));
        // Analytics sees the scenario set once, then one onResume and onPause for each of the two
        // resume and pause passes.
        assertEquals(List.of("scenario E_UM_NORMAL", "onResume", "onPause", "onResume", "onPause"),
                logs("MobclickAgent"));
        // Destroying the activity must call the ad SDK's exit.
        assertTrue(logs("AresAdSdk").contains("exit"));
    }

    @Test
    public void backKeyAsksEngineFirst() {
        // While b(27) answers true, a back press must leave the activity open; once it answers
        // false, the same press finishes it.
        ShadowG.answers.put(27, true);
        pressBack();
        assertFalse(activity.isFinishing());
        ShadowG.answers.put(27, false);
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Sends a whole press, down then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void chestServiceStartsOnceAndNotifiesInTime() {
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // GameTest's launch already started the service and created it; a second launch while it
        // runs must leave the started-service queue empty.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The attribute gives the delay in seconds: 60 means nothing is posted after 59 seconds,
        // and the notification appears after one more second.
        JniProxy.onEventRecord("lock_chest", "60");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, shadowOf(nm).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.app_name),
                shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void touchReachesEngine() {
        // ACTION_DOWN is 0, and the coordinates reach OnTouch unchanged as floats.
        gameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertEquals(List.of("OnTouch 0 10.0 20.0"), ShadowG.calls);
    }
}
