/*
 * Runnable that turns AppFlags.enabled on when run, on whatever thread runs it.
 */
package app.core;

public class EnableFlagTask implements Runnable {
    @Override
    public void run() {
        AppFlags.enabled = true;
    }
}
