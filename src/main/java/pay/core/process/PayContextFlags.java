/*
 * Mutable payment-state flags; initialized is volatile so its writes show across threads.
 */
package pay.core.process;

public class PayContextFlags {
    public boolean consumed;
    public volatile boolean initialized;
    public boolean cancelled;
}
