/*
 * Makes a preview bitmap from the recorded video at videoPath, saves it to the temporary image
 * path, shows it in the video area and tells the user the recording succeeded.
 */
package com.lanritec.xingcoming.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lanritec.xingcoming.R;

import app.config.StoragePaths;
import app.util.DialogUtil;
import app.util.ImageUtils;

/**
 * 保存视频缩略图任务
 */
class SaveVideoThumbTask implements Runnable{

    final OrderDetailActivity activity;

    SaveVideoThumbTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The same bitmap is saved to file and set on ivVideo, so the upload and the screen use
        // one frame.
        Bitmap bitmap = ImageUtils.getVideoPreview(activity.videoPath);
        // The file written here is the one VideoUploadToServerCallback later uploads from tempImagePath.
        ImageUtils.saveBitmap(bitmap, StoragePaths.tempImagePath);
        activity.ivVideo.setImageBitmap(bitmap);
        activity.layoutVideo.setVisibility(View.VISIBLE);
        DialogUtil.showToast(activity.context, R.string.video_record_success);
    }
}
