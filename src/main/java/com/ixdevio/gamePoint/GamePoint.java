package com.ixdevio.gamePoint;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 * Sends analytics events through UMGameAgent using the activity stored by init, which must run
 * first. The two-argument form attaches the description under the key "desc".
 */
public class GamePoint {
	
	private static final String TAG = "Unity.GamePoint";
	
	private Activity mActivity = null;
	
	/**
	 * 初始化 activity
	 * @param activity
	 */
	public void init(Activity activity) {
		Log.d(TAG, "init");
		
		mActivity = activity;
	}
	
	public void countStatistics(String EVENT) {
		UMGameAgent.onEvent(mActivity, EVENT);
	}
	
	public void countStatistics(String EVENT, String desc) {
		HashMap<String, String> map = new HashMap<String, String>();  
		map.put("desc", desc);
		UMGameAgent.onEvent(mActivity, EVENT, map);
	}
}
