// Stand-in for the publisher's ad SDK (not served by any registry): there is no ad network here.
// A video plays to its end at once; an interstitial is clicked only when a test's own call asked.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

public class AresAdSdk {
    private static final String TAG = "AresAdSdk";
    private static final AresAdSdk sInstance = new AresAdSdk();
    private IAdCallbackListener mCallbackListener;
    private boolean mClickNext;

    public static AresAdSdk getInstance() {
        return sInstance;
    }

    public void init(Activity activity, IAdListener listener) {
        Log.d(TAG, "init");
        listener.onInitResult(0, "init success");
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        mCallbackListener = listener;
    }

    public boolean isIncludeAd() {
        return true;
    }

    public void exit() {
        Log.d(TAG, "exit");
    }

    public void showInterstitial(Activity activity, String pos) {
        Log.d(TAG, "interstitial " + pos);
        if (mClickNext) {
            mClickNext = false;
            mCallbackListener.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.CLICK_AD, pos);
        }
    }

    public void showInterstitial(Activity activity, String pos, boolean isVideo) {
        Log.d(TAG, "video " + pos);
        mCallbackListener.onAdCallback(AdType.VIDEO, AdCallbackType.PLAY_FINISH, pos);
    }

    /** For tests: the next interstitial shown is clicked. */
    public void clickNextInterstitial() {
        mClickNext = true;
    }
}
