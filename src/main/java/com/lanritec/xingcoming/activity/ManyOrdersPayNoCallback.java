/*
 * Handles the pay-number response for several orders and starts the selected payment. It stores
 * payNo on the confirm screen. It then either opens Alipay with a finish task that reports the
 * result, or requests WeChat payment for orderNbr. On failure it shows the server message.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.AliPayUtils;
import app.util.CommonUtils;
import app.util.DialogUtil;

/**
 * 获取支付单号回调，按所选支付方式发起支付
 */
class ManyOrdersPayNoCallback extends ResponseHandler{

    final ManyOrdersPayNoTask task;
    private final String orderNbr;

    ManyOrdersPayNoCallback(ManyOrdersPayNoTask task, String orderNbr) {
        this.task = task;
        this.orderNbr = orderNbr;
    }

    @Override
    public void onSuccessData(String data) {
        try {
            JSONObject o = new JSONObject(data).optJSONObject("D");
            // The returned pay number is kept in payNo, which later reportPayResult calls send.
            task.activity.payNo = o.optString("payNo");
            // Pay types other than ALIPAY and WECHAT take neither branch.
            if (task.activity.selectPayType.equals("ALIPAY")) {
                // On the Alipay branch loading is dismissed before the payment screen opens.
                DialogUtil.dismissLoading();
                // The item name is recordVO nbr and serial joined by a dash, for example "N-3",
                // and it is passed twice to pay along with the price as text.
                String name = task.activity.recordVO.nbr + "-" + task.activity.recordVO.serial;
                AliPayUtils.getInstance().pay(task.activity, new ManyOrdersAliPayFinishTask(this), name, name, task.activity.price + "");
            } else if (task.activity.selectPayType.equals("WECHAT")) {
                // The WeChat branch keeps loading open while requestPayment runs; if WeChat is not
                // installed, it dismisses loading and shows a toast instead.
                if (CommonUtils.isWeChatInstalled()) {
                    task.activity.requestPayment(orderNbr);
                } else {
                    DialogUtil.dismissLoading();
                    DialogUtil.showToast(task.activity.context, R.string.not_install_wechat_tip);
                }
            }
        } catch (JSONException e) {
            // A malformed body is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
