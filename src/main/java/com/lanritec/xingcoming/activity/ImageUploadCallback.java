/*
 * Handles the thumbnail upload response, the second step of the shipping-video flow. It stores the
 * image address, joins it with the video address, and starts the confirm step with that string. On
 * failure it stops the flow and shows the server message.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 图片上传回调
 */
class ImageUploadCallback extends ResponseHandler{
    final ImageUploadTask task;

    ImageUploadCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        try {
            JSONObject o =  new JSONObject(data).optJSONObject("D");
            // videoFileAddr was set by VideoUploadToServerCallback before it started this upload.
            task.activity.imageFileAddr = o.optString("fileAddr");
            // Joined as video address, comma, image address, so addresses A and B give "A,B".
            task.activity.orderDetail.orderDetail.orderInfo.note3 = task.activity.videoFileAddr + "," + task.activity.imageFileAddr;
            // Loading is left open on success, since the flow continues to confirmVideo.
            task.activity.confirmVideo(task.activity.videoFileAddr + "," + task.activity.imageFileAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(task.activity.context, message);
    }
}
