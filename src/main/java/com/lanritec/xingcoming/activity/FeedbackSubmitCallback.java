package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class FeedbackSubmitCallback extends ResponseHandler {

	final FeedbackSubmitTask task;

	FeedbackSubmitCallback(FeedbackSubmitTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.dismissLoading();
		// Thanks the user and closes the screen; a failure keeps the text for another try.
		DialogUtil.showToast(task.activity.context, R.string.send_success_think_you);
		task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(task.activity.context, message);
	}

}
