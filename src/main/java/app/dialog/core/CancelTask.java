/*
 * Runnable that BaseDialog.cancel posts from other threads to run the cancel path on the main
 * looper.
 */
package app.dialog.core;

public final class CancelTask implements Runnable {

    public final BaseDialog dialog;

    public CancelTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // 1 = cancel
        dialog.dismissInternal(1);
    }
}
