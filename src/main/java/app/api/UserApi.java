/*
 * Builds, encodes, signs and posts the user-account requests: registration, profile lookup,
 * phone-code send and check, gender, nickname and head-picture changes, feedback, third-party
 * login and device registration. Every public request method follows one sequence. It attaches the
 * retry action to the handler and fills a string map with transCode, requestTime, the session
 * token and its own fields. It then turns the map into JSON text, puts encode of that text under D
 * and sign of the same text under H, and posts it with the inherited client to a fixed ApiUrls
 * address. Last, it logs a copy with the token and password masked. Callers reach these methods
 * through the one shared instance returned by getInstance.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.config.UserSession;
import app.model.ThirdPartyUser;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

/**
 * Keeps no per-request state of its own; each call builds fresh maps, so one instance serves every
 * caller.
 */
public class UserApi extends BaseApi {
	
    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static UserApi instance = null;
	/**
	 * Monitor held only while the instance is first being created.
	 */
	private static Object lock = new Object();

	/**
	 * The outer null test skips locking once the instance exists. The inner test runs under the
	 * lock, so a thread that waited on the lock does not build a second instance after another
	 * thread already did.
	 */
	public static UserApi getInstance() {
		if (instance == null) {
	        synchronized (lock) {
			    if (instance == null) {
			        instance = new UserApi();
			    }
	        }
		}
		return instance;
	}

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private UserApi() {
	}

    // Masks the session token and password before the request is logged.
    private static String toLogText(Map<String, String> params) {
        // Works on a copy so the params map keeps its real values.
        Map<String, String> logged = new HashMap<String, String>(params);
        // Masks only keys that are present: a map without a password gets none in the log, while
        // register's empty password still shows as ***.
        if (logged.containsKey("token")) {
            logged.put("token", "***");
        }
        if (logged.containsKey("password")) {
            logged.put("password", "***");
        }
        // Key order in the logged text follows HashMap iteration, not the order of the put calls.
        return new JSONObject(logged).toString();
    }
	
	/**
	 * Sends the userPhoneNoRegister transaction carrying the phone number and profile fields
	 * exactly as passed in.
	 */
	public void register(String phoneNo, String nickName, String gender, String descriptions, String headPic,
	        ResponseHandler responseHandler, Runnable retryAction) {
		
        // Set before the post so the handler already holds the retry action by the time any
        // response or failure reaches it.
        responseHandler.setRetryAction(retryAction);
        
	    RequestParams urlParams = new RequestParams();
	    
		Map<String, String> params = new HashMap<String, String>();
		params.put("transCode", "userPhoneNoRegister");
		params.put("requestTime", DateUtils.getCurrentTime());
	    params.put("token", UserSession.getInstance().getToken());
		params.put("phoneNo", phoneNo);
		// This method always sends the password as an empty string; the log still shows ***
		// because the key is present.
		params.put("password", "");
		params.put("gender", gender);
		params.put("nickName", nickName);
		params.put("descriptions", descriptions);
		params.put("headPic", headPic);
		
		// pText is built once and feeds both encode and sign, so D and H describe the same text.
		// Any key added to params after this point would reach neither.
		String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

	    client.post(ApiUrls.userPhoneNoRegisterUrl, urlParams, responseHandler);

	    // Logged after posting, from a masked copy; params itself still carries the real token.
	    LogUtils.logDebug("http", toLogText(params));
	}
	
    /**
     * Queries the base profile of the user with the given number under the current session token.
     */
    public void getUserBaseMessage(String userNbr,
	        ResponseHandler responseHandler, Runnable retryAction) {
		
        responseHandler.setRetryAction(retryAction);
        
	    RequestParams urlParams = new RequestParams();
	    
		Map<String, String> params = new HashMap<String, String>();
		params.put("transCode", "queryUserBaseMessage");
		params.put("requestTime", DateUtils.getCurrentTime());
	    params.put("token", UserSession.getInstance().getToken());
	    params.put("userNbr", userNbr);
		
		String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

	    client.post(ApiUrls.queryUserBaseMessageUrl, urlParams, responseHandler);

	    LogUtils.logDebug("http", toLogText(params));
	}

    /**
     * Asks for a code to be sent to phoneNo, tagged with the requesting user's number.
     */
    public void sendPhoneCode(String userNbr, String phoneNo,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "sendPhoneCode");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        params.put("phoneNo", phoneNo);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.sendPhoneCodeUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Submits phoneNo with the entered code; unlike sendPhoneCode it carries no user number.
     */
    public void checkPhoneCode(String phoneNo, String code,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "checkPhoneCode");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("phoneNo", phoneNo);
        params.put("code", code);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.checkPhoneCodeUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Changes the gender of the user identified by userNbr.
     */
    public void modifyGender(String userNbr, String gender,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "modifyUserGenderByNbr");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        params.put("gender", gender);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.modifyGenderUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Changes the nickname of the user identified by userNbr.
     */
    public void modifyNickName(String userNbr, String nickName,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "modifyUserNickNameByNbr");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        params.put("nickName", nickName);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.modifyNickNameUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Changes the head picture of the user identified by userNbr to the string passed in.
     */
    public void modifyHeadPic(String userNbr, String headPic,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "modifyHeadPicByNbr");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        params.put("headPic", headPic);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.modifyHeadPicUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Sends the feedback text info for the user identified by userNbr.
     */
    public void addFeedback(String userNbr, String info,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "addFeedbackMessage");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        params.put("info", info);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.addFeedbackUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Reads every value straight from the fields of user, so user must be non-null. Its password
     * is sent as stored and masked only in the log.
     */
    public void thirdPartyLogin(ThirdPartyUser user,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "thridPartyLogin");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("wxOpenId", user.wxOpenId);
        params.put("nickName", user.nickName);
        params.put("gender", user.gender);
        params.put("descriptions", user.descriptions);
        params.put("headPic", user.headPic);
        params.put("phoneNo", user.phoneNo);
        params.put("password", user.password);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.thirdPartyLoginUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }

    /**
     * Registers equipmentNum as the device of the user identified by userNbr.
     */
    public void modifyEquipment(String userNbr, String equipmentNum,
            ResponseHandler responseHandler, Runnable retryAction) {
        
        responseHandler.setRetryAction(retryAction);
        
        RequestParams urlParams = new RequestParams();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("transCode", "modifyEquipment");
        params.put("requestTime", DateUtils.getCurrentTime());
        params.put("token", UserSession.getInstance().getToken());
        params.put("userNbr", userNbr);
        // terminalType is fixed to ANDROID here, so only userNbr and equipmentNum vary between
        // calls.
        params.put("terminalType", "ANDROID");
        params.put("equipmentNum", equipmentNum);
        
        String pText = new JSONObject(params).toString();
        urlParams.put("D", encode(pText));
        urlParams.put("H", sign(pText));

        client.post(ApiUrls.modifyEquipmentUrl, urlParams, responseHandler);

        LogUtils.logDebug("http", toLogText(params));
    }
}
