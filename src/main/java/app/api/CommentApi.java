/*
 * Issues comment requests: posting an official comment, paging a comment list, deleting a comment,
 * and cancelling a praise. Each method attaches the caller's retry action, builds one request map
 * from transaction code, current time, session token and its own fields, serializes it once into
 * both the encoded D field and the MD5 signature H, posts it through the shared client, and logs
 * the map after dropping the token.
 */
package app.api;

import app.config.UserSession;
import app.model.CommentRequest;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi extends BaseApi {
	private static CommentApi instance;
	private static Object lock = new Object();

	public static CommentApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CommentApi();
				}
			}
		}

		return instance;
	}

	private CommentApi() {
	}

	/**
	 * 发送官方评论
	 */
	public void sendOfficialComment(CommentRequest commentInfo, ResponseHandler callback, Runnable retryAction) {
		// commentInfo must be non-null, since its fields are read directly into the map.
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "sendOfficialComment");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("userNbr", commentInfo.userNbr);
		map.put("targetObjNbr", commentInfo.targetObjNbr);
		map.put("commentType", commentInfo.commentType);
		// Reply target fields are copied as they are; no check is made here on whether commentType
		// calls for them.
		map.put("targetCommentNbr", commentInfo.targetCommentNbr);
		map.put("targetUserNbr", commentInfo.targetUserNbr);
		map.put("content", commentInfo.content);
		map.put("photos", commentInfo.photos);
		map.put("thumbPhotos", commentInfo.thumbPhotos);

		// Serialized before the token is removed, so the token is part of both the encoded payload
		// and the signed text.
		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		// The handler decodes and verifies the reply; this method returns before any result
		// exists.
		client.post(ApiUrls.SEND_OFFICIAL_COMMENT, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * pageNum and numPerPage go into the map as ints, so they serialize as JSON numbers; page 2 of
	 * 10 sends "pageNum":2 and "numPerPage":10.
	 */
	public void queryCommentList(String targetObjNbr, int pageNum, int numPerPage, ResponseHandler callback,
			Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "queryCommentList");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("targetObjNbr", targetObjNbr);
		map.put("pageNum", pageNum);
		map.put("numPerPage", numPerPage);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.QUERY_COMMENT_LIST, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * Deletes by comment number alone; the session token is the only user identity sent.
	 */
	public void deleteComment(String commentNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "deleteComment");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("commentNbr", commentNbr);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.DELETE_COMMENT, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

	/**
	 * Withdraws currUserNbr's praise on targetObjNbr; the key is currUserNbr here rather than the
	 * userNbr used by the other calls.
	 */
	public void cancelPraise(String currUserNbr, String targetObjNbr, ResponseHandler callback, Runnable retryAction) {
		callback.setRetryAction(retryAction);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transCode", "cancelPraise");
		map.put("requestTime", DateUtils.currentTime());
		map.put("token", UserSession.getInstance().getToken());
		map.put("currUserNbr", currUserNbr);
		map.put("targetObjNbr", targetObjNbr);

		String jsonStr = new JSONObject(map).toString();
		params.put("D", encode(jsonStr));
		params.put("H", sign(jsonStr));
		client.post(ApiUrls.CANCEL_PRAISE, params, callback);
		map.remove("token");
		LogUtils.logDebug("http", new JSONObject(map).toString());
	}

}
