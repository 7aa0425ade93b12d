/*
 * Callback that removeView gives to startWindowAnimation when the top container leaves and another
 * container takes over the dim. It detaches the leaving container and dismisses the host if it is
 * empty.
 */
package app.dialog.window.host;

public final class ParentRemoveTask implements Runnable {
    public final DialogWindowManager window;

    public ParentRemoveTask(DialogWindowManager window) {
        this.window = window;
    }


    @Override
    public final void run() {
        DialogWindowManager target = window;
        target.window.getContentView().removeView(target.parentView);
        target.dismissIfEmpty();
    }
}
