package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.dialog.LoadingDialog;
import app.dialog.ShowLoadingTask;

import com.lanritec.xingcoming.R;

/**
 * Toasts, message/confirm dialogs and the loading dialog. There is one loading dialog at a time,
 * held here, so the hide methods take no argument; the Context passed to show it is an Activity.
 */
public class DialogUtil {

	private static LoadingDialog loading;

	// ---- loading: showLoading / showLoadingDialog / showWaiting / showWaitingDialog are one thing

	public static void showLoading(Context context) {
		newLoading(context).showLoading();
	}

	public static void showLoading(Context context, String msg) {
		showLoadingText(context, msg);
	}

	public static void showLoadingDialog(Context context) {
		showLoading(context);
	}

	public static void showLoadingDialog(Context context, String msg) {
		showLoadingText(context, msg);
	}

	public static void showWaiting(Context context) {
		showLoading(context);
	}

	public static void showWaiting(Context context, String msg) {
		showLoadingText(context, msg);
	}

	public static void showWaitingDialog(Context context) {
		showLoading(context);
	}

	public static Dialog showWaitingDialog(Context context, String msg) {
		return showLoadingText(context, msg);
	}

	// ---- loading: dismissLoading / hideLoading / dismissLoadingDialog are one thing

	public static void dismissLoading() {
		if (loading != null) {
			loading.hideLoading();
			loading = null;
		}
	}

	public static void hideLoading() {
		dismissLoading();
	}

	public static void dismissLoadingDialog() {
		dismissLoading();
	}

	// Hides the current loading dialog and makes a new one on this activity.
	private static LoadingDialog newLoading(Context context) {
		dismissLoading();
		loading = new LoadingDialog((Activity) context);
		return loading;
	}

	// Like LoadingDialog.showLoading(), with its own text; the dialog is returned when this runs
	// on the UI thread.
	private static Dialog showLoadingText(Context context, String msg) {
		Activity activity = (Activity) context;
		ShowLoadingTask showTask = new ShowLoadingTask(newLoading(context), msg);
		if (!activity.isFinishing()) {
			activity.runOnUiThread(showTask);
		}
		return showTask.getDialog();
	}

	// ---- toasts and messages

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	public static void showError(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(R.string.confirm, null)
				.show();
	}

	public static void showMessage(Context context, int resId) {
		showMessage(context, context.getString(resId));
	}

	// ---- confirm: showConfirm / showConfirmDialog are one thing; onOk runs on the positive button

	public static void showConfirm(Context context, int msgRes, Runnable onOk) {
		showConfirmDialog(context, context.getString(msgRes), onOk);
	}

	public static void showConfirmDialog(Context context, int msgRes, Runnable onOk) {
		showConfirmDialog(context, context.getString(msgRes), onOk);
	}

	public static void showConfirmDialog(Context context, String msg, final Runnable onOk) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onOk.run();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	// ---- custom content: showDialog / showCustomDialog are one thing; the caller dismisses it

	public static Dialog showDialog(Context context, View view) {
		return new AlertDialog.Builder(context).setView(view).show();
	}

	public static Dialog showCustomDialog(Context context, View view) {
		return showDialog(context, view);
	}
}
