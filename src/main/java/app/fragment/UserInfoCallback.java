/*
 * Parses the user-info reply into the session's user data and updates no views. A failed reply is
 * ignored.
 */
package app.fragment;

import app.config.UserSession;
import app.net.callback.ResponseHandler;

class UserInfoCallback extends ResponseHandler{
	final UserInfoTask task;

	UserInfoCallback(UserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onSuccessData(String data) {
		UserSession.getInstance().getUserData().parse(data);
	}

	@Override
	public void onFailureData(String errorCode, String message) {
	}
}
