/*
 * Asks the server whether the app has an update, through a lazily created shared instance. A JSON
 * payload of transCode, requestTime and the session token is serialised once, sent as D through
 * the inherited encode and as H through the inherited sign, and posted to the update URL with the
 * caller's handler.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

import app.config.UserSession;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

/**
 * 更新相关
 * 
 */
public class AppUpdateApi extends BaseApi {

	private static AppUpdateApi instance;
	private static Object lock = new Object();

	private AppUpdateApi() {

	}

	/** 单例模式 */
	public static AppUpdateApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppUpdateApi();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 功能: 检查APP是否有更新 
	 * @param handler
	 * @param retryAction
	 */
	public void updateApp(final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);
		RequestParams rp = new RequestParams();
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "updateApp");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		String dstr = new JSONObject(data).toString();
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.UPDATE_APP_URL, rp, handler);
		// Removing the token changes only the map logged below. dstr was built earlier, so the
		// posted request still carries the token.
		data.remove("token");
		LogUtils.logDebug("http", new JSONObject(data).toString());
	}
}
