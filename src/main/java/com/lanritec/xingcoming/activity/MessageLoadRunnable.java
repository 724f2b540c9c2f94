/*
 * Queries the message list for the signed-in user's nbr; MessageLoadCallback applies the reply to
 * MessageActivity.
 */
package com.lanritec.xingcoming.activity;

import app.api.MessageApi;
import app.config.UserSession;

class MessageLoadRunnable implements Runnable {
	final MessageActivity activity;
	
	MessageLoadRunnable(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MessageApi.getInstance().queryMessageList(UserSession.getInstance().getUserData().nbr, new MessageLoadCallback(this), this);
	}
}
