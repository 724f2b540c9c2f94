/*
 * Looks up categories by name: it builds a request map of transaction code, time, session token
 * and the name, posts it as an encoded D field with an MD5 signature H, and logs the request
 * without its token. One lazily created instance serves all callers.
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

public class CategoryApi extends BaseApi {
	private static CategoryApi instance;
	private static Object lock = new Object();

	public static CategoryApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CategoryApi();
				}
			}
		}

		return instance;
	}

	private CategoryApi() {
	}

	public void queryCategoryByName(String name, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "queryCategroyByName");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("categoryName", name);

		// The same string feeds both D and H, so the signature matches exactly what was encoded
		// even though HashMap key order is unspecified.
		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.QUERY_CATEGORY_BY_NAME, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}
}
