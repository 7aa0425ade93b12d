/*
 * Runnable whose run has no effect; run never reads the stored value.
 */
package app.room.gift.guide.listener;

public final class IdleRunnable implements Runnable {
    public final int value;

    public IdleRunnable(int value) {
        this.value = value;
    }

    @Override public void run() {}
}
