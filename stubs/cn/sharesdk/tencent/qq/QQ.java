// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.tencent.qq;

/** Names the QQ platform for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
