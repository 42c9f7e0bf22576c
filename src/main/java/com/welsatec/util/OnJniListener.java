/*
 * Declares the callbacks that JniProxy forwards the engine's calls to, one for each of its
 * forwarding methods. The implementation passed to JniProxy's constructor decides what each
 * request or event does.
 */
package com.welsatec.util;

/**
 * What the engine asks of the platform side, through JniProxy.
 */
public interface OnJniListener
{
	boolean onGameRequest(int requestID);

	void onEventRecord(String eventID);

	void onEventRecord(String eventID, String attr);

	void onEventRecordBegin(String eventName);

	void onEventRecordEnd(String eventName);

	void OpenURL(String url);

	void onSubmitAchievement(String achievementID, float progress);

	void onSubmitLeaderBoard(String leaderBoardID, int score);

	void onStartIap(int IapName);

	void onInterstitialAd();
}
