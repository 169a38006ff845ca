// Stand-in for Unity's player activity: the engine can't be had here and is not rebuilt.
// It only becomes UnityPlayer.currentActivity when it is created, as the player's does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
