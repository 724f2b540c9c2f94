/*
 * Handles the server reply to a cancel-praise request: success clears the post's praised flag,
 * lowers its count and updates the row's count text and icon, and failure shows the server message
 * as a toast.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.entity.MomentPost;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import com.lanritec.xingcoming.R;

class CancelPraiseCallback extends ResponseHandler {
	final CancelPraiseTask owner;
	private final MomentPost post;
	private final ImageView praiseIconView;
	private final TextView countView;

	CancelPraiseCallback(CancelPraiseTask owner, MomentPost post,
			TextView countView, ImageView praiseIconView) {
		this.owner = owner;
		this.post = post;
		this.countView = countView;
		this.praiseIconView = praiseIconView;
	}

	@Override
	public void onSuccessData(String message) {
		post.isPraised = false;
		post.praistNum--;
		// Concatenating with an empty string passes a String to setText; an int argument would be
		// read as a resource id.
		countView.setText(post.praistNum + "");
		praiseIconView.setBackgroundResource(R.drawable.icon_praise);
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.showToast(owner.owner.activity, message);
	}
}
