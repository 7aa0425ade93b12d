/*
 * Callback that removeView gives to startWindowAnimation when the removed container is not on top.
 * It detaches that container and dismisses the host if no children remain.
 */
package app.dialog.window.host;

public final class RemoveCallbackTask implements Runnable {
    public final DialogWindowManager window;

    public RemoveCallbackTask(DialogWindowManager window) {
        this.window = window;
    }


    @Override
    public final void run() {
        DialogWindowManager target = window;
        target.window.getContentView().removeView(target.parentView);
        target.dismissIfEmpty();
    }
}
