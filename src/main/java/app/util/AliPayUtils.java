package app.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 */
public class AliPayUtils {
	private static final String STATUS_PAID = "9000";
	private static AliPayUtils instance;

	public static AliPayUtils getInstance() {
		if (instance == null) {
			instance = new AliPayUtils();
		}
		return instance;
	}

	/**
	 * Pays price (yuan, e.g. "12.5") through Alipay. PayTask blocks, so it runs on its own thread;
	 * back on the main thread onPaid runs only for resultStatus 9000, any other status shows a
	 * not-paid toast.
	 */
	public void pay(final Activity activity, final Runnable onPaid, String subject, String body, String price) {
		// The merchant fields and signature (partner, seller, out_trade_no, sign) belong to a
		// merchant account, which this build has none of.
		final String orderInfo = "subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				final String status = resultStatus(result);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (STATUS_PAID.equals(status)) {
							onPaid.run();
						} else {
							DialogUtil.showToast(activity, "支付未完成");
						}
					}
				});
			}
		}).start();
	}

	// "resultStatus={9000};memo={};result={...}" gives "9000"; "" when the text has no status.
	private static String resultStatus(String result) {
		String key = "resultStatus={";
		int start = result.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		return result.substring(start, result.indexOf("}", start));
	}
}
