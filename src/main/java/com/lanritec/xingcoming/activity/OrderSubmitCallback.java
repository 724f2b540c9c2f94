/*
 * Handles the reply to submitting an order from OrderConfirmActivity. When only offline payment is
 * allowed, the first entry in orderNbrs opens PayResultActivity and is posted as
 * "payOffLineSuccess", and the screen then closes. Otherwise loadPayInfo is called to start
 * payment. Failures close the dialog and show the message.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class OrderSubmitCallback extends ResponseHandler {
	final OrderSubmitRunnable owner;

	OrderSubmitCallback(OrderSubmitRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		if (owner.activity.optionalPayType.equals("ONLY_OFFLINE")) {
			DialogUtil.dismissLoading();
			try {
				JSONObject response = new JSONObject(responseJson);
				JSONObject data = response.optJSONObject("D");
				JSONArray ordernbrs = data.optJSONArray("orderNbrs");
				// Without an orderNbrs array nothing more happens: the dialog is already closed
				// and the screen stays open.
				if(ordernbrs!=null){
					String orderNbr = ordernbrs.optString(0);
					Intent intent = new Intent(owner.activity.context,PayResultActivity.class);
					intent.putExtra("orderNbr",orderNbr);
					intent.putExtra("isOnLine",false);
					owner.activity.startActivity(intent);
					EventBus.getDefault().post(orderNbr, "payOffLineSuccess");
					owner.activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			owner.activity.loadPayInfo();
		}
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
