/*
 * Turns raw HTTP replies into onSuccessData or onFailureData calls on a subclass. A successful
 * body is decoded, its D text checked against the H digest, and its resCode read; an empty resCode
 * means success, the two token codes start a re-login through TokenRefreshHandler, and any other
 * code or a bad signature is reported as failure. Transport failures report a localized network
 * error with an empty code.
 */
package app.net.callback;

import app.api.LoginApi;
import util.crypto.JsonCodec;
import util.crypto.Md5Utils;
import app.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.lanritec.xingcoming.MyApplication;
import com.lanritec.xingcoming.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的网络响应处理器
 * 
 */
public abstract class ResponseHandler extends TextHttpResponseHandler {
	String tag = "http";
	Runnable retryAction;

	public void setRetryAction(Runnable runnable) {
		this.retryAction = runnable;
	}

	public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
		LogUtils.logVerbose(tag, "Code:" + statusCode);
		String errorMessage = MyApplication.appContext.getString(R.string.network_requst_fail);
		// An empty code is passed with the localized message, whatever the HTTP status was.
		this.onFailureData("", errorMessage);
	}

	public void onSuccess(int statusCode, Header[] headers, String body) {
		JsonCodec codec = new JsonCodec();
		String respBuf = codec.decode(body);
		boolean valid = isSignatureValid(respBuf);
		String resCode = "";
		String resMsg = "";
		boolean ok = false;

		// A parse error leaves resCode and resMsg empty and ok false, so the reply ends in
		// onFailureData on either branch.
		try {
			JSONObject json = new JSONObject(respBuf);
			resCode = parseResCode(json);
			resMsg = parseResMsg(json);
			ok = isEmpty(resCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!valid) {
			LogUtils.logInfo(tag, "http resp is not valid");
			onFailureData(resCode, resMsg);
		} else {
			if (ok) {
				onSuccessData(respBuf);
			} else if (resCode.equals("RETURN_MSG_TOKEN_ERROR") || resCode.equals("RETURN_MSG_LOGIN_EXPIRED")) {
				refreshToken();
			} else {
				onFailureData(resCode, resMsg);
			}

			LogUtils.logInfo(tag, "resCode: " + resCode + " , resp: " + respBuf);
		}
	}

	private void refreshToken() {
		TokenRefreshHandler callback = new TokenRefreshHandler(this);
		LoginApi.getInstance().sysLogin(callback, null);
	}

	public static boolean isEmpty(String resCode) {
		return "".equals(resCode);
	}

	public static String parseResCode(JSONObject src) {
		return src.optJSONObject("").optString("resCode");
	}

	public static String parseResMsg(JSONObject src) {
		return src.optJSONObject("").optString("resMsg");
	}

	// Compares the digest of the response's raw "D" text with the signature it carries under "H"
	public static boolean isSignatureValid(String respBuf) {
		boolean result = false;

		try {
			JSONObject json = new JSONObject(respBuf);
			// For {"D":{"a":1},"H":"x"}, i is 1 and j is 12, so dataText is {"a":1}, the exact
			// text as sent rather than a re-serialized copy.
			int i = respBuf.indexOf("\"D\":");
			int j = respBuf.indexOf(",\"H\":");
			String dataText = respBuf.substring(i + 4, j);
			String hash = json.getString("H");
			String check = digest(dataText);
			if (check.equals(hash)) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	private static String digest(String dataText) {
		String source = dataText + "";
		return Md5Utils.md5(source);
	}

	public abstract void onSuccessData(String resp);

	public abstract void onFailureData(String resCode, String resMsg);
}
