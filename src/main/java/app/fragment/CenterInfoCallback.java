/*
 * Handles the user-info reply for CenterFragment by parsing it into the shared session user, then
 * showing that user's name and avatar. A failed reply is ignored, so the header keeps what it
 * showed before.
 */
package app.fragment;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.request.UserInfo;
import app.util.ImageUtils;

class CenterInfoCallback extends ResponseHandler {
	final CenterInfoTask task;

	CenterInfoCallback(CenterInfoTask task) {
		this.task = task;
	}

	@Override
	public void onSuccessData(String data) {
		UserInfo user = UserSession.getInstance().getUserData();
		// The reply is parsed into the session's user object, so other screens reading UserSession
		// also see the new data.
		user.parse(data);
		// Unlike onResume(), these are set even when the values are empty.
		task.fragment.nameText.setText(user.nickName);
		ImageUtils.displayDraweeImage(task.fragment.activity, user.headPic, task.fragment.avatarView);
	}

	@Override
	public void onFailureData(String errorCode, String message) {
	}
}
