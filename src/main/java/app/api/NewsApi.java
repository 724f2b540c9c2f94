/*
 * Wraps the news endpoints: listing official news by page, reading one item, publishing a personal
 * post, listing a user's posts and deleting news. Every method sets the handler's retry action and
 * fills a map with transaction code, request time and the UserSession token. It turns that map
 * into one JSON string, posts encode and sign of that string as D and H to its own URL, and logs
 * it. Publishing differs only in nesting the post fields as an inner JSON object.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.UserSession;
import app.entity.MomentPost;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

/**
 * 新闻Api
 * 
 */
public class NewsApi extends BaseApi {

	private static NewsApi instance;
	private static Object lock = new Object();

	private NewsApi() {

	}

	/** 单例模式 */
	public static NewsApi getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new NewsApi();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * 
	 * 功能:官方新闻列表
	 *
	 * @param pageNum 第几页
	 * @param numPerPage 每页条数
	 * @param handler
	 * @param retryAction
	 */
	public void queryOfficialNewsList(int pageNum,int numPerPage,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		// The transaction code differs from the method name and is sent exactly as written.
		data.put("transCode", "queryOfficialNewsMessageList");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("pageNum", pageNum);//第几页
		data.put("numPerPage", numPerPage);//每页条数
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_OFFICIAL_NEWS_MESSAGE_LIST_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}
	
	public void queryNewsDetail(String newsNbr, 
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryNewsDetail");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("newsNbr", newsNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_NEWS_DETAIL_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}
	
	
	/**
	 * 
	 * 功能:个人发表新闻
	 * @param sendNews
	 * @param handler
	 * @param retryAction
	 */
	public void sendPersonalNews(MomentPost sendNews,final ResponseHandler handler, Runnable retryAction) {

		// A null sendNews throws NullPointerException at the first field read. By then the retry
		// action is already set, but nothing has been posted.
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "personalSendNewsMessage");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		
		HashMap<String, Object> personalNewsVO = new HashMap<String, Object>();
		personalNewsVO.put("promulgator", sendNews.promulgator); //发表人nbr
		personalNewsVO.put("content", sendNews.content);//文字内容
		personalNewsVO.put("videoPath", sendNews.videoPath);//视频路径
		personalNewsVO.put("logo", sendNews.logo);
		personalNewsVO.put("voicePath", sendNews.voicePath);//语音路径
		personalNewsVO.put("thumbPhotos", sendNews.thumbPhotos);//缩略图片
		personalNewsVO.put("photos", sendNews.photos);//原图片
		
		// The post fields are kept in their own map and turned into a nested JSONObject. They
		// therefore travel as one personalNewsVO object beside the top-level fields, not mixed in
		// with them.
		JSONObject pnv=new JSONObject(personalNewsVO);
		
		JSONObject jsonObject=new JSONObject(data);
		// If attaching the nested object fails, the error is only printed, and the request still
		// goes out without personalNewsVO.
		try {
			jsonObject.put("personalNewsVO", pnv);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String dstr = jsonObject.toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.PERSONAL_SEND_NEWS_MESSAGE_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	/**
	 * 
	 * 功能: 查询个人分享 
	 *
	 * @param newsType
	 * @param userNbr
	 * @param currUserNbr 当前登录用户
	 * @param pageNum 第几页
	 * @param numPerPage 每页条数
	 * @param handler
	 * @param retryAction
	 */
	public void queryPersonalNewsList(String newsType,String userNbr,String currUserNbr,int pageNum,int numPerPage,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryPersonalNewsMessageList");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// newsTypeCode is fixed whatever newsType the caller passes. Both keys are sent, and
		// newsType carries the argument.
		data.put("newsTypeCode", "OFFICIAL_NEWS");//官方
		data.put("userNbr", userNbr);
		data.put("newsType", newsType);
		data.put("currUserNbr", currUserNbr);
		
		data.put("pageNum", pageNum);//第几页
		data.put("numPerPage", numPerPage);//每页条数
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.QUERY_PERSONAL_NEWS_MESSAGE_LIST_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}
	

	/**
	 * 
	 * 功能: 删除官方新闻
	 * @param nbr
	 * @param newsNbrs
	 * @param handler
	 * @param retryAction
	 */
	public void deleteNews(String nbr, String newsNbrs,
			final ResponseHandler handler, Runnable retryAction) {

		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "deleteNews");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// The caller's newsNbrs string is sent unsplit under the key nbrs, next to the single nbr.
		// The method neither joins nor validates the list.
		data.put("newsTypeCode", "OFFICIAL_NEWS");
		data.put("nbr", nbr);
		data.put("nbrs", newsNbrs);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		client.post(ApiUrls.DELETE_NEWS_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
		
	}

	
	
}
