// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /** The account a test signed in, or null: then no platform has a signed-in user. */
    static volatile PlatformDb accountForTest;

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * For tests only: with an account set, sharing and the user-info request report onComplete
     * and Platform.getDb() returns it; null (the default) signs it out again.
     */
    public static void setAccountForTest(PlatformDb account) {
        accountForTest = account;
    }
}
