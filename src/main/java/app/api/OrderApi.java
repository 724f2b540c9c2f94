/*
 * Builds and sends the order and payment requests: buying an item directly, turning a confirmed
 * cart into an order, generating and querying orders, and preparing and reporting payments. It
 * also covers store-side listing, detail and shipping, buyer receipt, closing, appeals and asking
 * for a prepay id. Every method runs the same steps in order. It sets the retry action on the
 * handler, then fills a map with transCode, requestTime, the UserSession token and its own fields.
 * Finally it serialises the map once, posts encode and sign of that string as D and H to the
 * method's URL, and logs the string.
 */
package app.api;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

import app.config.UserSession;
import app.model.PrepayRequest;
import app.net.callback.ApiUrls;
import app.net.callback.ResponseHandler;
import app.util.DateUtils;
import app.util.LogUtils;

public class OrderApi extends BaseApi {

	private static OrderApi instance;
	private static Object lock = new Object();

	private OrderApi() {

	}

	/** 单例模式 */
	public static OrderApi getInstance() {
		// The outer null test avoids taking the lock once the instance exists. The inner test,
		// under the lock, keeps two threads that both saw null from each constructing an instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new OrderApi();
				}
			}
		}
		return instance;
	}

	/**
	 * 功能：加入购物车并结算
	 *
	 * @param commodityNbr
	 * @param commodityInventoryNbr
	 * @param quantity 购买数量
	 * @param userNbr
	 * @param handler
	 * @param retryAction
	 */
    public void addToOrderAndSettle(String commodityNbr,
                                    String commodityInventoryNbr, int quantity, String userNbr,
                                    final ResponseHandler handler, Runnable retryAction) {

        // setRetryAction runs first, so the handler already holds the retry action when post is
        // given it. A null handler fails here with NullPointerException before any request is
        // built.
        handler.setRetryAction(retryAction);

        RequestParams rp = new RequestParams();

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("transCode", "addToOrderAndSettle");
        // requestTime is read once per call, while the map is built, so each call stamps its own
        // time into the signed payload.
        data.put("requestTime", DateUtils.getRequestTime());
        // The token is read from UserSession on every call rather than cached, so a token that
        // changes between calls is picked up by the next request.
        data.put("token", UserSession.getInstance().getToken());
        data.put("commodityNbr", commodityNbr);
        data.put("commodityInventoryNbr", commodityInventoryNbr);
        // quantity is an int and goes into the JSON as a number. Zero or negative counts are not
        // rejected here.
        data.put("quantity", quantity);
        data.put("userNbr", userNbr);

        // D and H both come from this single string, so every field has to be in data before it is
        // built. A field added afterwards would be neither sent nor signed.
        String dstr = new JSONObject(data).toString();

        rp.put("D", encode(dstr));
        rp.put("H", sign(dstr));

        // post receives the same handler that got the retry action, so response and retry both go
        // through it.
        client.post(ApiUrls.ADD_TO_ORDER_AND_SETTLE_URL, rp, handler);
        // Logging happens after post has been called and uses the same dstr that was encoded and
        // signed.
        LogUtils.logDebug("http", dstr);
    }

    /**
     * 购物车确认后下订单
     *
     * @param uuid
     * @param userNbr
     * @param handler
     * @param retryAction
     */
    public void cartToOrderConfirm(String uuid, String userNbr,
                                   final ResponseHandler handler, Runnable retryAction) {
        handler.setRetryAction(retryAction);
        RequestParams rp = new RequestParams();
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("transCode", "cartToOrderConfirm");
        data.put("requestTime", DateUtils.getRequestTime());
        data.put("token", UserSession.getInstance().getToken());
        // uuid is passed through unchanged. genOrder and genOrderResult take a uuid parameter and
        // send it the same way.
        data.put("uuid", uuid);
        data.put("userNbr", userNbr);
        String dstr = new JSONObject(data).toString();
        rp.put("D", encode(dstr));
        rp.put("H", sign(dstr));
        client.post(ApiUrls.CART_TO_ORDER_CONFIRM_URL, rp, handler);
        LogUtils.logDebug("http", dstr);
    }

	/**
	 * 功能:下单
	 * @param uuid
	 * @param phoneNumber
	 * @param payChannelType
	 * @param addressNbr
	 * @param handler
	 * @param retryAction
	 */
    public void genOrder(String uuid, String phoneNumber,
                         String payChannelType, String addressNbr, String requetPayType,
                         String currentNbr, String orderNote1, String orderNote2,
                         final ResponseHandler handler, Runnable retryAction) {
        handler.setRetryAction(retryAction);

        RequestParams rp = new RequestParams();

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("transCode", "genOrder");
        data.put("requestTime", DateUtils.getRequestTime());
        data.put("token", UserSession.getInstance().getToken());
        data.put("uuid", uuid);
        data.put("payChannelType", payChannelType);
        // In this method, parameter names and JSON keys differ. addressNbr is sent as
        // delievryAddressNbr, currentNbr as currentUserNbr and phoneNumber as phoneNo, while
        // orderNote1 and orderNote2 go out as note1 and note2. These key strings are part of the
        // signed payload, so keep them as written when editing.
        data.put("delievryAddressNbr", addressNbr);
        data.put("requetPayType", requetPayType);
        data.put("currentUserNbr", currentNbr);
        data.put("phoneNo", phoneNumber);
        data.put("note1", orderNote1);
        data.put("note2", orderNote2);

        // Key order in dstr follows HashMap iteration, not the order of the put calls above. D and
        // H stay consistent because both are computed from this same string.
        String dstr = new JSONObject(data).toString();

        rp.put("D", encode(dstr));
        rp.put("H", sign(dstr));

        client.post(ApiUrls.GEN_ORDER_URL, rp, handler);
        LogUtils.logDebug("http", dstr);
    }


	/**
	 * @param uuid
	 * @param payType
	 * @param currentNbr
	 * @param handler
	 * @param retryAction
	 */
	public void genOrderResult(String uuid, String payType, String currentNbr,
                               final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "genOrderResult");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("uuid", uuid);
        // payType is sent under payChannelType, the key genOrder uses for its payment channel, and
        // currentNbr goes under currentUserNbr. No address or phone is sent, only uuid, channel
        // and user.
        data.put("payChannelType", payType);
        data.put("currentUserNbr", currentNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.GEN_ORDER_RESULT_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}


	/**
	 * 功能:准备支付一个订单(商品订单)
	 * @param orderNbr
	 * @param payType
	 * @param handler
	 * @param retryAction
	 */
	public void readyToPayOfOneOrder(String orderNbr, String payType, String currentNbr,
                                     final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "readyToPayOfOneOrder");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// orderNbr names the order to pay. payType and currentNbr are renamed to payChannelType
		// and currentUserNbr, as in genOrderResult.
		data.put("orderNbr", orderNbr);
        data.put("payChannelType", payType);
        data.put("currentUserNbr", currentNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.READY_TO_PAY_OF_ONE_ORDER_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}

	
	/**
	 * 功能:准备支付多个订单
	 * @param payUuid
	 * @param currentNbr
	 * @param handler
	 * @param retryAction
	 */
	public void readyToPayOfManyOrders(String payUuid, String currentNbr,
                                       final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		// Unlike the single-order variant, no payChannelType goes out here. The batch is named
		// only by payUuid and the current user.
		data.put("transCode", "readyToPayOfManyOrders");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("payUuid", payUuid);
        data.put("currentUserNbr", currentNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.READY_TO_PAY_OF_MANY_ORDERS_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}

	/**
	 * 功能:支付结果通知
	 * @param payNo
	 * @param handler
	 * @param retryAction
	 */
	public void payResultNote(String payNo, String isSuccess, String payMsg, String payDate,
                              final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "payResultNote");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("payNo", payNo);
		
		// isSuccess, payMsg and payDate are all strings forwarded verbatim. The method neither
		// parses the date nor checks the flag, so their format is entirely the caller's.
		data.put("isSuccess", isSuccess);
		data.put("payMsg", payMsg);
		data.put("payDate", payDate);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.PAY_RESULT_NOTE_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	

	/**
	 * 功能:我的明星订单
	 * @param userNbr
	 * @param kind
	 * @param pageNum
	 * @param numPerPage
	 * @param handler
	 * @param retryAction
	 */
	public void queryMyStarOrders(String userNbr,String kind,int pageNum,int numPerPage,
                                  final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		// The transCode is myStarOrders, shorter than the method name. kind, pageNum and
		// numPerPage pass through without range checks.
		data.put("transCode", "myStarOrders");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("userNbr", userNbr);
		data.put("kind", kind);
		data.put("pageNum", pageNum);
		data.put("numPerPage", numPerPage);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.MY_STAR_ORDERS_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}


	/**
	 * 功能:门店管理的订单列表 
	 * @param salerNbr
	 * @param kind 
	 * @param handler
	 * @param retryAction
	 */
	public void manageStarOrderIndex(String salerNbr,String kind, int pageNum,int numPerPage,
                                     final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "manageStarOrderIndex");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// Store-side listing keys the request by salerNbr rather than a user number. Paging is
		// sent as in queryMyStarOrders.
		data.put("salerNbr", salerNbr);
		data.put("kind", kind);
		
		data.put("pageNum", pageNum);
		data.put("numPerPage", numPerPage);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.MANAGE_STAR_ORDER_INDEX_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	/**
	 * 功能:订单详情(门店)
	 * @param orderNbr
	 * @param handler
	 * @param retryAction
	 */
	public void queryOrderDetailsOfSalerForStar(String orderNbr,
                                                final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryOrderDetailsOfSalerForStar");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// Only orderNbr is sent. Unlike the buyer detail call, no current-user number goes with
		// it.
		data.put("orderNbr", orderNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.QUERY_ORDER_DETAILS_OF_SALER_FOR_STAR_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	
	/**
	 * 功能:订单发货(门店)
	 * @param orderNbr
	 * @param storeNbr
	 * @param attachment
	 * @param handler
	 * @param retryAction
	 */
	public void storerPreSendGoods(String orderNbr, String storeNbr,String attachment,
                                   final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "storerPreSendGoods");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("orderNbr", orderNbr);
		data.put("storeNbr", storeNbr);
		
		// attachment travels as a plain string inside the JSON payload, not as a multipart file
		// part.
		data.put("attachment", attachment);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.STORER_PRE_SEND_GOODS_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	/**
	 * 功能:订单详情(用户)
	 * @param orderNbr
	 * @param handler
	 * @param retryAction
	 */
	public void queryOrderDetailOfBuyer(String orderNbr,String userNbr,
                                        final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "queryOrderDetailOfBuyer");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("orderNbr", orderNbr);
        // The buyer's number goes out as currentUserNbr, as in closeOrders, whereas
        // confirmReceiveOfStar and appealOrder send it as userNbr.
        data.put("currentUserNbr", userNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.QUERY_ORDER_DETAIL_OF_BUYER_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	

	/**
	 * 功能:确认收货
	 * @param orderNbr
	 * @param userNbr
	 * @param handler
	 * @param retryAction
	 */
	public void confirmReceiveOfStar(String orderNbr,String userNbr,
                                     final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		// The transCode literal is spelled differently from the method name and the URL constant.
		// Requests carry the literal exactly as written.
		data.put("transCode", "confrimReceiveOfStar");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("orderNbr", orderNbr);
		data.put("userNbr", userNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.CONFIRM_RECEIVE_OF_STAR_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	/**
	 * 功能: 关闭订单
	 * @param orderNbr
	 * @param userNbr
	 * @param handler
	 * @param retryAction
	 */
	public void closeOrders(String orderNbr,String userNbr,
                            final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "closeOrders");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		// A single orderNbr string is sent as given, even though the transCode is plural.
		data.put("orderNbr", orderNbr);
        data.put("currentUserNbr", userNbr);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.CLOSE_ORDERS_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}
	
	
	/**
	 * 功能:申请售后
	 * 
	 * userName	STRING	姓名	
	 * userPhone	STRING	手机号	
	 * appealDesc	STRING	申诉描述	
	 * 
	 * @param orderNbr
	 * @param userNbr
	 * @param handler
	 * @param retryAction
	 */
	public void appealOrder(String orderNbr,String userNbr,String userName, String userPhone, String appealDesc,
                            final ResponseHandler handler, Runnable retryAction) {
		handler.setRetryAction(retryAction);

		RequestParams rp = new RequestParams();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("transCode", "appealOrder");
		data.put("requestTime", DateUtils.getRequestTime());
		data.put("token", UserSession.getInstance().getToken());
		data.put("orderNbr", orderNbr);
		data.put("userNbr", userNbr);
		
		// The contact fields and the description are added as plain strings. None is trimmed or
		// checked for emptiness before encoding and signing.
		data.put("userName", userName);
		data.put("userPhone", userPhone);
		data.put("appealDesc", appealDesc);
		
		String dstr = new JSONObject(data).toString();
		
		rp.put("D", encode(dstr));
		rp.put("H", sign(dstr));
		
		client.post(ApiUrls.APPEAL_ORDER_URL, rp, handler);
		LogUtils.logDebug("http", dstr);
	}

    /**
     * 创建预支付
     *
     * @param prepayRequest
     * @param handler
     * @param retryAction
     */
    public void prepayIdRequest(PrepayRequest prepayRequest,
                                final ResponseHandler handler, Runnable retryAction) {

        // A null prepayRequest throws NullPointerException when its first field is read. By then
        // the retry action has been set, but nothing has been posted.
        handler.setRetryAction(retryAction);

        RequestParams rp = new RequestParams();

        HashMap<String, Object> data = new HashMap<String, Object>();
        // This is the only method here that takes its fields from a request object rather than
        // from separate arguments.
        data.put("transCode", "prepayIdRequest");
        data.put("requestTime", DateUtils.getRequestTime());
        data.put("token", UserSession.getInstance().getToken());
        // Seven fields are copied one-to-one from PrepayRequest under the same names, and
        // JSONObject serialises whatever values they hold.
        data.put("body", prepayRequest.body);
        data.put("totalFee", prepayRequest.totalFee);
        data.put("outTradeNo", prepayRequest.outTradeNo);
        data.put("tradeType", prepayRequest.tradeType);
        data.put("attach", prepayRequest.attach);
        data.put("deviceInfo", prepayRequest.deviceInfo);
        data.put("spbillCreateIp", prepayRequest.spbillCreateIp);

        String dstr = new JSONObject(data).toString();

        rp.put("D", encode(dstr));
        rp.put("H", sign(dstr));

        client.post(ApiUrls.PREPAY_ID_REQUEST_URL, rp, handler);
        LogUtils.logDebug("http", dstr);

    }
}
