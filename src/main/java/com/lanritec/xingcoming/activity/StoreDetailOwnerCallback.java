package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;

class StoreDetailOwnerCallback extends ResponseHandler{
    final StoreDetailOwnerTask owner;

    StoreDetailOwnerCallback(StoreDetailOwnerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        // ownerInfo is filled before loadFansCount runs; a failure shows the error view and stops
        // here.
        owner.owner.ownerInfo.parse(response);
        owner.owner.loadFansCount();
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
