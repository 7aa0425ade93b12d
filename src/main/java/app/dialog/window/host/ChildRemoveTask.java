/*
 * Callback that DialogWindowManager.removeView gives to startWindowAnimation when the top
 * container leaves and no other container remains. It detaches that container from the host and
 * dismisses the host once the host is empty.
 */
package app.dialog.window.host;

public final class ChildRemoveTask implements Runnable {
    public final DialogWindowManager window;

    public ChildRemoveTask(DialogWindowManager window) {
        this.window = window;
    }


    @Override
    public final void run() {
        DialogWindowManager target = window;
        target.window.getContentView().removeView(target.parentView);
        target.dismissIfEmpty();
    }
}
