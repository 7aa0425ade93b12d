/*
 * Allocates a chosen number of megabytes in one array, then toasts the amount.
 */
package app.test.debug;

import com.app.user.TestSwitchAct;

public class MemoryAllocRunnable implements Runnable {

    public final TestSwitchAct activity;
    public final int megabytes;

    public MemoryAllocRunnable(TestSwitchAct activity, int megabytes) {
        this.activity = activity;
        this.megabytes = megabytes;
    }

    @Override
    public void run() {
        // E.g. 50 gives 52,428,800 bytes; at 2048 or more the int product overflows, and a
        // negative size throws NegativeArraySizeException.
        byte[] array = new byte[megabytes * 1024 * 1024];

        activity.showToastText((megabytes + "MB allocated"));
    }
}
