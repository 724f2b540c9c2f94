// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.wechat.friends;

/** Names the Wechat platform for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
