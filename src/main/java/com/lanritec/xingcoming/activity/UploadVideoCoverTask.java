package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.StoragePaths;
import app.config.UserSession;

class UploadVideoCoverTask implements Runnable {

	final PublishActivity activity;

	UploadVideoCoverTask(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String userNbr = UserSession.getInstance().getUserData().nbr;
		// Uploads the fixed temp image file. The callback stores its returned address as coverUrl,
		// which is sent as the video image.
		FileUploadApi.getInstance().uploadImage(new File(StoragePaths.tempImagePath),
				userNbr, new UploadVideoCoverCallback(this), this);
	}

}
