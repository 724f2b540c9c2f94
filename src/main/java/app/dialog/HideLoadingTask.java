/*
 * Closes the owner's loading dialog when isLoading reports true, then clears owner.dialog in
 * either case.
 */
package app.dialog;

// 隐藏加载对话框: runs on the UI thread (Activity.runOnUiThread)
public final class HideLoadingTask implements Runnable {

    final LoadingDialog owner;

    public HideLoadingTask(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isLoading()) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
    }
}
