/*
 * Runs as a started service that publishes itself in a static field between onCreate and
 * onDestroy, so other code can reach the running instance through getInstance or ask isRunning.
 * StartChest schedules a task on the service's Handler; after the delay the task creates the
 * notification channel and posts a notification titled with the app name. Binding is not offered,
 * since onBind gives null.
 */
package com.welsatec.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.welsatec.pool.R;

/**
 * Tells the player when a locked chest opens.
 */
public class NotificationService extends Service
{
	private static final String CHANNEL = "chest";
	private static NotificationService mInstance;
	private Handler mHandler;

	public static NotificationService getInstance()
	{
		return mInstance;
	}

	public static boolean isRunning(Context context)
	{
		// The context is not used; the answer only reflects whether onCreate has run without a
		// matching onDestroy.
		return mInstance != null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		mInstance = this;
		// A Handler built without a looper binds to the calling thread's looper, which is the main
		// looper for a service's onCreate, so the chest task runs there.
		mHandler = new Handler();
	}

	@Override
	public void onDestroy()
	{
		// Cleared before super so that getInstance stops handing out a service that is being
		// destroyed.
		mInstance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Posts the notification once the given seconds have passed.
	 */
	public void StartChest(int seconds)
	{
		// The delay is computed as a long, so 60 seconds gives 60000 ms, and large second counts
		// don't overflow int.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				String name = getString(R.string.app_name);
				// Creating a channel whose id already exists does not add a second one, so running
				// this on every chest is harmless.
				nm.createNotificationChannel(new NotificationChannel(CHANNEL, name,
						NotificationManager.IMPORTANCE_DEFAULT));
				Notification notification = new Notification.Builder(NotificationService.this, CHANNEL)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(name)
						.build();
				// A fixed id of 1 means a later chest notification replaces one that is still
				// shown.
				nm.notify(1, notification);
			}
		}, seconds * 1000L);
	}
}
