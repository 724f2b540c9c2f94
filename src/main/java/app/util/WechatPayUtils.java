package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import util.crypto.Md5Utils;

/**
 * 微信支付
 */
public class WechatPayUtils {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
	private static final String API_KEY = "YOUR_WECHAT_API_KEY";

	private static WechatPayUtils instance;
	private final Context context;
	private final IWXAPI api;

	private WechatPayUtils(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
	}

	// One per application context.
	public static WechatPayUtils getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new WechatPayUtils(appContext);
		}
		return instance;
	}

	/**
	 * Asks WeChat to pay the prepay order prepayId. WeChat answers through wxapi.WXPayEntryActivity,
	 * which posts the errCode under "wechatPay". body and totalFee were sent with the prepay
	 * request and are held by the prepay order; the pay request itself carries neither.
	 */
	public void pay(String body, String totalFee, String prepayId) {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.sign = sign(req);
		api.sendReq(req);
	}

	// MD5 of the fields in name order with the API key appended, upper case.
	private static String sign(PayReq req) {
		String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + API_KEY;
		return Md5Utils.md5(text).toUpperCase();
	}
}
