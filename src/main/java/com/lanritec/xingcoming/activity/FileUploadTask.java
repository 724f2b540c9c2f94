/*
 * Uploads the chosen image file under the current user's number. FileUploadCallback then saves or
 * keeps the returned address, depending on EditUserInfoActivity's state.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

// 上传裁剪后的头像图片
class FileUploadTask implements Runnable {

	final EditUserInfoActivity activity;

	private final File file;

	FileUploadTask(EditUserInfoActivity activity, File file) {
		super();
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void run() {
		FileUploadApi.getInstance().uploadImage(file, UserSession.getInstance().getUserData().nbr,
				new FileUploadCallback(activity), this);
	}

}
