/*
 * Uploads photos one after another. Each success appends the returned address to the comma-joined
 * photoUrls, then uploads the photo at the next index. After the last photo it publishes the post
 * text. A failure at any step hides the loading dialog and stops the chain with an error.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.media.PhotoItem;
import app.util.CommonUtils;
import app.util.DialogUtil;

class UploadImageCallback extends ResponseHandler {

	final UploadImageTask task;

	private final int index;

	UploadImageCallback(UploadImageTask task, int index) {
		super();
		this.task = task;
		this.index = index;
	}

	@Override
	public void onSuccessData(String response) {
		try {
			JSONObject data = new JSONObject(response);
			data = data.optJSONObject("D");
			String url = data.optString("fileAddr");
			// The first address is added without a comma, so three uploads give a,b,c.
			if (CommonUtils.isEmptyString(task.activity.photoUrls)) {
				task.activity.photoUrls = task.activity.photoUrls + url;
			} else {
				task.activity.photoUrls = task.activity.photoUrls + ",";
				task.activity.photoUrls = task.activity.photoUrls + url;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// upload the next photo, or publish once all photos are uploaded
		if ((index + 1) < task.activity.photos.size()) {
			task.activity
					.uploadImage(new File(((PhotoItem) task.activity.photos.get(index + 1))
							.getImagePath()), (index + 1));
		} else {
			String content = task.activity.contentEdit.getText().toString();
			task.activity.publishText(content);
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(task.activity.context, message);
	}

}
