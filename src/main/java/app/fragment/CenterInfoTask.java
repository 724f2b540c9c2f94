package app.fragment;

import app.api.UserApi;
import app.config.UserSession;

class CenterInfoTask implements Runnable {
	final CenterFragment fragment;

	CenterInfoTask(CenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The session user's nbr is sent as the userNbr.
		String userNbr = UserSession.getInstance().getUserData().nbr;
		UserApi.getInstance().getUserBaseMessage(userNbr, new CenterInfoCallback(this), this);
	}
}
