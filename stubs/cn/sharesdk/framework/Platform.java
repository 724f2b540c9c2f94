// Stand-in for ShareSDK (cn.sharesdk.*), a sign-in and share service that can't be had here (not served by
// any package registry, and no account with it): a plain stand-in with no network.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One sign-in and share platform, named by the NAME constant of its class (Wechat.NAME, QQ.NAME,
 * ...). Without an account (see ShareSDK.setAccountForTest) every action reports onError; the
 * listener is called later on the main thread.
 */
public class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE);
    }

    /** Requests the signed-in user's info; user is the user to look up, null for oneself. */
    public void showUser(String user) {
        report(ACTION_USER_INFO);
    }

    /** The signed-in user's record; empty when no one is signed in. */
    public PlatformDb getDb() {
        PlatformDb account = ShareSDK.accountForTest;
        return account != null ? account : new PlatformDb(null, null, null, null);
    }

    private void report(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final PlatformDb account = ShareSDK.accountForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                } else {
                    l.onError(Platform.this, action, new IllegalStateException(
                            "ShareSDK stand-in: no account signed in on " + name));
                }
            }
        });
    }

    /** What to share; held as given. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
