/*
 * Plays a post's video on click: videoPath is resolved through ImageUtils.resolveUrl into a Uri,
 * which is handed with the adapter's activity to CommonUtils.playVideo.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import app.entity.MomentPost;
import app.util.CommonUtils;
import app.util.ImageUtils;

class VideoClickListener implements View.OnClickListener {
	final PersonalNewsAdapter owner;
	private final MomentPost post;

	VideoClickListener(PersonalNewsAdapter owner, MomentPost post) {
		this.owner = owner;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.playVideo(owner.activity, Uri.parse(ImageUtils.resolveUrl(post.videoPath)));
	}
}
