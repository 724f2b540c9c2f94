/*
 * Final step of the video upload. It stores the uploaded video address in videoPath, replacing the
 * local path, then publishes the post text from the content box.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class UploadVideoFileCallback extends ResponseHandler {

	final UploadVideoFileTask task;

	UploadVideoFileCallback(UploadVideoFileTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		try {
			JSONObject data = new JSONObject(response);
			data = data.optJSONObject("D");
			// PublishDynamicTask sends this overwritten videoPath as the video field. A parse
			// error stops the flow before publishing.
			task.activity.videoPath = data.optString("fileAddr");
			String content = task.activity.contentEdit.getText().toString();
			task.activity.publishText(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(task.activity.context, message);
	}

}
