package com.lanritec.xingcoming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushConsts;

import org.simple.eventbus.EventBus;

import app.config.UserSession;

/**
 * 个推消息接收: Getui hands each pushed message to this receiver (declared in the manifest for
 * Getui's action); its payload text goes out under "receivePushMessage", on which the order list
 * reloads. The device's client id, handed over the same way, is kept in the session, for login to
 * bind the device to the user.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null && bundle.getInt(PushConsts.CMD_ACTION) == PushConsts.GET_CLIENTID) {
			UserSession.getInstance().setPushClientId(bundle.getString("clientid"));
		}
		if (bundle != null && bundle.getInt(PushConsts.CMD_ACTION) == PushConsts.GET_MSG_DATA) {
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				EventBus.getDefault().post(new String(payload), "receivePushMessage");
			}
		}
	}
}
