/*
 * Runnable that carries one integer index, set once by the constructor.
 */
package app.gift.viewmodel;

public final class GiftIndexRunnable implements Runnable {
    public final int index;

    public GiftIndexRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {

    }
}
