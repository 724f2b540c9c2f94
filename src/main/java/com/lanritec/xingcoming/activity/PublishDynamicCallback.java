/*
 * Ends the publish flow. On success it posts an empty "publishDynamic" event and closes the
 * publish screen. On failure it hides the loading dialog and shows the message, leaving the screen
 * open.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class PublishDynamicCallback extends ResponseHandler {

	final PublishDynamicTask task;

	PublishDynamicCallback(PublishDynamicTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.hideLoading();
		EventBus.getDefault().post("", "publishDynamic");
		task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(task.activity.context, message);
	}

}
