/*
 * Opens the gallery on a post's first album image alone when its single image view is clicked.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.ImagesGalleyActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	ImageClickListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> photoUrls = new ArrayList<String>();
		// Needs at least one album image, since get(0) throws on an empty list; no position extra
		// is sent because the list holds a single URL.
		photoUrls.add(post.albumImages.get(0).originalAddress);
		Intent intent = new Intent(owner.activity, ImagesGalleyActivity.class);
		intent.putExtra("photoUrls", photoUrls);
		owner.activity.startActivity(intent);
	}
}
