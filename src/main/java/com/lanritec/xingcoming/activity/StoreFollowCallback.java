/*
 * Handles a successful follow. It closes the loading dialog, sets attended and switches the button
 * text and icon to the followed look. It then raises fansNum by one and redraws the header. A
 * failure only closes the dialog and shows a toast.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class StoreFollowCallback extends ResponseHandler {
    final StoreFollowTask owner;

    StoreFollowCallback(StoreFollowTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        owner.owner.attended = true;
        owner.owner.attentionText.setText(R.string.cancel_attention);
        owner.owner.attentionIcon.setBackgroundResource(R.drawable.icon_attentioned);
        owner.owner.fansNum++;
        owner.owner.updateHeader();
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
