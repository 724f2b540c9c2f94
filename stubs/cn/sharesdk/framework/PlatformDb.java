// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.framework;

/** The signed-in user of a platform. */
public class PlatformDb {
    private final String userId;
    private final String userName;
    private final String userIcon;
    private final String userGender;

    /** Tests build one to hand to ShareSDK.setAccountForTest; gender is "m" or "f". */
    public PlatformDb(String userId, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
