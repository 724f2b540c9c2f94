/*
 * Uploads the local video at videoPath for the current user, along with the portrait flag.
 * UploadVideoFileCallback then replaces videoPath with the server address.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

class UploadVideoFileTask implements Runnable {

	final PublishActivity activity;

	UploadVideoFileTask(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String userNbr = UserSession.getInstance().getUserData().nbr;
		FileUploadApi.getInstance().uploadVideo(new File(activity.videoPath), userNbr,
				activity.isVideoPortrait, new UploadVideoFileCallback(this), this);
	}

}
