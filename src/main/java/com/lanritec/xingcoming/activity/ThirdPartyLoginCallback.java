/*
 * Handles the third-party login reply. A non-empty userNbr is stored in the session and UserPrefs
 * with the general role set, the device is bound when a push client id exists, and the login
 * screen then closes.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.CommonUtils;
import app.util.DialogUtil;
import user.prefs.UserPrefs;

class ThirdPartyLoginCallback extends ResponseHandler {
	final ThirdPartyLoginRunnable owner;

	ThirdPartyLoginCallback(ThirdPartyLoginRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccessData(String responseJson) {
		try {
			JSONObject response = new JSONObject(responseJson);
			JSONObject data = response.optJSONObject("D");
			String userNbr = data.optString("userNbr");
			// Unlike phone login, this path always sets the general role to true and reads no role
			// flag from the reply.
			if (!CommonUtils.isEmptyString(userNbr)) {
				UserSession.getInstance().getUserData().nbr = userNbr;
				UserSession.getInstance().setGeneralRole(true);
				UserPrefs.setUserNbr(userNbr);
				UserPrefs.setGeneralRole(true);
			}

			// 记录第三方账号与本地用户关联关系
			String clientId = UserSession.getInstance()
					.getPushClientId();
			// Binding needs both the stored push client id and the userNbr; otherwise only the
			// dialog is closed.
			if (!CommonUtils.isEmptyString(clientId)
					&& !CommonUtils.isEmptyString(userNbr)) {
				owner.activity.bindDevice(userNbr, clientId);
			} else {
				DialogUtil.dismissLoading();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs on every success reply, including one with an empty userNbr or one that throws a
		// JSONException.
		owner.activity.finish();
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
