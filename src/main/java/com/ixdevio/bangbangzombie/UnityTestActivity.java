/*
 * Hosts the Unity game and exposes methods Unity calls for payments, device and carrier lookup,
 * and analytics events. onCreate reads the "sdk" meta-data into the static mSDK, picks the
 * matching PayInterface, and initializes it, GamePoint and UMGameAgent, so every other instance
 * method depends on onCreate having run first. mSDK also names the Unity object that receives
 * messages, so the static returnBack and printLog send to whatever onCreate stored. Payment
 * results come back asynchronously from the pay agent through returnBack.
 */
package com.ixdevio.bangbangzombie;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixdevio.gamePoint.GamePoint;
import com.ixdevio.sdk.EgamePayAgent;
import com.ixdevio.sdk.PayInterface;
import com.ixdevio.utils.ToastHelper;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityTestActivity extends UnityPlayerActivity {
	
	/**
	 * 继承UnityPlayerActivity，方便Unity回调Android
	 */
	private static String TAG = "UnityTestActivity";
	
	/** 
	 *	mSDK	提供 支付SDK 的类名称
	 */
	private static String mSDK = "";
	
	/** 
	 * 	SDK 接口
	 */
	private PayInterface mPay = null;
	private GamePoint gamePoint = null;
	
	/*
	 *  当前 Activity 与 Context
	 */
	Context mContext = null;
	Activity mActivity = null;
	
	/**
	 * AndroidManifest.xml文件中<meta-data>包含内容，以获取为主
	 */
	private ApplicationInfo mAppInfo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ToastHelper.toast(this);
		
		Log.d(TAG, "UnityTestActivity.onCreate");
	
		mContext = UnityPlayer.currentActivity.getApplicationContext();
		mActivity = UnityPlayer.currentActivity;
		
		try {
			Log.d(TAG, "UnityTestActivity.init mAppInfo");
			mAppInfo = mContext.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// String.valueOf turns a missing "sdk" entry into the text "null", so mSDK is never
			// null and the equals check below cannot throw on it.
			mSDK = String.valueOf(mAppInfo.metaData.getString("sdk"));
		} catch (PackageManager.NameNotFoundException e) {
			printLog(TAG, "ERROR:" + e.getStackTrace());
		}
		
		Log.d(TAG, "UnityTestActivity.mSDK:" + mSDK);
		
		// Only the value "EgamePayAgent" selects a payment agent.
		if (mSDK.equals("EgamePayAgent")) {
			mPay = new EgamePayAgent();
		}
		
		// EgamePayAgent.init stores the activity and initializes the EgamePay SDK at once.
		mPay.init(mActivity, mAppInfo);
		
		gamePoint = new GamePoint();
		gamePoint.init(mActivity);
		
		// 友盟统计
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(mContext);
        UMGameAgent.updateOnlineConfig(mContext);
		
		Log.d(TAG, "UnityTestActivity.onCreate End");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs so the analytics agent can track sessions.
		UMGameAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
	    UMGameAgent.onPause(mContext);
	}
	
	/**
	 * 获取 设备唯一标示
	 * 
	 * 注意：getDeviceId 返回 null 时，改用 ANDROID_ID。
	 */
	public String GetDeviceID() {
		printLog(TAG, "GetDeviceID start");
		return DeviceId();
	}
	
	/**
	 * 支付
	 * mSDK = EgamePayAgent
	 */
	public void payment(String itemId, String desc) {
		// Returns before the purchase ends; the outcome reaches Unity later through returnBack.
		mPay.payment(itemId, desc);
	}
	
	/**
	 * 友盟 计费 统计
	 * @param money
	 * @param currentCode
	 * @param currentOperators
	 */
	public void UMGamePayMethod(double money, double currentCode, int currentOperators) {
		printLog(TAG, "调用友盟计费接口 start");
		UMGameAgent.pay(money, currentCode, currentOperators);
	}
	
	/**
	 * Sends "code&item" to the PayResult method of the Unity object named by mSDK, for example
	 * "2000&sword" after a successful purchase of sword.
	 */
	public static void returnBack(String returnID, String itemID) {
		Log.d(TAG, returnID);
		UnityPlayer.UnitySendMessage(mSDK, "PayResult", returnID
				+ "&" + itemID);
	}
	
	/**
	 * 输出日志，同时发送给 Unity3d
	 * @param TAG	日志标签
	 * @param log	日志信息
	 */
	public static void printLog(String TAG, String log) {
		Log.d(TAG, log);
		
		// Every log line is also forwarded to the ItsLog method of the Unity object named by mSDK.
		UnityPlayer.UnitySendMessage(mSDK, "ItsLog", TAG + ": "
				+ log);
	}
	
	/**
	 * 友盟 打点 统计
	 * @param EVENT 	打点标识
	 */
	public void gamePointCountHandler(String EVENT) {
		Log.d(TAG, "打点计数：" + EVENT);
		gamePoint.countStatistics(EVENT);
	}
	
	/**
	 * 友盟 打点 统计
	 * @param EVENT		打点标识
	 * @param desc		打点描述
	 */
	public void gamePointDescHandler(String EVENT, String desc) {
		Log.d(TAG, "打点描述计数：" + EVENT + "  desc:" + desc);
		gamePoint.countStatistics(EVENT, desc);
	}
	
	/**
	 * 获取 设备唯一标示
	 * 
	 * 注意：getDeviceId 返回 null 时，改用 ANDROID_ID。
	 */
	private String DeviceId() {
		TelephonyManager manager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// When the telephony ID is null, the ANDROID_ID setting is used instead; the result is
		// also sent to Unity through printLog.
		String deviceId = manager.getDeviceId();
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(getApplicationContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		printLog(TAG, "DeviceId = " + deviceId);
		return deviceId;
	}

	/**
	 * 获取 手机卡类型
	 */
	public String getMobilePhoneType() {
		// Concatenating with an empty string turns the carrier number into text, for example 3
		// becomes "3".
		return getMobileType(mContext) + "";
	}

	/**
	 * 获取手机运营商 
	 * 1-移动（无法识别或出错时也返回 1） 2-联通 3-电信
	 */
	public static int getMobileType(final Context context) {
		// 0 means the carrier is not yet known; every path below replaces it, so only 1, 2 or 3 is
		// returned.
		int simType = 0;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String simOperator = telephonyManager.getSimOperator();
			// The SIM operator is checked first; any non-empty value sets a nonzero type,
			// including 1 for an unrecognized value.
			if (simOperator.length() > 0) {
				if (simOperator.equals("46000") || simOperator.equals("46002")
						|| simOperator.equals("46007")) {
					simType = 1;
				} else if (simOperator.equals("46001") || simOperator.equals("46006")) {
					simType =  2;
				} else if (simOperator.equals("46003") || simOperator.equals("46005")) {
					simType = 3;
				} else {
					simType = 1;
				}
			}
			String imsi = telephonyManager.getSubscriberId();
			// The subscriber ID is only consulted when the SIM operator was empty, matching on
			// prefixes, so "46003…" yields 3.
			if (imsi.length() > 0 && simType == 0) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")
						|| imsi.startsWith("46007")) {
					simType = 1;
				} else if (imsi.startsWith("46001")
						|| imsi.startsWith("46006")) {
					simType = 2;
				} else if (imsi.startsWith("46003")
						|| imsi.startsWith("46005")) {
					simType = 3;
				} else {
					simType = 1;
				}
			}
		} catch (Exception e) {
			// An exception maps to 1 only when the operator is not yet known.
			if (simType == 0) {
				simType = 1;
			}
		}
		// Covers the case where both the SIM operator and the subscriber ID are empty.
		if (simType == 0) {
			simType = 1;
		}
		return simType;
	}
	
}
