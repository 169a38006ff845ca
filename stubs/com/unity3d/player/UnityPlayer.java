// Stand-in for Unity's player: the engine can't be had here and is not rebuilt.
// A message that the engine would deliver to a GameObject's method is written to Android's
// log under the tag "Unity" instead, as "<gameObject>.<method>: <message>".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
