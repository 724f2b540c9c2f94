/*
 * Handles the reply to a nickname change and chains the next step of saving the profile form.
 * Success updates the session nickname and starts the gender change; failure stops the chain with
 * a toast.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class NicknameUpdateCallback extends ResponseHandler {

	final NicknameUpdateTask task;

	NicknameUpdateCallback(NicknameUpdateTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		UserSession.getInstance().getUserData().nickName = task.nickname;
		// The gender chosen on the form is saved next; its callback closes the loading dialog.
		task.activity.updateGender(task.activity.gender, task.activity.getString(R.string.change_success));
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(task.activity.context, message);
	}

}
