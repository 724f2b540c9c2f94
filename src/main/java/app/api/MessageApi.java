/*
 * Fetches a user's message list and marks a single message as read. Both calls set the handler's
 * retry action first. Each then builds a JSON map with transaction code, request time, session
 * token and one identifier, serialises it once, and posts encode and sign of that same string as D
 * and H.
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
 * 消息Api
 * 
 */
public class MessageApi extends BaseApi {

	private static MessageApi instance;
	private static Object lock = new Object();

	private MessageApi() {

	}

	/** 单例模式 */
	public static MessageApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new MessageApi();
				}
			}
		}
		return instance;
	}
	
	public void queryMessageList(String userNbr,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryMessageList");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("userNbr", userNbr);
		
		// D and H both derive from this one string. Any field must be added to data before this
		// line, or it will be neither sent nor signed.
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_MESSAGE_LIST_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}
	
	public void modifyMessageIsRead(String messageNbr,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "modifyMessageIsRead");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// Only one message is marked per request, and messageNbr is passed through as given.
		data.put("messageNbr", messageNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.MODIFY_MESSAGE_IS_READ_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}
}
