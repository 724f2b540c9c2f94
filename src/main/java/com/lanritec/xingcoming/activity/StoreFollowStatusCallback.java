/*
 * Handles the check of whether the signed-in user follows the store, the step after the follower
 * count in the store detail chain. The "flag" value in the reply's "D" object sets attended and
 * the button's text and icon. The chain then moves on to the first page of the owner's news. A
 * failure shows the error view.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class StoreFollowStatusCallback extends ResponseHandler{
    final StoreFollowStatusTask owner;

    StoreFollowStatusCallback(StoreFollowStatusTask owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccessData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject data = object.optJSONObject("D");
            int flag = data.optInt("flag");
            // Only flag 0 means not followed. A missing flag also reads as 0 through optInt, and
            // any other number counts as followed.
            if (flag == 0) {
                owner.owner.attended = false;
                owner.owner.attentionText.setText(R.string.join_attention);
                owner.owner.attentionIcon.setBackgroundResource(R.drawable.icon_attention);
            } else {
                owner.owner.attended = true;
                owner.owner.attentionText.setText(R.string.cancel_attention);
                owner.owner.attentionIcon.setBackgroundResource(R.drawable.icon_attentioned);
            }
            // loadNews runs only after the status is parsed. On a JSONException the trace is
            // printed and the load goes no further.
            owner.owner.loadNews(owner.owner.ownerInfo.nbr, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        owner.owner.showError(msg);
    }

}
