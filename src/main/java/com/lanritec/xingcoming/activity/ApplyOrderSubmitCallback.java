/*
 * Handles the reply to the order submission. It reads uuid from the reply's "D" object and opens
 * OrderConfirmActivity with hasOrder set to false. The same intent carries the chosen date text
 * and the phone number and note typed on the form. A failure shows a toast instead, and both paths
 * close the loading dialog.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyOrderSubmitCallback extends ResponseHandler {
    final ApplyOrderSubmitTask owner;

    ApplyOrderSubmitCallback(ApplyOrderSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.optJSONObject("D");
            String uuid = data.optString("uuid");
            Intent intent = new Intent(owner.owner.context, OrderConfirmActivity.class);
            intent.putExtra("hasOrder", false);
            intent.putExtra("uuid", uuid);
            // "time" carries dateText as shown on screen, not the appointDate value.
            intent.putExtra("time", owner.owner.dateText);
            intent.putExtra("phoneNo", owner.owner.phoneInput.getText().toString());
            intent.putExtra("note", owner.owner.noteInput.getText().toString());
            owner.owner.startActivity(intent);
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
