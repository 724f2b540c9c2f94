/*
 * Uploads one photo file for the current user. The index goes to UploadImageCallback, so it can
 * choose the next photo or decide to publish.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import app.api.FileUploadApi;
import app.config.UserSession;

class UploadImageTask implements Runnable {

	final PublishActivity activity;

	private final File file;

	private final int index;

	UploadImageTask(PublishActivity activity, File file, int index) {
		super();
		this.activity = activity;
		this.file = file;
		this.index = index;
	}

	@Override
	public void run() {
		String userNbr = UserSession.getInstance().getUserData().nbr;
		FileUploadApi.getInstance().uploadImage(file, userNbr,
				new UploadImageCallback(this, index), this);
	}

}
