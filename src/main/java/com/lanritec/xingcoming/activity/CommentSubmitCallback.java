/*
 * Ends a comment submission from OfficialNewsDetailActivity. The loading dialog is closed either
 * way; success shows a sent toast and empties the comment box, and failure shows the server
 * message.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

class CommentSubmitCallback extends ResponseHandler {
	final CommentSubmitRunnable owner;

	CommentSubmitCallback(CommentSubmitRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, R.string.send_success);
		owner.activity.commentEdit.setText("");
	}

	@Override
	public void onFailureData(String code, String msg) {
		DialogUtil.dismissLoading();
		DialogUtil.showToast(owner.activity.context, msg);
	}
}
