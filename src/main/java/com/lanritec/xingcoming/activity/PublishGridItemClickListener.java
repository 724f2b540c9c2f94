/*
 * Handles taps on the publish screen's photo grid. The slot just past the last photo opens the
 * album picker, and any other slot opens a gallery of the chosen photos starting at that position.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.media.PhotoItem;

import java.util.ArrayList;

class PublishGridItemClickListener implements AdapterView.OnItemClickListener {

	final PublishActivity activity;

	PublishGridItemClickListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 4 photos, positions 0 to 3 are photos and position 4 is the add slot.
		if (position == activity.photos.size()) {
			Intent intent = new Intent(activity.context, AlbumChoiceActivity.class);
			// Caps the total at nine photos: with 4 already chosen, the picker limit is 5.
			intent.putExtra("limitNum", 9 - activity.photos.size());
			activity.startActivity(intent);
		} else {
			ArrayList<String> photoUrls = new ArrayList<String>();
			for (int i = 0; i < activity.photos.size(); i++) {
				photoUrls.add("file:///" + ((PhotoItem) activity.photos.get(i)).getImagePath());
			}
			Intent intent = new Intent(activity.context, ImagesGalleyActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("photoUrls", photoUrls);
			activity.startActivity(intent);
		}
	}

}
