/*
 * Sends the collected third-party user profile to the server for login; ThirdPartyLoginCallback
 * stores the returned user number and closes the screen.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.model.ThirdPartyUser;

// 第三方登录
class ThirdPartyLoginRunnable implements Runnable {
	final LoginActivity activity;
	private final ThirdPartyUser userInfo;

	ThirdPartyLoginRunnable(LoginActivity activity, ThirdPartyUser userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		UserApi.getInstance().thirdPartyLogin(userInfo,
				new ThirdPartyLoginCallback(this), this);
	}
}
