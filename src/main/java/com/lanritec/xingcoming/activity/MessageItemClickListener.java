/*
 * Opens OrderDetailActivity when a tapped message's contentDetail key is "COMFIRMORDER", passing
 * the param as the order number along with the read flag and the message nbr; other message kinds
 * do nothing.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.MessageInfo;

// 消息点击
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageLoadCallback owner;

	MessageItemClickListener(MessageLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes the current adapter directly, with no header offset.
		MessageInfo msg = (MessageInfo) owner.owner.activity.adapter.getItem(position);
		if(msg.contentDetail.key.equals("COMFIRMORDER")){
			Intent intent = new Intent(owner.owner.activity.context, OrderDetailActivity.class);
			intent.putExtra("orderNbr", msg.contentDetail.param);
			intent.putExtra("isRead", msg.isRead);
			intent.putExtra("messageNbr", msg.nbr);
			owner.owner.activity.startActivity(intent);
		}
	}
}
