// Stand-in for the Getui push SDK (com.igexin.sdk), a push service that can't be had here (not served by
// any package registry): the keys of the broadcast through which the SDK hands a push to the app, see PushManager.
package com.igexin.sdk;

public class PushConsts {
    /** The extra telling what the broadcast carries. */
    public static final String CMD_ACTION = "action";
    /** A pushed message: its bytes under "payload", with "taskid", "messageid" and "appid". */
    public static final int GET_MSG_DATA = 10001;
    /** The device's client id under "clientid". */
    public static final int GET_CLIENTID = 10002;
}
