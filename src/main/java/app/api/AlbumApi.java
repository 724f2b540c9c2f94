/*
 * Posts an album-image query for one target object through the client and codec set up in BaseApi,
 * handing the reply to the caller's ResponseHandler. Callers reach it through the lazily created
 * single instance.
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

public class AlbumApi extends BaseApi {
	private static AlbumApi instance;
	private static Object lock = new Object();

	public static AlbumApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AlbumApi();
				}
			}
		}

		return instance;
	}

	private AlbumApi() {
	}

	public void queryAlbumImages(String targetObjNbr, String parterType, ResponseHandler callback, Runnable retryAction) {
		// Set before posting so that a token-error reply can rerun the request through this
		// action.
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "queryAlbumImages");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("belongNbr", targetObjNbr);
		map.put("parterType", parterType);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.QUERY_ALBUM_IMAGES, params, callback);
		// Removed only after serialization, so the token is sent but kept out of the debug log
		// line.
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}
}
