/*
 * Starts the shipping-video upload: shows a loading dialog with the uploading text, then passes
 * the recorded file at videoPath to uploadVideo.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import java.io.File;

import app.util.DialogUtil;

/**
 * 上传视频任务
 */
class VideoUploadTask implements Runnable{

    final OrderDetailActivity activity;

    VideoUploadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtil.showLoading(activity.context, activity.getString(R.string.uploading));
        activity.uploadVideo(new File(activity.videoPath));
    }
}
