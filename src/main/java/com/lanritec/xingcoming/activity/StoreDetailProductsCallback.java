package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;

class StoreDetailProductsCallback extends ResponseHandler{
    final StoreDetailProductsTask owner;

    StoreDetailProductsCallback(StoreDetailProductsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        // roleInfo is filled before loadDynamic runs; a failure shows the error view and stops
        // here.
        owner.owner.roleInfo.parse(response);
        owner.owner.loadDynamic();
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
