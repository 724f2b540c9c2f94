package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.config.UserSession;

// 发送验证码任务
class SendValidateCodeTask implements Runnable {
	final LoginActivity activity;
	private final String phone;

	SendValidateCodeTask(LoginActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		// Before login the session user number is still empty; it is sent as it is.
		UserApi.getInstance().sendPhoneCode(UserSession.getInstance().getUserData().nbr,
				phone, new SendCodeCallback(this), this);
	}
}
