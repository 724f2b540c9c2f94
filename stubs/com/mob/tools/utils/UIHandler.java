// Stand-in for com.mob.tools.utils.UIHandler, the main-thread helper that comes with ShareSDK (not served by
// any package registry): a plain stand-in.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    /** Hands msg to callback.handleMessage on the main thread, after the calls already queued there. */
    public static void sendMessage(Message msg, Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
