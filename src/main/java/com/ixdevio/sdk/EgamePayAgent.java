/*
 * Implements PayInterface on the EgamePay SDK. init stores the activity and initializes the SDK.
 * payment packs the item code and description into the SDK parameter map, and Pay posts the SDK
 * call to the main thread. Each outcome shows a toast and reports to Unity through
 * UnityTestActivity.returnBack with a result code and the item code. Cancel and failure both
 * report PAYMENT_FAILURE.
 */
package com.ixdevio.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ixdevio.bangbangzombie.ErrorCodeConstants;
import com.ixdevio.bangbangzombie.UnityTestActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * #CLASS NAME 	: 			EgamePayAgent
 * 
 * #CLASS DES	: 			EgamePay porting to Unity derive class
 */

public class EgamePayAgent implements PayInterface{
	
	private static final String TAG = "SDK.EgamePayAgent";
	
	private Activity mActivity = null;
	
	@Override
	public void init(Activity activity, ApplicationInfo appInfo) {
		Log.d(TAG, "init");
		
		mActivity = activity;
		initPayment();
	}
	
	@Override
	public String initPayment() {
		Log.d(TAG, "initPayment() start");
		EgamePay.init(mActivity);

		UnityTestActivity.printLog(TAG, "initPayment success");
		// Returns an empty string; the result is only logged.
		return "";
	}
	
	/**
	 * 触发支付
	 * 
	 * @param itemConsumerCode
	 * @param itemConsumerDesc
	 */
	@Override
	public String payment(String itemConsumerCode, String itemConsumerDesc) {
		UnityTestActivity.printLog(TAG, "payment start. Item = " + itemConsumerCode);

		HashMap<String, String> payParams = new HashMap<String, String>();

		// The item code is stored under toolsAlias, which each callback reads back to name the
		// purchase in the result sent to Unity.
		payParams.put("toolsAlias", itemConsumerCode);
		payParams.put("toolsDesc", itemConsumerDesc);
		
		Pay(payParams);
		
		return "";
	}
	
	private void Pay(final HashMap<String, String> payParams) {
		// The SDK call is posted to the main looper, so it runs on the UI thread whatever thread
		// called payment, and payment returns before the user finishes paying.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				EgamePay.pay(mActivity, payParams, new EgamePayListener() {

					@Override
					public void payCancel(Map<String, String> params) {
						Toast.makeText(mActivity, "支付已取消", Toast.LENGTH_SHORT).show();
					    UnityTestActivity.returnBack(ErrorCodeConstants.PAYMENT_FAILURE, payParams.get("toolsAlias"));
					}

					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
						Toast.makeText(mActivity, "支付失败：错误代码：" + errorInt, Toast.LENGTH_SHORT).show();
						// The numeric error code appears only in the toast; Unity receives just
						// PAYMENT_FAILURE and the item.
						UnityTestActivity.returnBack(ErrorCodeConstants.PAYMENT_FAILURE, payParams.get("toolsAlias"));
					}

					@Override
					public void paySuccess(Map<String, String> params) {
						Toast.makeText(mActivity, "支付成功 : " + payParams.get("toolsAlias"), Toast.LENGTH_SHORT).show();
					    UnityTestActivity.returnBack(ErrorCodeConstants.PAYMENT_SUCCESS, payParams.get("toolsAlias"));
					}
				});
			}
		});
	}
	
}
