package com.lanritec.xingcoming.activity;

import app.api.UserApi;

// 登录任务
class LoginRunnable implements Runnable {
	final LoginActivity activity;
	private final String phone;
	private final String password;

	LoginRunnable(LoginActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void run() {
		// The callback also keeps the phone, so an unregistered user can be sent to sign-up with
		// it.
		UserApi.getInstance().checkPhoneCode(
				phone, password, new LoginCallback(this, phone),
				this);
	}
}
