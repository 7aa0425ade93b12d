/*
 * Re-enables the popup's rows after a failed send, reaching the popup through the handler's
 * PopupCallbackImpl owner.
 */
package ambientsound.presenter;

public final class ShowAdapterTask implements Runnable {

    public final SendResultTarget target;

    public ShowAdapterTask(SendResultTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.target != null) {
            final SendResultHandler handler = (SendResultHandler) this.target;
            handler.owner.popup.setEnabled(true);
        }
    }
}
