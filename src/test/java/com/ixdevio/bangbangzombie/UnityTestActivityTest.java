/*
 * Runs UnityTestActivity under Robolectric and checks what it passes on. Messages meant for Unity
 * are read back from the log tag "Unity", and analytics calls from the tag "UMGameAgent". Each
 * test brings the activity up through the shared controller, drives one feature, then compares
 * logged messages or the latest toast against exact strings.
 */
package com.ixdevio.bangbangzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.ixdevio.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityTestActivityTest {

	/**
	 * Only built here, not created; each test's setup() runs the lifecycle through resume, which
	 * is when initialisation and the resume hook log.
	 */
	private final ActivityController<UnityTestActivity> controller =
			Robolectric.buildActivity(UnityTestActivity.class);

	/**
	 * The EgamePay answer is static, so a test that switches it to PAID or CANCELLED would leak
	 * into later tests without this reset.
	 */
	@After
	public void unpaid() {
		EgamePay.answerForTests(EgamePay.UNPAID);
	}

	/**
	 * Keeps just the message text, in logging order, so tests can use exact contains and indexOf
	 * checks.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The shadow lets a test set the device id, subscriber id and SIM operator that the activity
	 * reads back.
	 */
	private ShadowTelephonyManager telephony(UnityTestActivity activity) {
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void startInitialisesPaymentStatisticsAndToast() {
		controller.setup();
		assertTrue(logged("Unity").contains("EgamePayAgent.ItsLog: SDK.EgamePayAgent: initPayment success"));
		assertTrue(logged("UMGameAgent").contains("init com.ixdevio.bangbangzombie"));
		assertEquals("UnityTest", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeAndPauseReachUmeng() {
		controller.setup().pause();
		List<String> umeng = logged("UMGameAgent");
		// indexOf gives -1 for a missing line, which would pass this comparison, so the next
		// assert makes sure onResume was really logged.
		assertTrue(umeng.indexOf("onResume com.ixdevio.bangbangzombie")
				< umeng.indexOf("onPause com.ixdevio.bangbangzombie"));
		assertTrue(umeng.contains("onResume com.ixdevio.bangbangzombie"));
	}

	@Test
	public void deviceIdFallsBackToAndroidId() {
		UnityTestActivity activity = controller.setup().get();
		telephony(activity).setDeviceId("867530900000001");
		assertEquals("867530900000001", activity.GetDeviceID());

		// With no telephony id, GetDeviceID falls back to ANDROID_ID and also reports the chosen
		// id to Unity.
		telephony(activity).setDeviceId(null);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", activity.GetDeviceID());
		assertTrue(logged("Unity").contains("EgamePayAgent.ItsLog: UnityTestActivity: DeviceId = a1b2c3"));
	}

	@Test
	public void operatorFollowsSimOperatorThenImsi() {
		UnityTestActivity activity = controller.setup().get();
		ShadowTelephonyManager telephony = telephony(activity);
		telephony.setSubscriberId("460030000000001");
		telephony.setSimOperator("46001");
		// The SIM operator decides first: "46001" gives "2" and "31026" gives "1". An empty
		// operator falls back to the IMSI "46003…", giving "3". With operator "46001" and no IMSI,
		// the result is "2" again.
		assertEquals("2", activity.getMobilePhoneType());
		telephony.setSimOperator("31026");
		assertEquals("1", activity.getMobilePhoneType());
		telephony.setSimOperator("");
		assertEquals("3", activity.getMobilePhoneType());
		telephony.setSimOperator("46001");
		telephony.setSubscriberId(null);
		assertEquals("2", activity.getMobilePhoneType());
	}

	@Test
	public void paymentAnswersUnityWithResultAndToast() {
		UnityTestActivity activity = controller.setup().get();
		activity.payment("A1", "100 coins");
		// The payment result reaches Unity and the toast only after the main looper runs, so the
		// asserts would fail without idling.
		ShadowLooper.idleMainLooper();
		// The reply is "<code>&<id>". Failure and cancel both send 4000, and only the toast text
		// tells them apart, while success sends 2000.
		assertTrue(logged("Unity").contains("EgamePayAgent.PayResult: 4000&A1"));
		assertEquals("支付失败：错误代码：" + EgamePay.ERROR_UNPAID, ShadowToast.getTextOfLatestToast());

		EgamePay.answerForTests(EgamePay.PAID);
		activity.payment("B2", "200 coins");
		ShadowLooper.idleMainLooper();
		assertTrue(logged("Unity").contains("EgamePayAgent.PayResult: 2000&B2"));
		assertEquals("支付成功 : B2", ShadowToast.getTextOfLatestToast());

		EgamePay.answerForTests(EgamePay.CANCELLED);
		activity.payment("C3", "300 coins");
		ShadowLooper.idleMainLooper();
		assertTrue(logged("Unity").contains("EgamePayAgent.PayResult: 4000&C3"));
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payStatisticsReachUmeng() {
		controller.setup().get().UMGamePayMethod(6.0, 60.0, 3);
		assertTrue(logged("UMGameAgent").contains("pay money=6.0 coin=60.0 source=3"));
	}

	@Test
	public void gamePointsReachUmeng() {
		UnityTestActivity activity = controller.setup().get();
		activity.gamePointCountHandler("level_1");
		activity.gamePointDescHandler("boss", "killed");
		assertTrue(logged("UMGameAgent").contains("onEvent level_1"));
		assertTrue(logged("UMGameAgent").contains("onEvent boss {desc=killed}"));
	}

	@Test
	public void statisticsInitAnswersUnityFromItsThread() throws InterruptedException {
		controller.setup();
		String success = "EgamePayAgent.ItsLog: Unity.StatisticsUtils: init Game StatisticsUtils Success!";
		StatisticsUtils.initGame("channel", "device", "game");
		// initGame answers from its own thread, so this polls up to 100 × 50 ms, about 5 s, before
		// the final assert.
		for (int i = 0; i < 100 && !logged("Unity").contains(success); i++) {
			Thread.sleep(50);
		}
		assertTrue(logged("Unity").contains(success));
	}
}
