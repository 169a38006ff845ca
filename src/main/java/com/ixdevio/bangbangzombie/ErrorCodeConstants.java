/*
 * Payment result codes that returnBack sends to Unity with each item.
 */
package com.ixdevio.bangbangzombie;

public class ErrorCodeConstants {
	// 支付成功
	public static final String PAYMENT_SUCCESS = "2000";
	// 支付失败
	public static final String PAYMENT_FAILURE = "4000";
}
