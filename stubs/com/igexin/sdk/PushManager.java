// Stand-in for the Getui push SDK (com.igexin.sdk), a push service that can't be had here (not served by
// any package registry): no network, so no push arrives from Getui's cloud; a test stands in for the cloud
// with deliverPayloadForTest, and the stand-in hands the payload to the app the way the SDK does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

/**
 * The app's link to Getui. Once initialized, each message pushed to the device reaches the app as
 * a broadcast with action "com.igexin.sdk.action." + the app's PUSH_APPID (manifest meta-data),
 * received by the BroadcastReceiver the app declares for that action: extra PushConsts.CMD_ACTION
 * is PushConsts.GET_MSG_DATA and "payload" holds the message's bytes. On initialize, the device's
 * client id comes the same way, with PushConsts.GET_CLIENTID and the id under "clientid".
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /** This device's id with Getui, made up once. */
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");
    private static int messages;
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Hands the app this device's client id, as the SDK does once initialized. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        Bundle extras = new Bundle();
        extras.putInt(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        extras.putString("clientid", CLIENT_ID);
        send(this.context, extras);
    }

    public void setTag(Context context, Tag[] tags) {
    }

    /**
     * For tests only, standing in for Getui's cloud: pushes payload to this device. false when
     * the app hasn't initialized push (the SDK then delivers nothing).
     */
    public static boolean deliverPayloadForTest(byte[] payload) {
        Context context = INSTANCE.context;
        if (context == null) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putInt(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        extras.putString("appid", appId(context));
        extras.putString("taskid", "task" + (++messages));
        extras.putString("messageid", "message" + messages);
        extras.putByteArray("payload", payload);
        send(context, extras);
        return true;
    }

    private static void send(Context context, Bundle extras) {
        Intent intent = new Intent("com.igexin.sdk.action." + appId(context));
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.getString("PUSH_APPID"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
