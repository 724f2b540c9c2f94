package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

/**
 * Avatar image uploaded: the returned address is saved as the user's head picture, or, while
 * registering (no user yet), kept for the register request.
 */
class FileUploadCallback extends ResponseHandler {

	final EditUserInfoActivity activity;

	FileUploadCallback(EditUserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccessData(String response) {
		try {
			JSONObject data = new JSONObject(response).optJSONObject("D");
			String fileAddr = data.optString("fileAddr");
			if (CommonUtils.isEmptyString(activity.phoneNo)) {
				activity.uploadAvatarUrl(fileAddr);
			} else {
				DialogUtil.dismissLoading();
				activity.avatarUrl = fileAddr;
				ImageUtils.displayDraweeImage(activity.context, fileAddr, activity.avatarView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtil.dismissLoading();
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(activity.context, message);
	}

}
