/*
 * Runnable that runs dismissInternal with the exit type, which sends the exit message and a 1005
 * message with arg1 set to 2.
 */
package app.dialog.core;

public final class ExitTask implements Runnable {

    public final BaseDialog dialog;

    public ExitTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // 2 = exit
        dialog.dismissInternal(2);
    }
}
