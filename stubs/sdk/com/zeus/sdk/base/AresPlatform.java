// Stand-in for the publisher's platform SDK (not served by any registry): login, payments and the
// exit page are the publisher's service and are not rebuilt. It takes no money: every payment
// answers unpaid unless a test's own call set paid.
package com.zeus.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.param.PayParams;

public class AresPlatform {
    private static final String TAG = "AresPlatform";
    private static final int PAY_SUCCESS = 10;
    private static final int PAY_FAIL = 11;
    private static final AresPlatform sInstance = new AresPlatform();
    private Activity mActivity;
    private AresInitListener mListener;
    private boolean mPaid;
    private String mPaidOrder;

    public static AresPlatform getInstance() {
        return sInstance;
    }

    public void init(Activity activity, AresInitListener listener) {
        mActivity = activity;
        mListener = listener;
        Log.d(TAG, "init");
        listener.onInitResult(0, "init success");
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** For tests only: whether payments go through from now on. */
    public void setPaid(boolean paid) {
        mPaid = paid;
        mPaidOrder = null;
    }

    public void pay(Activity activity, PayParams params) {
        Log.d(TAG, "pay " + params);
        if (mPaid) {
            mPaidOrder = params.getOrderID();
            mListener.onPayResult(PAY_SUCCESS, mPaidOrder);
        } else {
            mListener.onPayResult(PAY_FAIL, "unpaid");
        }
    }

    /** Answers the last order paid, if any. */
    public void checkPay(AresPayListener listener) {
        if (mPaidOrder != null) {
            listener.onResult(PAY_SUCCESS, mPaidOrder);
        } else {
            listener.onResult(PAY_FAIL, "unpaid");
        }
    }

    /** The stand-in has no exit page of its own: the game shows its own. */
    public void exitSDK(AresExitListener listener) {
        listener.onGameExit();
    }
}
