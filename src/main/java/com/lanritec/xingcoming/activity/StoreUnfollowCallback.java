/*
 * Handles a successful unfollow. It closes the loading dialog, clears attended and switches the
 * button text and icon back to the follow look. It then lowers fansNum by one and redraws the
 * header. A failure only closes the dialog and shows a toast.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class StoreUnfollowCallback extends ResponseHandler{
    final StoreUnfollowTask owner;

    StoreUnfollowCallback(StoreUnfollowTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        owner.owner.attended = false;
        owner.owner.attentionText.setText(R.string.join_attention);
        owner.owner.attentionIcon.setBackgroundResource(R.drawable.icon_attention);
        owner.owner.fansNum--;
        owner.owner.updateHeader();
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
