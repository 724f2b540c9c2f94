/*
 * Handles the server's answer to the payment notice. On success it opens PayResultActivity with
 * the paid order numbers and amount, posts payOnLineSuccess and closes the confirm screen; on
 * failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.entity.PayResult;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 通知支付结果回调
 */
class ConfirmPayCallback extends ResponseHandler{

    final ConfirmPayTask task;

    ConfirmPayCallback(ConfirmPayTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        try {
            // The result is read from D.payResultVO, and its orderNbrs go both to the result
            // screen and to the event.
            JSONObject o = new JSONObject(data).optJSONObject("D");
            JSONObject object = o.optJSONObject("payResultVO");
            PayResult result = new PayResult();
            result.parseJson(object);
            // The activity's price is shown with two decimals after a yuan sign, so 12.5 becomes
            // ¥12.50.
            String priceText = "¥" + String.format("%.2f", task.activity.price);
            Intent intent = new Intent(task.activity.context, PayResultActivity.class);
            intent.putExtra("orderNbr", result.orderNbrs);
            intent.putExtra("isOnLine", true);
            intent.putExtra("amount", priceText);
            task.activity.startActivity(intent);
            // The event is posted before finish, so listeners hear of the payment while the
            // confirm screen closes behind the result screen.
            EventBus.getDefault().post(result.orderNbrs, "payOnLineSuccess");
            task.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
