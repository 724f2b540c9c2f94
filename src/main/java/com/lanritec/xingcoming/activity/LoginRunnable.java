/*
 * Sends the phone number and validation code to the server for checking; LoginCallback receives
 * the reply and is given the phone number so it can pass it on to registration.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;

// 登录任务
class LoginRunnable implements Runnable {
	final LoginActivity activity;
	private final String phone;
	private final String validateCode;

	LoginRunnable(LoginActivity activity, String phone, String validateCode) {
		this.activity = activity;
		this.phone = phone;
		this.validateCode = validateCode;
	}

	@Override
	public void run() {
		UserApi.getInstance().checkPhoneCode(
				phone, validateCode, new LoginCallback(this, phone),
				this);
	}
}
