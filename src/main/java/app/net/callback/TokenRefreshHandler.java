/*
 * Handles the re-login reply: it stores the returned token in the user session and reruns the
 * original request's retry action, or forwards a failed refresh to the original handler.
 */
package app.net.callback;

import app.config.UserSession;
import app.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TokenRefreshHandler extends ResponseHandler {
	final ResponseHandler originalHandler;

	TokenRefreshHandler(ResponseHandler originalHandler) {
		this.originalHandler = originalHandler;
	}

	public void onSuccessData(String resp) {
		try {
			JSONObject json = new JSONObject(resp);
			String token = json.optJSONObject("").optString("token");
			UserSession.getInstance().setToken(token);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// With no retry action, the new token is stored but the original caller gets no callback.
		if (originalHandler.retryAction != null) {
			originalHandler.retryAction.run();
		}
	}

	public void onFailureData(String resCode, String resMsg) {
		LogUtils.logDebug(originalHandler.tag, resMsg);
		originalHandler.onFailureData(resCode, resMsg);
	}
}
