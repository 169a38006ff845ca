// Stand-in for the EgamePay billing SDK: the billing service can't be had here and is not
// rebuilt. It charges nobody: every payment answers unpaid, through payFailed with
// ERROR_UNPAID, unless a test's own call to answerForTests has set another answer.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final int ERROR_UNPAID = -1;

	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;

	private static int answer = UNPAID;

	/** For tests only: how the payments that follow answer. */
	public static void answerForTests(int paymentAnswer) {
		answer = paymentAnswer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}
