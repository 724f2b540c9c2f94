/*
 * Wraps four collection requests on a target: counting its collectors, checking whether a user has
 * collected it, adding a collection and cancelling one. Each method follows the same steps: store
 * the retry action on the handler, build a map with transaction code, current time and session
 * token plus its own fields, serialize it once, send the encoded text as D and its MD5 as H, then
 * log the map without the token. Replies arrive asynchronously at the given handler.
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

public class CollectApi extends BaseApi {
	private static CollectApi instance;
	private static Object lock = new Object();

	public static CollectApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CollectApi();
				}
			}
		}

		return instance;
	}

	private CollectApi() {
	}

	/**
	 * Only the target number is sent here, with no user number or partner type code.
	 */
	public void countCollected(String targetNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "countCollectedSth");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("targetNbr", targetNbr);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		// client.post returns at once; the handler's onSuccess or onFailure runs when the reply
		// comes.
		client.post(ApiUrls.COUNT_COLLECTED, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * Asks whether userNbr has collected targetNbr, with the partner type fixed to STORE.
	 */
	public void checkCollected(String userNbr, String targetNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "checkUserNbrIsCollectedTargetNbr");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("userNbr", userNbr);
		map.put("targetNbr", targetNbr);
		// Every method here except countCollected sends this fixed STORE code; the partner type is
		// not a parameter.
		map.put("parterTypeCode", "STORE");

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.CHECK_COLLECTED, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * Records a collection of targetNbr by userNbr; callers learn the outcome only through the
	 * handler, since the method returns before the reply.
	 */
	public void addCollect(String userNbr, String targetNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "addCollect");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("userNbr", userNbr);
		map.put("targetNbr", targetNbr);
		map.put("parterTypeCode", "STORE");

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.ADD_COLLECT, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * Takes the same user, target and STORE fields as addCollect, differing only in transaction
	 * code and URL.
	 */
	public void cancelCollected(String userNbr, String targetNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "cancelCollected");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("userNbr", userNbr);
		map.put("targetNbr", targetNbr);
		map.put("parterTypeCode", "STORE");

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.CANCEL_COLLECTED, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

}
