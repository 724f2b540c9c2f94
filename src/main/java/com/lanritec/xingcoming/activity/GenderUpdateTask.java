/*
 * Sends a gender change for the current user. gender and noticeText are kept as fields so
 * GenderUpdateCallback can write the session and toast the caller's message after success.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.config.UserSession;

// 修改性别
class GenderUpdateTask implements Runnable {

	final EditUserInfoActivity activity;

	final String gender;

	final String noticeText;

	GenderUpdateTask(EditUserInfoActivity activity, String gender, String noticeText) {
		super();
		this.activity = activity;
		this.gender = gender;
		this.noticeText = noticeText;
	}

	@Override
	public void run() {
		UserApi.getInstance().modifyGender(UserSession.getInstance().getUserData().nbr, gender,
				new GenderUpdateCallback(this), this);
	}

}
