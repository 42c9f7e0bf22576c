/*
 * Starts the game inside one Activity. onCreate starts the notification service and checks
 * external storage. It then creates the app-specific external directory, copies the native .so
 * files out of the assets and loads them. After that it builds the AndroidShell, JniProxy and
 * GameView and puts the view in a RelativeLayout. The other lifecycle callbacks pass their events
 * to AresSDK, and pause and resume also go to MobclickAgent and the GameView. The shell calls back
 * into SetGraphics, which posts the size change to the UI thread.
 */
package com.welsatec.pool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welsatec.util.AndroidShell;
import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;
import com.welsatec.util.NotificationService;
import com.welsatec.util.g;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.tools.SdkTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameActivity extends Activity {
    private static String TAG = "zendo GameActivity";

	private GameView mView;
	private RelativeLayout mLayout;
	private AndroidShell mShell;
    private JniProxy mJniProxy;
	private Vibrator mVibrator;
    /**
     * Created on first use by showProgressDialog and reused after that, so repeated calls show one
     * dialog instead of stacking new ones.
     */
    private ProgressDialog mProgressDialog = null;

	/**
	 * Loads openal first through the normal library lookup. It then copies each asset under libs
	 * whose name contains .so into a libs directory next to the files directory and loads each
	 * copy by absolute path, in the order AssetManager.list returns them.
	 */
	private void InitLibs()
	{
        System.loadLibrary("openal");

		String libpath = this.getFilesDir().getAbsolutePath();
		// Every "files" in the path is replaced, not only the last segment, so
		// "/data/data/com.welsatec.pool/files" becomes "/data/data/com.welsatec.pool/libs/". The
		// trailing slash lets asset names be appended directly.
		libpath = libpath.replace("files", "libs/");

		String[] libsList = null;

		// mkdirs is tried only when the directory is missing. A failure is only logged, and the
		// copy loop still runs.
		File file = new File(libpath);
		boolean ok = file.isDirectory();
		if (!ok)
			ok = file.mkdirs();

		if (!ok)
		{
			Log.d(TAG, "create directory failed.");
		}

		AssetManager am = getAssets();

		try 
		{
			libsList = am.list("libs");

			Log.d(TAG, "AssetManager list libs file count:" + libsList.length);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		for (int i = 0; i < libsList.length; i++)
		{
			Log.d(TAG, "libs:" + libsList[i]);

			// The test is contains, not endsWith, so a name such as libfoo.so.1 is also copied and
			// loaded.
			if (libsList[i].contains(".so"))
			{
				// copy the library out of the assets, then load it
				String targetfilepath = libpath + libsList[i];
				Log.d(TAG, "create FileOutputStream:" + targetfilepath);

                FileOutputStream out = null;
                try
                {
                    // Opening the output truncates any copy left from an earlier launch, so each
                    // start writes the library again from the assets.
                    out = new FileOutputStream(targetfilepath);
                }
                catch (FileNotFoundException e1)
                {
                    e1.printStackTrace();
                }

                InputStream is = null;
				// ACCESS_BUFFER asks AssetManager for a mode suited to fast reads of the whole
				// asset.
				try 
				{
					is = am.open("libs/" + libsList[i],
							AssetManager.ACCESS_BUFFER);
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}

				try 
				{
					// copy closes both streams itself. If either open failed, that stream is null,
					// nothing is written and the other stream is still closed.
					copy(is, out);
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}

				// The library is loaded from the copied absolute path, not by name through the
				// system search path.
				System.load(targetfilepath);
			}
		}
	}

	/**
	 * Makes sure dir exists, creating any missing parents. A failure is only logged, so the caller
	 * gets no signal that the directory is unusable.
	 */
	private void _dirChecker(String dir)
	{
        File file = new File(dir);
		boolean ok = file.isDirectory();
		//verify if folder exist, if not , create a new one.
		if (!ok)
		{
			ok = file.mkdirs();
		}

		if (!ok)
		{
			Log.d(TAG, "create directory failed.");
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns 0 or -1, then closes both streams. If either
	 * stream is null, nothing is read or written; the other is still closed, as both are when
	 * the copy throws.
	 */
	public static void copy(InputStream input, OutputStream output)
			throws IOException 
	{
		try
		{
			if (input != null && output != null) 
			{
				byte[] buffer = new byte[1024];

				while (true) 
				{
                    int read = input.read(buffer);
                    if(read <= 0)
                    {
                        break;
                    }
                    output.write(buffer, 0,read);
				}

				output.flush();
			}
		}
		finally
		{
			if (output != null)
				output.close();
			if (input != null)
				input.close();
		}
	}

    private void showProgressDialog()
    {
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("please waiting...");
        }

        if (!mProgressDialog.isShowing())
        {
            mProgressDialog.show();
        }
    }

    /**
     * The immersive flags are used only from KitKat on. Older versions log the SDK level and leave
     * the bars as they are.
     */
    @SuppressLint("NewApi")
    public void HideSystemBar()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            Log.d(TAG, "sdk version:" + Build.VERSION.SDK_INT);
        }
        else
        {
            // Lay the content out under the system bars, hide the nav bar and
            // status bar, and keep them hidden in sticky immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Can be called from any thread because the resize is posted to the UI thread. AndroidShell
     * passes (10, 10), (8, 10) or (6, 10) for graphics levels 0, 1 and 2.
     */
    public void SetGraphics(final int w, final int h)
    {
        runOnUiThread(new Runnable() {
            public void run() {

                mView.SetSizeScale(w, h);
            }
        });
    }

    public void dismissProgressDialog()
    {
        if ((mProgressDialog != null) && (mProgressDialog.isShowing()))
        {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Readable accepts both mounted states, while isExternalStorageWritable below accepts only
     * MEDIA_MOUNTED. A read-only card therefore counts as readable but not writable.
     */
    public boolean isExternalStorageReadable()
    {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            return true;
        }
        return false;
    }

    public boolean isExternalStorageWritable()
    {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AresSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
 		super.onCreate(savedInstanceState);

        //设置AppKey和ChannelId，进行统计
        UMConfigure.init(this,"YOUR_UMENG_APPKEY", SdkTools.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        startService();

        // Only unreadable storage stops start-up. Storage that can't be written is just logged.
        boolean bCanRead = true;
        if (!isExternalStorageWritable())
        {
            Log.d(TAG, "External Storage can't Write");
        }
        if (!isExternalStorageReadable())
        {
            Log.d(TAG, "External Storage can't read");
            bCanRead = false;
        }

        // App-specific external directory. With a storage root of /storage/emulated/0 this is
        // "/storage/emulated/0/Android/data/com.welsatec.pool/files/".
        String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/files/";
        _dirChecker(path);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // finish only asks for the Activity to close; the rest of onCreate still runs after the
        // toast is queued.
        if (!bCanRead)
        {
            Toast.makeText(this, R.string.app_read_storage_fail, Toast.LENGTH_LONG).show();
            finish();
        }

        InitLibs();

		mShell = new AndroidShell(this);
        mJniProxy = new JniProxy(this, mShell);
		// OnCreate starts the platform and ad SDKs. It runs after JniProxy is built and before the
		// GameView exists.
		mShell.OnCreate(savedInstanceState);

		RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		pr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		mView = new GameView(getApplication(), this);

		mLayout = new RelativeLayout(this);
		mLayout.addView(mView);

		// 手动覆盖AndroidManifest.xml配置
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮

		setContentView(mLayout);
		
		// The shell uses this vibrator for its 200 ms request, and onStop cancels any vibration
		// still running.
		mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		mShell.SetVibrator(mVibrator);

        // Applied again in every onResume as well as here.
        HideSystemBar();
	}

    /**
     * Both SDKs are shut down before the base class's onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        AresSDK.getInstance().onDestroy();
        AresAdSdk.getInstance().exit();
        super.onDestroy();
    }

    /**
     * Only the first Back press (repeat count 0) can reach the base class, and only when g.b(27)
     * is false. Otherwise it returns false without calling super. All other keys, and held-down
     * Back repeats, also return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) )
        {
            if (!g.b(27))
                return super.onKeyDown(keyCode, event);
            else
                return false;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        AresSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * AresSDK sees the pause before super.onPause; MobclickAgent and the GameView see it after.
     */
    @Override
	protected void onPause() 
	{
        AresSDK.getInstance().onPause();
		super.onPause();
        MobclickAgent.onPause(this);
		mView.onPause();
	}

    /**
     * Permission results go only to AresSDK; the base class is not called.
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        AresSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
	protected void onResume() 
	{
        AresSDK.getInstance().onResume();
		super.onResume();
        MobclickAgent.onResume(this);
		mView.onResume();
        HideSystemBar();
	}

    @Override
    protected void onStart() {
        AresSDK.getInstance().onStart();
        super.onStart();
    }

    /**
     * Cancelling the vibrator here stops any vibration still running once the Activity is no
     * longer visible.
     */
    @Override
    protected void onStop() {
        AresSDK.getInstance().onStop();
        super.onStop();
        mVibrator.cancel();
    }

    /**
     * Overloads the framework's startService(Intent). The intent is sent only when
     * NotificationService.isRunning is false, so a repeated onCreate doesn't send a second start
     * request.
     */
    public void startService()
    {
        if (!NotificationService.isRunning(this))
        {
            Intent startServiceIntent = new Intent(this, NotificationService.class);
            startService(startServiceIntent);
        }
    }
}
