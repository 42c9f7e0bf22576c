/*
 * Base class for the Robolectric tests. Before each test it resets the engine shadow's calls and
 * answers and the platform's paid flag, mounts external storage, launches GameActivity through its
 * whole lifecycle and creates NotificationService. The service is destroyed after the test.
 * Helpers find the game view in the content tree and read back the messages logged under a tag.
 */
package com.welsatec.pool;

import android.os.Environment;
import android.view.ViewGroup;

import com.welsatec.engine.ShadowG;
import com.welsatec.util.GameView;
import com.welsatec.util.NotificationService;
import com.zeus.sdk.base.AresPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches GameActivity as the host does: storage mounted, and the service it starts created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    private ServiceController<NotificationService> service;

    @Before
    public void launch() {
        // These lists are static, so without clearing them one test's engine calls would leak into
        // the next.
        ShadowG.calls.clear();
        ShadowG.answers.clear();
        // The platform object is a static singleton whose paid flag and last paid order would
        // otherwise persist between tests.
        AresPlatform.getInstance().setPaid(false);
        // Must come before the launch: with storage unmounted the activity toasts and finishes
        // instead, as LaunchTest checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Only onCreate runs, which sets the static instance so that
        // NotificationService.getInstance is non-null during the test; destroy clears it again.
        service = Robolectric.buildService(NotificationService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    protected GameView gameView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the GameView is the first child of the first child of the content frame, so a
        // change to that layout breaks this cast.
        return (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** The messages that a stand-in logged under its tag. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every entry in order; only the message texts are kept here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
