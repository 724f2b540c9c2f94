package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.ImageUtils;

/**
 * Album grid click: cell 0 takes a photo, any other cell n opens photo n-1 full screen among all
 * the album's photos.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumChoiceActivity activity;

	ImageItemClickListener(AlbumChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// The photo is handled in onActivityResult under request 10.
			ImageUtils.captureImage(activity, 10, activity.cameraImageUri);
		} else {
			// albumPaths holds every album photo as a file URL, in grid order.
			Intent intent = new Intent(activity.context, ImagesGalleyActivity.class);
			intent.putExtra("photoUrls", activity.albumPaths);
			intent.putExtra("position", position - 1);
			activity.startActivity(intent);
		}
	}

}
