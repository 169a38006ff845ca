package com.ixdevio.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * EgamePayAgent returns empty strings here and reports payment results later through
 * UnityTestActivity.returnBack.
 */
public interface PayInterface {

	/**
	 * init 接口
	 * @param activity
	 * @param appInfo
	 */
	public abstract void init(Activity activity, ApplicationInfo appInfo);

	/**
	 * 初始化支付
	 * @return 返回初始化信息
	 */
	public abstract String initPayment();

	/**
	 * 触发支付
	 * 
	 * @param itemConsumerCode
	 *            商品代码
	 * @param itemConsumerDesc
	 *            商品描述
	 * @return 返回支付提示信息
	 */
	public abstract String payment(String itemConsumerCode,
			String itemConsumerDesc);

}
