/*
 * Handles the reply to order generation with a chosen pay type. It reads payUuid and orderNbr from
 * the "D" object. Offline payment ends at PayResultActivity and posts "payOffLineSuccess", while
 * other pay types pass both values to readyToPayOrders. A failure closes the loading dialog and
 * shows the message.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class OrderPayCallback extends ResponseHandler {
	final OrderPayRunnable owner;

	OrderPayCallback(OrderPayRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		try {
			JSONObject response = new JSONObject(responseJson);
			JSONObject data = response.optJSONObject("D");
			String payUuid = data.optString("payUuid");
			String orderNbr = data.optString("orderNbr");
			// OFFLINE payments end here with the result screen; other types go on to readyToPayOrders
			// with payUuid and orderNbr.
			if( owner.activity.selectPayType.equals("OFFLINE")){
				DialogUtil.dismissLoading();
				Intent intent = new Intent(owner.activity.context,PayResultActivity.class);
				intent.putExtra("orderNbr",orderNbr);
				intent.putExtra("isOnLine",false);
				owner.activity.startActivity(intent);
				// This event carries an empty string, whereas the order-submit path posts the
				// order number.
				EventBus.getDefault().post("", "payOffLineSuccess");
				owner.activity.finish();
			}else{
				owner.activity.readyToPayOrders(payUuid,orderNbr);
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
