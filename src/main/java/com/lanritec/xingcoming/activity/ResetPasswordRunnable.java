package com.lanritec.xingcoming.activity;

import app.api.UserApi;

class ResetPasswordRunnable implements Runnable{
	final LoginActivity activity;
	private final String phone;
	private final String code;

	ResetPasswordRunnable(LoginActivity activity, String phone, String code) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		// Sends the phone and code through modifyEquipment; ResetPasswordCallback handles the
		// reply.
		UserApi.getInstance().modifyEquipment(phone, code, new ResetPasswordCallback(this), this);
	}
}
