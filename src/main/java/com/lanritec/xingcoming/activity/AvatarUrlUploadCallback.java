/*
 * Handles the reply to saving a head picture address: both paths close the loading dialog first.
 * Success copies the address into the activity and session and redraws the avatar; failure toasts
 * the server message.
 */
package com.lanritec.xingcoming.activity;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;
import app.util.ImageUtils;

class AvatarUrlUploadCallback extends ResponseHandler {

	final AvatarUrlUploadTask task;

	AvatarUrlUploadCallback(AvatarUrlUploadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.dismissLoading();
		// The address goes to three places so the activity field, the session user and the shown
		// picture agree.
		task.activity.avatarUrl = task.avatarUrl;
		UserSession.getInstance().getUserData().headPic = task.avatarUrl;
		ImageUtils.displayDraweeImage(task.activity.context, task.avatarUrl, task.activity.avatarView);
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(task.activity.context, message);
	}

}
