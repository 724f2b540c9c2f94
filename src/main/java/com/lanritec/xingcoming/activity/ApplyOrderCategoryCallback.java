/*
 * Handles the category-by-name reply. It takes the "category" object inside the reply's "D" object
 * and parses it into the activity's categoryBrief. It then copies categoryBrief's hint into
 * noteHint and sets it as the hint on noteInput. A failure shows a toast instead, and both paths
 * close the loading dialog first.
 */
package com.lanritec.xingcoming.activity;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyOrderCategoryCallback extends ResponseHandler{
    final ApplyOrderCategoryTask owner;

    ApplyOrderCategoryCallback(ApplyOrderCategoryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.optJSONObject("D");
            JSONObject categoryObject = data.optJSONObject("category");
            owner.owner.categoryBrief.parseJson(categoryObject);
            owner.owner.noteHint = owner.owner.categoryBrief.hint;
            owner.owner.noteInput.setHint(owner.owner.noteHint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
