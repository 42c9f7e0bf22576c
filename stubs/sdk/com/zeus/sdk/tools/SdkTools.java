// Stand-in for the publisher's store tools (not served by any registry).
package com.zeus.sdk.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.sdk.base.AresPlatform;

public class SdkTools {
    /** Opens the store page of the app that initialised the platform. */
    public static void gotoMarket() {
        Activity activity = AresPlatform.getInstance().getActivity();
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static String getChannelName() {
        return "default";
    }

    /** No switch is on in the stand-in. */
    public static boolean swichState(String name) {
        return false;
    }
}
