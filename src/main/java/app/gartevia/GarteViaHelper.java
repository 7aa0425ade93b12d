/*
 * Declares a static dispatch method taking a GarteViaListener and a PayLifecycleListener.
 */
package app.gartevia;

import app.callback.PayLifecycleListener;

public final class GarteViaHelper {
    public static void dispatch(GarteViaListener garteViaListener, PayLifecycleListener payLifecycleListener) {

    }
}
