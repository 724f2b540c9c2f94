/*
 * Opens the image gallery for a post's album when a grid cell is tapped, passing every image's
 * original address and the tapped position.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.MomentPost;

import com.lanritec.xingcoming.activity.ImagesGalleyActivity;

import java.util.ArrayList;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	GalleryItemClickListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<String> photoUrls = new ArrayList<String>();
		// URLs keep album order, so the tapped grid position points at the same image in photoUrls
		// only while the grid shows albumImages in that same order.
		for (int i = 0; i < post.albumImages.size(); i++) {
			photoUrls.add(post.albumImages.get(i).originalAddress);
		}

		Intent intent = new Intent(owner.activity, ImagesGalleyActivity.class);
		intent.putExtra("photoUrls", photoUrls);
		intent.putExtra("position", position);
		owner.activity.startActivity(intent);
	}
}
