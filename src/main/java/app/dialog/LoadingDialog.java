/*
 * Manages a progress dialog for an activity by posting show and hide task objects to its UI
 * thread; showLoading queues a hide task ahead of its show task.
 */
package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LoadingDialog {

    ProgressDialog dialog;
    Activity activity;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public final boolean isLoading() {
        // Returns false before any dialog is assigned, so callers need no null check.
        return dialog != null && dialog.isShowing();
    }

    // 显示加载对话框
    public final void showLoading() {
        // 隐藏加载对话框
        hideLoading();
        // 显示加载对话框
        ShowLoadingTask showTask = new ShowLoadingTask(this, "正在加载");

        // Nothing is posted when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(showTask);
        }
    }

    // 隐藏加载对话框
    public final void hideLoading() {
        // 隐藏加载对话框
        HideLoadingTask hideTask = new HideLoadingTask(this);

        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(hideTask);
        }
    }
}
