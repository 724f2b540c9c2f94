/*
 * Handles the follower-count reply in the store detail load chain. It reads count from the reply's
 * "D" object into fansNum and then continues with loadFollowStatus. A failure shows the error view
 * and ends the chain.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class StoreDetailCountCallback extends ResponseHandler{
    final StoreDetailCountTask owner;

    StoreDetailCountCallback(StoreDetailCountTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject data = object.optJSONObject("D");
            // optInt gives 0 when count is absent. The header is redrawn with the count before
            // loadFollowStatus continues.
            owner.owner.fansNum = data.optInt("count");
            owner.owner.updateHeader();
            owner.owner.loadFollowStatus();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }
}
