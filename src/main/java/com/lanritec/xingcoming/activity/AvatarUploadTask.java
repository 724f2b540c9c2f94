/*
 * Uploads a local image file for the current user; FileUploadCallback gets the activity, and the
 * task itself is passed as the last argument.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

// 上传本地头像文件
class AvatarUploadTask implements Runnable {

	final EditUserInfoActivity activity;

	private final String filePath;

	AvatarUploadTask(EditUserInfoActivity activity, String filePath) {
		super();
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		// The user's nbr comes from the session when this runs, not at construction.
		FileUploadApi.getInstance().uploadImage(new File(filePath), UserSession.getInstance().getUserData().nbr,
				new FileUploadCallback(activity), this);
	}

}
