package com.lanritec.xingcoming.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a comment row. CommentActivity offers no action on a single comment (no delete, as
 * PersonalNewsDetailActivity has), so the press is left unconsumed.
 */
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final CommentActivity activity;

	CommentItemLongClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
}
