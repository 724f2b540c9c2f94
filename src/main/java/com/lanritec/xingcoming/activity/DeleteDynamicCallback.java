/*
 * Handles the delete-news reply. On success it posts the activity's personalNews to EventBus under
 * the "deleteDynamic" tag and closes the detail screen. On failure it hides the loading dialog and
 * shows the message.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class DeleteDynamicCallback extends ResponseHandler {

	final DeleteDynamicTask task;

	DeleteDynamicCallback(DeleteDynamicTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.hideLoading();
		EventBus.getDefault().post(task.activity.personalNews, "deleteDynamic");
		task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(task.activity.context, message);
	}

}
