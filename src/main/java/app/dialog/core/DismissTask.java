/*
 * Runnable that BaseDialog.dismiss posts from other threads to run the plain dismiss path on the
 * main looper.
 */
package app.dialog.core;

public final class DismissTask implements Runnable {

    public final BaseDialog dialog;

    public DismissTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // 0 = dismiss
        dialog.dismissInternal(0);
    }
}
