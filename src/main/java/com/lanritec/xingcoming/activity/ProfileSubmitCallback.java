/*
 * Completes a profile submission that creates the account. On success it reads the new user number
 * and role from the reply's D object, stores them in the session and preferences, posts a login
 * event, and closes the screen.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.config.UserSession;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;
import user.prefs.UserPrefs;

class ProfileSubmitCallback extends ResponseHandler {

	final ProfileSubmitTask task;

	ProfileSubmitCallback(ProfileSubmitTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		DialogUtil.dismissLoading();
		try {
			JSONObject data = new JSONObject(response).optJSONObject("D");
			String userNbr = data.optString("userNbr");
			// Stored as LoginCallback does; a new account is an ordinary one unless the server
			// says otherwise.
			boolean generalRole = data.optInt("isGeneralRole", 1) == 1;
			UserSession.getInstance().getUserData().nbr = userNbr;
			UserPrefs.setUserNbr(userNbr);
			UserSession.getInstance().setGeneralRole(generalRole);
			UserPrefs.setGeneralRole(generalRole);
			// Posts an empty string under the "login" tag, so subscribers to that tag can refresh
			// for the new user.
			EventBus.getDefault().post("", "login");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The screen closes even when the reply cannot be parsed; in that case nothing is stored
		// or posted.
		task.activity.finish();
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(task.activity.context, message);
	}

}
