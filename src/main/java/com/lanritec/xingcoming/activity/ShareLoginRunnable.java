/*
 * Copies the third-party platform's stored user id, name, icon and gender into a ThirdPartyUser,
 * shows the loading dialog, and hands the user to LoginActivity.onPlatformUserLoaded.
 */
package com.lanritec.xingcoming.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import app.model.ThirdPartyUser;
import app.util.DialogUtil;

//使用第三方账号登录
class ShareLoginRunnable implements Runnable {
	final LoginActivity activity;
	private final Platform platform;
	
	ShareLoginRunnable(LoginActivity activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void run() {
		PlatformDb platDb = platform.getDb();
		ThirdPartyUser userInfo = new ThirdPartyUser();
		userInfo.wxOpenId = platDb.getUserId();
		userInfo.nickName = platDb.getUserName();
		userInfo.headPic = platDb.getUserIcon();
		String gender = platDb.getUserGender();
		// Only a non-null gender other than "m" becomes FEMALE; "m" and a null gender both map to
		// MALE.
		if(gender != null && !gender.equals("m")) {
			userInfo.gender = "FEMALE";
		} else {
			userInfo.gender = "MALE";
		}
		
		DialogUtil.showLoading(activity.context);
		activity.onPlatformUserLoaded(userInfo);
	}
}
