// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.sina.weibo;

/** Names the SinaWeibo platform for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
