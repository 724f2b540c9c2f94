/*
 * Sends the new nickname for the current user. The nickname is kept as a field so
 * NicknameUpdateCallback can copy it into the session once the server accepts it.
 */
package com.lanritec.xingcoming.activity;

import app.api.UserApi;
import app.config.UserSession;

// 修改昵称
class NicknameUpdateTask implements Runnable {

	final EditUserInfoActivity activity;

	final String nickname;

	NicknameUpdateTask(EditUserInfoActivity activity, String nickname) {
		super();
		this.activity = activity;
		this.nickname = nickname;
	}

	@Override
	public void run() {
		UserApi.getInstance().modifyNickName(UserSession.getInstance().getUserData().nbr, nickname,
				new NicknameUpdateCallback(this), this);
	}

}
