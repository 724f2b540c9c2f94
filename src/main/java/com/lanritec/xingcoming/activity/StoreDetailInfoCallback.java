package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;

class StoreDetailInfoCallback extends ResponseHandler{
    final StoreDetailInfoTask owner;

    StoreDetailInfoCallback(StoreDetailInfoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        // The title comes from the parsed data, so parsing must come first; loadOwnerInfo runs only
        // on success.
        owner.owner.storeInfo.parse(response);
        owner.owner.setTitleText(owner.owner.storeInfo.store.storeName);
        owner.owner.loadOwnerInfo();
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
