package app.fragment;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.request.UserInfo;
import app.util.ImageUtils;

class CenterInfoCallback extends ResponseHandler {
	final CenterInfoTask context;

	CenterInfoCallback(CenterInfoTask context) {
		this.context = context;
	}

	@Override
	public void onSuccessData(String data) {
		UserInfo user = UserSession.getInstance().getUserData();
		// Parses into the user object held by UserSession.
		user.parse(data);
		// Unlike onResume(), these are set even when the values are empty.
		context.context.nameText.setText(user.nickName);
		ImageUtils.displayDraweeImage(context.context.activity, user.headPic, context.context.avatarView);
	}

	@Override
	public void onFailureData(String errorCode, String message) {
	}
}
