/*
 * Links the game to Android and to the Ares platform, ad and MobclickAgent SDKs. Numeric requests
 * arrive in onGameRequest, where each SE_ code becomes an action: input dialogs, vibration, the
 * market page, graphics scaling on GameActivity, ads, pay checks or ending the process. String
 * events go through onEventRecord, which sends them to ads, NotificationService, the stored order
 * id or MobclickAgent. Results come back through static calls on g: the pay, exit and ad callbacks
 * and the confirm button of the input dialog call g.OnConsole or g.OnInputText. The order id is
 * shared state: onEventRecord stores it, onStartIap pays only while it is set, and onPayResult
 * clears it.
 */
package com.welsatec.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welsatec.pool.GameActivity;
import com.welsatec.pool.R;
import com.umeng.analytics.MobclickAgent;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresExitListener;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;


public class AndroidShell implements OnJniListener, DialogInterface.OnClickListener
{
	private static String TAG = "zendo";
	private Vibrator mVibrator;
	/**
	 * Static, so every instance and every anonymous callback uses the Activity passed to the most
	 * recent constructor.
	 */
	private static Activity mActivity;
	
	/**
	 * Request codes matched in onGameRequest. A code with no case there does nothing and returns
	 * false.
	 */
	private static final int SE_EXIT = 0;
	private static final int SE_RATE = 1;
    private static final int SE_MOREGAME = 2;
    private static final int SE_CHARGE = 3;
	private static final int SE_UPDATE_USERNAME = 4;
	private static final int SE_VIBRATOR = 5;
	private static final int SE_LEADERBOARD = 6;
	private static final int SE_NET_AVAILABLE = 7;
	private static final int SE_TALK = 8;
	private static final int SE_UPDATE_GAME = 9;
	private static final int SE_GAME_START = 10;
	private static final int SE_GAME_PAUSE = 11;
	private static final int SE_GAME_RESUME = 12;
	private static final int SE_GAME_WIN = 13;
	private static final int SE_GAME_LOSE = 14;
	private static final int SE_FINISH_GAME = -1;
	private static final int SE_VIDEO = 24;
	private static final int SE_GRAPHICS_LEVEL_0 = 50;
	private static final int SE_GRAPHICS_LEVEL_1 = 51;
	private static final int SE_GRAPHICS_LEVEL_2 = 52;
	private static final int SE_INPUT_PHONE = 60;
	private static final int SE_SEACH_FRIEND = 61;
	private static final int SE_INPUT_CODE = 62;
	private static final int SE_INPUT_CLUBNAME = 63;
	private static final int SE_INPUT_ANNOUNCE = 64;
	private static final int SE_INPUT_CHATROOM = 65;
	private static final int SE_INPUT_CLUBID = 66;

	private static final int SE_WECHAT_LOGIN = 70;
	private static final int SE_WECHAT_INVITE = 71;
	private static final int SE_WECHAT_SHARE = 72;
	private static final int SE_WECHAT_SHARE_CUE = 73;

    private static final int SE_CHECK_IAP = 80;

    private static Iap m_Iap;
    private static int mIapName;
    /**
     * Set by the orderId event. onStartIap builds a payment only while it is non-empty, and
     * onPayResult clears it after every result, whatever the code.
     */
    private static String m_orderId = "";

	/**
	 * Overwrites the static mActivity, so constructing a second shell redirects every earlier
	 * callback to the new Activity.
	 */
	public AndroidShell(GameActivity activity)
	{
		mActivity = activity;

		Log.d(TAG, "os arch:" + System.getProperty("os.arch"));
	}

	public void OnCreate(Bundle bundle)
	{
		InitAresSDK();
	}

	/**
	 * Posted to the UI thread, so callers on any thread can record a MobclickAgent event.
	 */
	public void onEventRecord(final String eventID) 
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MobclickAgent.onEvent(mActivity, eventID);
			}
		});
	}
	
	public void onEventRecordBegin(String eventName) 
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run()
			{
			}
		});
	}

	public void onEventRecordEnd(String eventName) 
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run()
			{
			}
		});
	}
	
	/**
	 * Chooses by eventID on the UI thread. "ad" shows an interstitial with attr as its placement;
	 * "lock_chest" passes attr as an int to NotificationService.StartChest. "orderId" stores attr
	 * for the next purchase, and any other id is sent to MobclickAgent with attr.
	 */
	public void onEventRecord(final String eventID, final String attr) 
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run()
			{
				if (eventID.equals("ad"))
				{
					Log.d(TAG, "zendo ad " + attr);
					AresAdSdk.getInstance().showInterstitial(mActivity, attr);
				}
				else if (eventID.equals("lock_chest"))
				{
					// attr must be a decimal integer. Anything else throws NumberFormatException
					// on the UI thread.
					NotificationService.getInstance().StartChest(Integer.parseInt(attr));
				}
				else if (eventID.equals("orderId"))
                {
                        // The store happens later on the UI thread, so this event must be
                        // processed before onStartIap reads m_orderId, or no payment is built.
                        m_orderId = attr;
				}
                else
                {
                    MobclickAgent.onEvent(mActivity, eventID, attr);
                }
			}
		});
	}
	
	/**
	 * Only SE_NET_AVAILABLE returns a real result; every other case acts through side effects and
	 * returns false. Dialog cases return before the user answers, and the typed text arrives later
	 * through onClick.
	 */
	public boolean onGameRequest(int requestID)
	{
		switch (requestID)
		{
		case SE_EXIT:
            ExitGame();
			break;
		
		case SE_RATE:
			SdkTools.gotoMarket();
			break;
		
		case SE_NET_AVAILABLE:
		{            
			return IsNetworkAvailable(mActivity);
		}
		
		case SE_VIBRATOR:
		{
			// Vibrates for 200 ms. mVibrator stays null until GameActivity calls SetVibrator near
			// the end of onCreate.
			mVibrator.vibrate(200);
		}
		break;
	
		case SE_FINISH_GAME:
		{
			mActivity.finish();
			// killProcess ends the process at once, so lifecycle callbacks queued by finish,
			// including the SDK shutdown in onDestroy, may not run.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		break;
		
		case SE_CHARGE:
		{
            ShowInputDialog(R.string.gift);
		}
		
		break;
		
		case SE_UPDATE_USERNAME:
			ShowInputDialog(R.string.rename);
			break;
		
		// These requests share one title, and onClick returns only the text and its length, so the
		// game must remember which request it made.
		case SE_TALK:
		case SE_SEACH_FRIEND:
		case SE_INPUT_CODE:
		case SE_INPUT_CLUBNAME:
		case SE_INPUT_CHATROOM:
		case SE_INPUT_CLUBID:
			ShowInputDialog(R.string.input_message);
			break;
		case SE_UPDATE_GAME:
		{
			JniProxy.RateGame();
		}
		break;
		
		case SE_VIDEO:
			// Shows the "gift" placement. A finished video or a clicked interstitial is reported
			// later through the ad callback set in InitAresSDK.
			AresAdSdk.getInstance().showInterstitial(mActivity, "gift", true);
			break;
			
		// The cast relies on mActivity being a GameActivity, which the constructor's parameter
		// type ensures. The levels differ only in the first value: 10, 8 or 6.
		case SE_GRAPHICS_LEVEL_0:
		{
			((GameActivity)mActivity).SetGraphics(10, 10);
		}
		break;
		
		case SE_GRAPHICS_LEVEL_1:
		{
			((GameActivity)mActivity).SetGraphics(8, 10);
		}
		break;
		
		case SE_GRAPHICS_LEVEL_2:
		{
			((GameActivity)mActivity).SetGraphics(6, 10);
		}
		break;
		
		case SE_GAME_START:
		{
			GameStart();
		}
		break;
		
		case SE_INPUT_ANNOUNCE:
		{
		    ShowInputDialog(R.string.input_message);
		}
		break;

		case SE_INPUT_PHONE:
			ShowInputDialog(R.string.input_phone);
			break;

        case SE_CHECK_IAP:
            CheckPay();
            break;

		}
		
		return false;
	}

    /**
     * Asynchronous: the pay state arrives in the listener, not as a return value.
     */
    public void CheckPay(){

        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code, String result) {
                Log.d(TAG, "pay result. code:" + code + ";result:" + result);
                // Only code 10 forwards the result to the game as "iap_get"; other codes are only
                // logged.
                if (code == 10){
                    g.OnConsole("iap_get", result);
                }
            }
        });
    }

    /**
     * The exit flow is left to AresPlatform, and the game gets open_exitpage only when onGameExit
     * fires. Nothing here ends the process.
     */
    public void ExitGame(){
        AresPlatform.getInstance().exitSDK(new AresExitListener() {
            @Override
            public void onGameExit() {
             g.OnConsole("open_exitpage", "");
            }
        });
    }

	/**
	 * Uses the generic VIEW action, so the system picks the handler. startActivity throws
	 * ActivityNotFoundException if no app can open the URI.
	 */
	public void OpenURL(String url)
	{
		Intent intent=new Intent("android.intent.action.VIEW",Uri.parse(url)); 
		mActivity.startActivity(intent); 
	}
	
	void ShowToastText(final String text)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	void ShowToastText(final int textid)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(mActivity, textid, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void SetVibrator(Vibrator vibrator)
	{
		mVibrator = vibrator;
	}

	/**
	 * Both dialog buttons land here, but only the positive one reads the EditText. Empty input is
	 * dropped, so g.OnInputText never gets length 0. The length is String.length, a count of
	 * UTF-16 units, so "héllo" gives 5.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			EditText edit = ((AlertDialog)dialog).findViewById(R.id.editText_prompt);
			
			String text = edit.getText().toString();
			if (text.length() > 0)
			{
            	g.OnInputText(text, text.length());
            }
		}
		
	}

    /**
     * Builds a new dialog on the UI thread for each call from R.layout.input_view, whose
     * editText_prompt field onClick reads back. This shell listens to both buttons.
     */
    public void ShowInputDialog(final int titleid)
    {
    	mActivity.runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
    			LayoutInflater factory = LayoutInflater.from(mActivity);
    	        View textEntryView = factory.inflate(R.layout.input_view, null);
    	        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    	        
    	        builder.setTitle(titleid);
    	        builder.setIcon(R.drawable.ic_launcher);
    	        builder.setView(textEntryView);
    	        builder.setPositiveButton(R.string.confirm, AndroidShell.this);
    	        builder.setNegativeButton(R.string.cancel, AndroidShell.this);
    	        
    	        builder.create().show();
    		}
    	});
    	
    }

	/**
	 * Sends start-up settings in this order. It sends hidead only when the ad SDK includes no ads,
	 * then the channel name, then show_minigame as the string "true" or "false" from the
	 * littlegame switch.
	 */
	private void GameStart()
	{
        if (!AresAdSdk.getInstance().isIncludeAd()){
            g.OnConsole("hidead", "");
        }

        g.OnConsole("android_channel", SdkTools.getChannelName());
        g.OnConsole("show_minigame", SdkTools.swichState("littlegame") ? "true" : "false");
	}

	/**
	 * True only when an active network exists and reports both isConnected and the CONNECTED
	 * state. A null ConnectivityManager counts as offline.
	 */
	public boolean IsNetworkAvailable(Context context)  
	{  
	    ConnectivityManager cm = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);  
	    if (cm != null)  
	    {  
	        NetworkInfo net = cm.getActiveNetworkInfo();
	        if (net != null && net.isConnected() && net.getState() == NetworkInfo.State.CONNECTED)  
	        {  
	            return true;
	        }  
	    }
	    
	    return false;  
	}

    /**
     * Initialises AresPlatform with its init and pay listeners, then AresAdSdk and its ad
     * callback, and last passes onCreate to AresSDK.
     */
    public void InitAresSDK(){
        AresPlatform.getInstance().init(mActivity, new AresInitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                android.util.Log.d("MainActivity", "init result.code:" + code +";msg:" + msg);
            }

            @Override
            public void onLoginResult(int code, AresToken aresToken) {

            }

            @Override
            public void onSwitchAccount(AresToken aresToken) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onPayResult(int code, String msg) {
                android.util.Log.d("MainActivity", "pay result. code:" + code +";msg:" + msg);
                switch (code){
                    // Code 10, the same code CheckPay passes to the game, reports the stored order
                    // id to the game.
                    case 10:
                        g.OnConsole("orderId", m_orderId);
                        break;
                    default:
                        break;
                }
                // Cleared after every result, so a later onStartIap builds no payment until a new
                // orderId event arrives.
                m_orderId="";
            }
        });

        AresAdSdk.getInstance().init(mActivity, new IAdListener() {
            @Override
            public void onInitResult(int code, String msg) {

            }

            @Override
            public void onAward(String amount) {
            }
        });

        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
              @Override
              public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg) {
                  Log.d(TAG, "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + msg);
                  // A finished video and a clicked interstitial both send the same "video" event.
                  // Every other ad callback is only logged.
                  if (adType == AdType.VIDEO && adCallbackType == AdCallbackType.PLAY_FINISH) {
                      g.OnConsole("video", "");
                  }
                  else if (adType == AdType.INTERSTITIAL && adCallbackType == AdCallbackType.CLICK_AD){
                      g.OnConsole("video", "");
                  }
              }
          }
        );

        AresSDK.getInstance().onCreate();
    }

    @Override
    public void onSubmitAchievement(String achievementID, float progress)
    {

    }

    @Override
    public void onSubmitLeaderBoard(String leaderBoardID, int score)
    {

    }

    /**
     * When JniProxy.IsAirplaneModeOn is true, the result is passed to g.f and mIapName is reset to
     * 0 without paying.
     */
    @Override
	public void onStartIap(int IapName)
	{
        mIapName = IapName;
        if (JniProxy.IsAirplaneModeOn())
        {
            // can't run
            g.f(mIapName, g.i(8));  // airplane mode

            mIapName = 0;
        }
        else
        {
            PayParams params = new PayParams();
            // A payment for one unit is sent only while an order id is pending. Price and titles
            // come from Iap, and the product id is the number as text, so IapName 3 gives "3". The
            // extra message is the current time in milliseconds.
            if(m_orderId.length() > 0){
                params.setBuyNum(1);
                params.setExtraMessage(System.currentTimeMillis()+"");
                params.setOrderID(m_orderId);
                params.setPrice(Iap.GetPrice(mIapName));
                params.setProductId(""+mIapName);
                params.setProductName(Iap.GetTitle(mIapName));
                params.setProductDesc(Iap.GetTitle(mIapName));
                AresPlatform.getInstance().pay(mActivity, params);
            }
        }
	}

    @Override
    public void onInterstitialAd(){

    }
}
