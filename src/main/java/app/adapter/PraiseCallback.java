/*
 * Handles the server reply to a praise request: success marks the post praised, raises its count
 * and updates the row's count text and icon, and failure shows the server message as a toast.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.entity.MomentPost;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import com.lanritec.xingcoming.R;

class PraiseCallback extends ResponseHandler {
	final PraiseTask owner;
	private final MomentPost post;
	private final ImageView praiseIconView;
	private final TextView countView;

	PraiseCallback(PraiseTask owner, MomentPost post, TextView countView,
			ImageView praiseIconView) {
		this.owner = owner;
		this.post = post;
		this.countView = countView;
		this.praiseIconView = praiseIconView;
	}

	@Override
	public void onSuccessData(String message) {
		post.isPraised = true;
		post.praistNum++;
		// Concatenating with an empty string passes a String, not an int resource id, to setText.
		countView.setText(post.praistNum + "");
		praiseIconView.setBackgroundResource(R.drawable.icon_praised);
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.showToast(owner.owner.activity, message);
	}
}
