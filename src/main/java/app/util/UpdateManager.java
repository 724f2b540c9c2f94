package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

// 检查软件升级: offers the server's newer version for download
public class UpdateManager {

	/**
	 * Shows the update dialog when verCode is newer than the installed version code; the download
	 * url opens in the browser. A forced update has no cancel button and can't be dismissed.
	 */
	public static void checkUpdate(final Context context, int verCode, String verName, final String url, boolean forced) {
		if (verCode <= getVersionCode(context)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + verName)
				.setMessage("新版本 " + verName + " 已发布，是否立即更新？")
				.setCancelable(!forced)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				});
		if (!forced) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}

	private static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
