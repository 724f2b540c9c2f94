/*
 * On a successful logout request it clears the local user session, posts an empty "logout" event
 * and closes the settings screen. A failure only shows the server message, so the session stays as
 * it was.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.config.UserSession;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class LogoutCallback extends ResponseHandler {

	final LogoutTask task;

	LogoutCallback(LogoutTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.hideLoading();
		UserSession.getInstance().logout();
		EventBus.getDefault().post("", "logout");
		this.task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(this.task.activity.context, message);
	}

}
