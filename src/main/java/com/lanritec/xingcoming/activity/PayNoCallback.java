/*
 * Continues payment once the server returns a payNo for one order, and stores that payNo on the
 * activity. For Alipay it closes the dialog and starts AliPayUtils with a subject built from the
 * order number and commodity name, plus the price as text. For WeChat it requests payment with the
 * order detail's payUuid. Other pay types do nothing further.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.AliPayUtils;
import app.util.CommonUtils;
import app.util.DialogUtil;

class PayNoCallback extends ResponseHandler {
	final PayNoRunnable owner;

	PayNoCallback(PayNoRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		try {
			
			
			JSONObject response = new JSONObject(responseJson);
			JSONObject data = response.optJSONObject("D");

			owner.activity.payNo = data.optString("payNo");

			if(owner.activity.selectPayType.equals("ALIPAY")){
				DialogUtil.dismissLoading();
				// For example, order nbr "A1" and name "Tea" give "A1-Tea", which is passed twice,
				// and a price of 12.5f becomes "12.5".
				String subject = owner.activity.recordVO.orderNbr + "-"+ owner.activity.recordVO.commodityName;
				AliPayUtils.getInstance().pay(owner.activity,  new AliPayFinishTask(this), subject, subject, String.valueOf(owner.activity.price));
			}else if(owner.activity.selectPayType.equals("WECHAT")){
				// WeChat pay runs only when WeChat is installed and order details exist; otherwise
				// loading is dismissed, with a tip when WeChat is missing.
				if (CommonUtils.isWeChatInstalled()){
					if(owner.activity.ordersDetail !=null){
						owner.activity.requestPayment(owner.activity.ordersDetail.payInfo.payUuid);	
					}else{
						DialogUtil.dismissLoading();
					}
				}else{
					DialogUtil.dismissLoading();
					DialogUtil.showToast(owner.activity.context, R.string.not_install_wechat_tip);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
