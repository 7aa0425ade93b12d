/*
 * Declares a single no-argument callback run when an action completes.
 */
package app.feedback.ping;

public interface ActionCallback {
    /**
     * 回调的方法
     */
    void onComplete();
}
