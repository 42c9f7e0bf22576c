// Stand-in for Umeng analytics (not on Maven Central): logs each call, so that a run shows it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventID) {
        Log.d(TAG, "event " + eventID);
    }

    public static void onEvent(Context context, String eventID, String label) {
        Log.d(TAG, "event " + eventID + " " + label);
    }
}
