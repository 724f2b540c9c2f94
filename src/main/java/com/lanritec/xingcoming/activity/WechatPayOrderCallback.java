/*
 * Handles the WeChat prepay response. On success it ends loading and starts WeChat payment with
 * the returned prepayId; on failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.PrepayRequest;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;
import app.util.WechatPayUtils;

/**
 * 微信支付回调
 */
class WechatPayOrderCallback extends ResponseHandler{

    final WechatPayStartTask task;
    private final PrepayRequest payRequest;

    WechatPayOrderCallback(WechatPayStartTask task, PrepayRequest payRequest) {
        this.task = task;
        this.payRequest = payRequest;
    }

    @Override
    public void onSuccessData(String data) {
        DialogUtil.dismissLoading();
        try {
            JSONObject o = new JSONObject(data).optJSONObject("D");
            // prepayId comes from D, and a malformed body is only logged.
            String prepayid = o.optString("prepayId");
            // The same body and totalFee that were sent in the prepay request go to the payment,
            // so both carry one amount.
            WechatPayUtils.getInstance(task.activity.context).pay(payRequest.body, payRequest.totalFee, prepayid);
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
