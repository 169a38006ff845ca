/*
 * Shows the given activity's title in a short toast; nothing else is read from the activity.
 */
package com.ixdevio.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastHelper {

	/**
	 * 显示 activity 的标题
	 * @param activity
	 */
	public static void toast(Activity activity) {
		Toast.makeText(activity, activity.getTitle(), Toast.LENGTH_SHORT).show();
	}
}
