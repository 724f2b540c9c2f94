/*
 * Requests store data: a ranking, one store's home data, the stores a user has collected, the
 * available roles, and stores filtered by role and name. All five methods set the retry action
 * first, then build a map of transCode, requestTime, session token and method-specific fields.
 * That map is serialised once into the string that is both encoded as D and signed as H. Each
 * method then posts to its URL and debug-logs that string.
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
 * 门店相关接口
 * 
 */
public class StoreApi extends BaseApi {

	private static StoreApi instance;
	private static Object lock = new Object();

	private StoreApi() {

	}

	/** 单例模式 */
	public static StoreApi getInstance() {
		// The outer null test skips the lock once the instance exists. The inner test, under the
		// lock, stops two threads that both passed the first test from each creating an instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new StoreApi();
				}
			}
		}
		return instance;
	}


	public void queryStarRank(String orderTime,String type,final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryStarRank");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// orderTime and type are passed through as strings, with no date parsing and no check of
		// type done here.
		data.put("orderTime", orderTime);
		data.put("type", type);
		
		String dstr = new JSONObject(data).toString();

		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_STAR_RANK_URL, rp, handler);

		LogUtils.logDebug("http", dstr);
	}

	public void storeIndexForStar(String storeNbr,final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "storeIndexForStar");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("storeNbr", storeNbr);
		
		String dstr = new JSONObject(data).toString();

		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.STORE_INDEX_FOR_STAR_URL, rp, handler);

		LogUtils.logDebug("http", dstr);
	}
	
	
	public void queryCollectedStores(String userNbr,final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryCollectedStores");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// userNbr is the only caller field. The token still comes from UserSession, so the two can
		// name different users.
		data.put("userNbr", userNbr);
		
		String dstr = new JSONObject(data).toString();

		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_COLLECTED_STORES_URL, rp, handler);

		LogUtils.logDebug("http", dstr);
	}
	
	public void queryRoleForStar(final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		// No caller-supplied fields are added, so the payload holds just transCode, requestTime
		// and the session token.
		data.put("transCode", "queryRoleForStar");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		
		String dstr = new JSONObject(data).toString();

		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_ROLE_FOR_STAR_URL, rp, handler);

		LogUtils.logDebug("http", dstr);
	}
	
	
	public void queryStoreListByRoleAndStoreName(String roleNbr,String storeName,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryStoreListByRoleAndStoreName");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// Both filters are forwarded as given. The method itself does not drop a null or empty
		// roleNbr or storeName before serialising.
		data.put("roleNbr", roleNbr);
		data.put("storeName", storeName);
		
		String dstr = new JSONObject(data).toString();

		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_STORE_LIST_BY_ROLE_AND_STORE_NAME_URL, rp, handler);

		LogUtils.logDebug("http", dstr);
	}
	
}
