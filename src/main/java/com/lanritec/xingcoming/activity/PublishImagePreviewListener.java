/*
 * Plays the selected local video when its preview is clicked. It builds a file URI from the
 * activity's videoPath through ImageUtils.resolveUrl.
 */
package com.lanritec.xingcoming.activity;

import android.net.Uri;
import android.view.View;

import app.util.CommonUtils;
import app.util.ImageUtils;

class PublishImagePreviewListener implements View.OnClickListener {

	final PublishActivity activity;

	PublishImagePreviewListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(ImageUtils.resolveUrl("file:///" + activity.videoPath));
		CommonUtils.playVideo(activity.context, uri);
	}

}
