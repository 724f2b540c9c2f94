// Stand-in for the Getui push SDK (com.igexin.sdk), a push service that can't be had here (not served by
// any package registry): a plain stand-in with no network; no push message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setTag(Context context, Tag[] tags) {
    }
}
