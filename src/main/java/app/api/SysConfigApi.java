/*
 * Fetches one system configuration value, the APPOINT_TIME key, through the generic
 * getSysConfigValueByConfKey transaction, using the same encode, sign, post and token-free logging
 * steps as the other API classes.
 */
package app.api;

import app.config.UserSession;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SysConfigApi extends BaseApi {
	private static SysConfigApi instance;
	private static Object lock = new Object();

	public static SysConfigApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SysConfigApi();
				}
			}
		}

		return instance;
	}

	private SysConfigApi() {
	}

	/**
	 * Takes no key argument: the config key is fixed, so reading another key needs a new method or
	 * a parameter here.
	 */
	public void queryAppointTime(ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "getSysConfigValueByConfKey");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("confKey", "APPOINT_TIME");

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		// The value comes back in the handler's onSuccessData as decoded reply text for the caller
		// to parse.
		client.post(ApiUrls.GET_SYS_CONFIG, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

}
