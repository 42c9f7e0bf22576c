/*
 * Routes calls from the native engine to the platform side. The constructor stores an activity and
 * a listener in static fields, and each static method then either forwards to that listener or,
 * for RateGame and IsAirplaneModeOn, uses the activity directly. Because the fields are static, an
 * instance must be constructed before the engine makes any call. Every method reads whatever the
 * most recent construction stored.
 */
package com.welsatec.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welsatec.pool.GameActivity;

/**
 * The engine calls these static methods; each hands the call to the listener.
 */
public class JniProxy
{
	/**
	 * Static so that the engine's static calls can reach it; each new JniProxy overwrites both
	 * fields for every caller.
	 */
	private static GameActivity mActivity;
	private static OnJniListener mListener;

	public JniProxy(GameActivity activity, OnJniListener listener)
	{
		mActivity = activity;
		mListener = listener;
	}

	public static boolean onGameRequest(int requestID)
	{
		return mListener.onGameRequest(requestID);
	}

	public static void onEventRecord(String eventID)
	{
		mListener.onEventRecord(eventID);
	}

	public static void onEventRecord(String eventID, String attr)
	{
		mListener.onEventRecord(eventID, attr);
	}

	public static void onEventRecordBegin(String eventName)
	{
		mListener.onEventRecordBegin(eventName);
	}

	public static void onEventRecordEnd(String eventName)
	{
		mListener.onEventRecordEnd(eventName);
	}

	public static void OpenURL(String url)
	{
		mListener.OpenURL(url);
	}

	public static void onSubmitAchievement(String achievementID, float progress)
	{
		mListener.onSubmitAchievement(achievementID, progress);
	}

	public static void onSubmitLeaderBoard(String leaderBoardID, int score)
	{
		mListener.onSubmitLeaderBoard(leaderBoardID, score);
	}

	public static void onStartIap(int IapName)
	{
		mListener.onStartIap(IapName);
	}

	public static void onInterstitialAd()
	{
		mListener.onInterstitialAd();
	}

	/**
	 * Opens the store page of this package.
	 */
	public static void RateGame()
	{
		Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public static boolean IsAirplaneModeOn()
	{
		// Reads the global setting with 0 as the default, so a device without the setting counts
		// as off, and any nonzero value counts as on.
		return Settings.Global.getInt(mActivity.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}
}
