/*
 * Handles the reply to a gender change. Success stores the new gender in the session, toasts
 * task.noticeText and closes the screen. Failure only toasts the server message and leaves the
 * screen open.
 */
package com.lanritec.xingcoming.activity;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class GenderUpdateCallback extends ResponseHandler {

	final GenderUpdateTask task;

	GenderUpdateCallback(GenderUpdateTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.dismissLoading();
		UserSession.getInstance().getUserData().gender = task.gender;
		DialogUtil.showToast(task.activity.context, task.noticeText);
		task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(task.activity.context, message);
	}

}
