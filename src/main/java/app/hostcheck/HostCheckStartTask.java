/*
 * Shared Runnable that starts HostCheckManager when run, so the start can be posted to a handler
 * or an executor.
 */
package app.hostcheck;

public final class HostCheckStartTask implements Runnable {
    public static final HostCheckStartTask INSTANCE = new HostCheckStartTask();

    @Override
    public final void run() {
        HostCheckManager hostCheckManager = HostCheckManager.INSTANCE;
        
        hostCheckManager.start();
    }

    public HostCheckStartTask() {}
}
