package com.lanritec.xingcoming.activity;

import app.api.UserApi;

// 注册：补充个人信息
class ProfileSubmitTask implements Runnable {

	final EditUserInfoActivity activity;

	private final String nickname;

	ProfileSubmitTask(EditUserInfoActivity activity, String nickname) {
		super();
		this.activity = activity;
		this.nickname = nickname;
	}

	@Override
	public void run() {
		// The form has no description field, so it is sent empty.
		UserApi.getInstance().register(activity.phoneNo, nickname, activity.gender, "",
				activity.avatarUrl, new ProfileSubmitCallback(this), this);
	}

}
