// Stand-in for Umeng's common SDK (not on Maven Central): logs its set-up, so that a run shows it.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init channel " + channel);
    }
}
