package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.event.Account;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;

class SubStarChoiceCallback extends ResponseHandler {
    final SubStarChoiceTask owner;
    private final String storeName;

    SubStarChoiceCallback(SubStarChoiceTask owner, String storeName) {
        this.owner = owner;
        this.storeName = storeName;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        owner.owner.storeInfo.parse(response);
        // The Account carries the parsed storeInfo in profile and the chosen name in token.
        // Subscribers listen on the "choiceStar" tag.
        Account account = new Account();
        account.profile = owner.owner.storeInfo;
        account.token = storeName;
        EventBus.getDefault().post(account, "choiceStar");
        // The event is posted before the activity finishes.
        owner.owner.finish();
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
