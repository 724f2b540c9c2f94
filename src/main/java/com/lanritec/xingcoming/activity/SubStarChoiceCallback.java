/*
 * Handles the store-info reply after a store is picked in the apply flow. It closes the loading
 * dialog and parses the reply into the activity's storeInfo. It then posts that storeInfo with the
 * chosen name on the default EventBus and finishes the activity. A failure closes the dialog and
 * shows a toast, and the activity stays open.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.event.CommodityParams;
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
        // The CommodityParams carries the parsed storeInfo in storeInfo and the chosen name in starName.
        // Subscribers listen on the "choiceStar" tag.
        CommodityParams params = new CommodityParams();
        params.storeInfo = owner.owner.storeInfo;
        params.starName = storeName;
        EventBus.getDefault().post(params, "choiceStar");
        owner.owner.finish();
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
