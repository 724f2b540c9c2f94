/*
 * Fetches user info for HomeFragment using the session's current user number, with
 * UserInfoCallback storing the reply.
 */
package app.fragment;

import app.api.UserApi;
import app.config.UserSession;

class UserInfoTask implements Runnable {
	final HomeFragment fragment;

	UserInfoTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UserApi.getInstance().getUserBaseMessage(UserSession.getInstance().getUserData().nbr, new UserInfoCallback(this), this);
	}
}
