package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class UploadVideoCoverCallback extends ResponseHandler {

	final UploadVideoCoverTask task;

	UploadVideoCoverCallback(UploadVideoCoverTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		try {
			JSONObject data = new JSONObject(response);
			data = data.optJSONObject("D");
			// coverUrl is set before uploadVideoFile so the next step reads the uploaded address. A
			// JSON error is only logged and stops the flow.
			task.activity.coverUrl = data.optString("fileAddr");
			task.activity.uploadVideoFile();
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
