/*
 * Performs the system login by posting fixed client credentials in an encoded and signed JSON
 * payload to the login URL.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

/**
 * 登录相关
 * 
 */
public class LoginApi extends BaseApi {

	private static LoginApi instance;
	private static Object lock = new Object();

	private LoginApi() {

	}

	/** 单例模式 */
	public static LoginApi getInstance() {
		// The outer null test skips the lock once the instance exists. The inner test runs under
		// the lock and stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new LoginApi();
				}
			}
		}
		return instance;
	}
	
	public void sysLogin(final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);
		RequestParams rp = new RequestParams();
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "sysLogin");
		
		data.put("clientKey", "YOUR_CLIENT_KEY");
		data.put("clientSecret", "YOUR_CLIENT_SECRET");
		
		data.put("requestTime", DateUtils.getRequestTime());
		// Unlike the other calls, the token here is a fixed value rather than one read from
		// UserSession.
		data.put("token", "");
		String dstr = new JSONObject(data).toString();
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.SYS_LOGIN_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
}
