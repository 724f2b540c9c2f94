package app.dialog;

import android.app.ProgressDialog;

// 显示加载对话框: runs on the UI thread (Activity.runOnUiThread)
public final class ShowLoadingTask implements Runnable {

    final LoadingDialog owner;
    final String text;

    public ShowLoadingTask(LoadingDialog owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        ProgressDialog progress = new ProgressDialog(owner.activity);
        progress.setMessage(text);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        owner.dialog = progress;
    }

    // The dialog this task has shown; null until the task has run.
    public ProgressDialog getDialog() {
        return owner.dialog;
    }
}
