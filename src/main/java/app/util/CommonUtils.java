/*
 * Static helpers for the UI layer: dp conversion, version and package lookups, keyboard control,
 * video length and playback, phone checks and a dial prompt. Failures come back as "", false or a
 * toast rather than exceptions, so callers need no try blocks.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanritec.xingcoming.MyApplication;
import com.lanritec.xingcoming.R;

public class CommonUtils {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	// null or ""
	public static boolean isEmptyString(String s) {
		return s == null || s.length() == 0;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5px, not 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	// The installed version name, "" when it can't be read.
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	// The video's length in milliseconds as text, "" when it can't be read.
	public static String getVideoDuration(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// A path that can't be opened makes setDataSource throw an IllegalArgumentException,
			// which the RuntimeException catch turns into "".
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? "" : duration;
		} catch (RuntimeException e) {
			return "";
		} finally {
			// Release runs on every path; its own failure is only logged, so it can't replace the
			// value already being returned.
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void hideKeyboard(Context context, EditText edit) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token ties the request to the EditText's window, and flag 0 hides the
		// keyboard however it was opened.
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	public static void showKeyboard(Context context, EditText edit) {
		// Focus comes first because showSoftInput acts on the view that holds input focus.
		edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	// Mainland mobile number: 11 digits starting with 1.
	public static boolean isValidPhone(String phone) {
		// The whole text must fit, so spaces, a leading +86 or a twelfth digit all fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isWeChatInstalled() {
		return isInstalled(WECHAT_PACKAGE);
	}

	public static boolean isWeiboInstalled() {
		return isInstalled(WEIBO_PACKAGE);
	}

	private static boolean isInstalled(String packageName) {
		try {
			// The application context means callers need no Context; any package the manager can't
			// find counts as not installed.
			MyApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void playVideo(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "video/*");
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			DialogUtil.showToast(context, R.string.can_not_find_video_player);
		}
	}

	// 联系客服: asks first, then opens the dialer (the app holds no service number of its own).
	public static void showCustomerService(final Context context) {
		DialogUtil.showConfirm(context, R.string.is_contact_customer_service, new Runnable() {
			@Override
			public void run() {
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
			}
		});
	}
}
