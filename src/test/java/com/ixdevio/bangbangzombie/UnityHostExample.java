package com.ixdevio.bangbangzombie;

import com.ixdevio.utils.StatisticsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays Unity's part: starts UnityTestActivity as the player does and calls what the game's
 * scripts call. Every message that Unity receives shows in the log under the tag "Unity".
 * Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playUnity() throws InterruptedException {
		ShadowLog.stream = System.out;
		ActivityController<UnityTestActivity> controller =
				Robolectric.buildActivity(UnityTestActivity.class).create().start().resume();
		UnityTestActivity activity = controller.get();

		System.out.println("GetDeviceID() = " + activity.GetDeviceID());
		System.out.println("getMobilePhoneType() = " + activity.getMobilePhoneType());
		activity.gamePointCountHandler("level_1");
		activity.gamePointDescHandler("boss", "killed");
		activity.UMGamePayMethod(6.0, 60.0, 3);

		activity.payment("A1", "100 coins");
		ShadowLooper.idleMainLooper();

		StatisticsUtils.initGame("channel", activity.GetDeviceID(), "game");
		for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("Unity").toString()
				.contains("init Game StatisticsUtils Success!"); i++) {
			Thread.sleep(50);
		}

		controller.pause();
	}
}
