/*
 * Checks the launch path. With storage mounted, the activity shows the game view, stays open, has
 * initialised the platform and ad SDKs, and has forwarded onCreate. With external storage removed,
 * a new launch shows the read-failure toast and finishes.
 */
package com.welsatec.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: README's start command runs this. */
public class LaunchTest extends GameTest {
    @Test
    public void startsWithGameViewAndPlatform() {
        assertNotNull(gameView());
        assertFalse(activity.isFinishing());
        assertTrue(logs("AresPlatform").contains("init"));
        assertTrue(logs("AresAdSdk").contains("init"));
        assertTrue(logs("AresSDK").contains("onCreate"));
    }

    @Test
    public void unreadableStorageToastsAndFinishes() {
        // Changes the storage state only for the launch below; GameTest's activity was already
        // started with storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        GameActivity unreadable = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(unreadable.getString(R.string.app_read_storage_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(unreadable.isFinishing());
    }
}
