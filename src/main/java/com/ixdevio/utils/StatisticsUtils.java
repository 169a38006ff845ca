/*
 * Builds a game's startup parameters on a background thread: initGame puts the channel, device and
 * game identifiers into name-value pairs, logs start and end to the Android log, then passes a
 * success message to UnityTestActivity.printLog.
 */
package com.ixdevio.utils;

import android.util.Log;

import com.ixdevio.bangbangzombie.UnityTestActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StatisticsUtils {

	private static final String TAG = "Unity.StatisticsUtils";
	/*
	 * 初始化
	 */
	public static void initGame(final String channel, final String deviceId,
			final String gameId) {


		// The work runs on a new thread so the caller returns at once; the parameters are final so
		// the anonymous Runnable can capture them.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "initGame start");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("channelId", channel));
				params.add(new BasicNameValuePair("deviceId", deviceId));
				params.add(new BasicNameValuePair("gameId", gameId));
				Log.d(TAG, "initGame End");
				UnityTestActivity.printLog(TAG, "init Game StatisticsUtils Success!");
			}
		});
		thread.start();
	}

}
