package app.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方平台账号
 */
public class ShareUtils {

	public enum SharePlatform {
		QQ, Weibo, Wechat
	}

	/**
	 * Asks the platform for its signed-in user (signing in first when needed); the result comes
	 * back to listener, whose onComplete reads the user from platform.getDb().
	 */
	public static void showPlatformUser(Context context, SharePlatform sharePlatform, PlatformActionListener listener) {
		ShareSDK.initSDK(context);
		Platform platform;
		switch (sharePlatform) {
			case QQ:
				platform = ShareSDK.getPlatform(QQ.NAME);
				break;
			case Weibo:
				platform = ShareSDK.getPlatform(SinaWeibo.NAME);
				break;
			default:
				platform = ShareSDK.getPlatform(Wechat.NAME);
				break;
		}
		platform.setPlatformActionListener(listener);
		platform.showUser(null);
	}
}
