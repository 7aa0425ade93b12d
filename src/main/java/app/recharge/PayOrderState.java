/*
 * Mutable holder for an order status that starts at 0; RepairOrderRunnable treats 1 as a forced
 * consume.
 */
package app.recharge;

public class PayOrderState {

    public int status = 0;
}
