/*
 * Shows the user's messages in MessageActivity. The reply is parsed into the activity's messages
 * object, a fresh MessageAdapter is set, and a MessageItemClickListener is attached for taps.
 */
package com.lanritec.xingcoming.activity;

import app.adapter.MessageAdapter;
import app.net.callback.ResponseHandler;

class MessageLoadCallback extends ResponseHandler {
	final MessageLoadRunnable owner;

	MessageLoadCallback(MessageLoadRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		owner.activity.showContent();

		owner.activity.messages.parse(responseJson);
		// An empty list switches the view to state 2, the empty view, after content was shown.
		if ( owner.activity.messages.messageList.size() == 0 ) {
			owner.activity.showEmpty();
		}
		owner.activity.adapter = new MessageAdapter(owner.activity.context, owner.activity.messages.messageList);
		owner.activity.listView.setAdapter( owner.activity.adapter);
		// The listener reads items through activity.adapter, so it must be attached after that
		// field is set.
		owner.activity.listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void onFailureData(String code, String msg) {
		owner.activity.showError(msg);
	}
}
