/*
 * Click handler for a post's delete button: it asks the user to confirm in a dialog, then passes
 * the post and its row position to a DeletePostTask.
 */
package app.adapter;

import android.view.View;

import com.lanritec.xingcoming.R;

import app.entity.MomentPost;
import app.util.DialogUtil;

class DeletePostClickListener implements View.OnClickListener {
	final PersonalNewsAdapter adapter;
	private final MomentPost item;
	private final int position;

	DeletePostClickListener(PersonalNewsAdapter adapter, MomentPost item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showConfirmDialog(adapter.activity, R.string.is_delete_this_personal_news, new DeletePostTask(this, item, position));
	}
}
