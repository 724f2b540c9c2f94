/*
 * Handles the reply to a login by phone number and code. An empty userNbr sends the user to
 * EditUserInfoActivity with the phone number. Otherwise the number and the general-role flag are
 * written to both the session and UserPrefs, the device is bound when a push client id exists, and
 * a "login" event is posted. The login screen closes after any success reply.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.CommonUtils;
import app.util.DialogUtil;
import user.prefs.UserPrefs;

class LoginCallback extends ResponseHandler {
	final LoginRunnable owner;
	private final String phone;

	LoginCallback(LoginRunnable owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void onSuccessData(String responseJson) {
		try {
			JSONObject response = new JSONObject(responseJson);
			JSONObject data = response.optJSONObject("D");
			String userNbr = data.optString("userNbr");
			//是否有普通账号权限
			int generalRole = data.optInt("isGeneralRole");
			if (CommonUtils.isEmptyString(userNbr)) { // 未注册用户需要补充个人信息
				Intent intent = new Intent(owner.activity.context,
						EditUserInfoActivity.class);
				intent.putExtra("phoneNo", phone);
				owner.activity.startActivity(intent);
			} else { // 注册成功或已经注册成功
				UserSession.getInstance().getUserData().nbr = userNbr;
				UserPrefs.setUserNbr(userNbr);
				// Only 1 grants the role; a missing key reads as 0 and clears it, as does any
				// other value.
				if(generalRole == 1){
					UserSession.getInstance().setGeneralRole(true);
					UserPrefs.setGeneralRole(true);
				}else{
					UserSession.getInstance().setGeneralRole(false);
					UserPrefs.setGeneralRole(false);
				}

				// 记录第三方账号与本地用户关联关系
				String clientId = UserSession.getInstance()
						.getPushClientId();
				if (!CommonUtils.isEmptyString(clientId)
						&& !CommonUtils.isEmptyString(userNbr)) {
					owner.activity.bindDevice(userNbr, clientId);
				} else {
					DialogUtil.dismissLoading();
				}
				EventBus.getDefault().post("", "login");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This runs even after a JSONException, and on the new-user path right after the edit
		// screen is started.
		owner.activity.finish();
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
