/*
 * Requests commodity details and a lookup of one named commodity parameter. Both methods put
 * transaction code, request time, session token and their arguments in a map, send it encoded as D
 * with an MD5 signature H through the shared client, and then log it without the token.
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

public class CommodityApi extends BaseApi {
	private static CommodityApi instance;
	private static Object lock = new Object();

	public static CommodityApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CommodityApi();
				}
			}
		}

		return instance;
	}

	private CommodityApi() {
	}

	/**
	 * Needs only the commodity number; the detail arrives at callback.onSuccessData as the decoded
	 * reply text.
	 */
	public void queryCommodityDetail(String commodityNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "queryCommodityDetail");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("commodityNbr", commodityNbr);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.QUERY_COMMODITY_DETAIL, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * The transaction code sent is commodityParamNameSelect, which differs from this method's
	 * name.
	 */
	public void queryCommodityParamName(String commodityNbr, String commodityParamName, ResponseHandler callback,
			Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "commodityParamNameSelect");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("commodityNbr", commodityNbr);
		map.put("commodityParamName", commodityParamName);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		// params already holds the encoded copy, so removing the token from the map afterwards
		// cannot alter the sent request.
		client.post(ApiUrls.COMMODITY_PARAM_NAME_SELECT, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

}
