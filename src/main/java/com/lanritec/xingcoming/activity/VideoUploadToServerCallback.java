/*
 * Handles the video upload response, the first step of the shipping-video flow. It stores the
 * video address and starts uploading the thumbnail saved at the temporary image path. On failure
 * it stops the flow and shows the server message.
 */
package com.lanritec.xingcoming.activity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.StoragePaths;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

/**
 * 视频上传回调
 */
class VideoUploadToServerCallback extends ResponseHandler{
    final VideoUploadToServerTask task;

    VideoUploadToServerCallback(VideoUploadToServerTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        try {
            JSONObject o = new JSONObject(data).optJSONObject("D");
            task.activity.videoFileAddr = o.optString("fileAddr");
            // Loading stays open, because the image upload continues the flow.
            task.activity.uploadImage(new File(StoragePaths.tempImagePath));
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
