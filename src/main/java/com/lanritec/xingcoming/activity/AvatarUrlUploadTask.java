/*
 * Sends an already uploaded head picture address to the server for the current user;
 * AvatarUrlUploadCallback reads the address back from this task on success.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.config.UserSession;

// 保存头像地址
class AvatarUrlUploadTask implements Runnable {

	final EditUserInfoActivity activity;

	/**
	 * Package-visible so the callback can copy it on success.
	 */
	final String avatarUrl;

	AvatarUrlUploadTask(EditUserInfoActivity activity, String avatarUrl) {
		super();
		this.activity = activity;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void run() {
		UserApi.getInstance().modifyHeadPic(UserSession.getInstance().getUserData().nbr, avatarUrl,
				new AvatarUrlUploadCallback(this), this);
	}

}
