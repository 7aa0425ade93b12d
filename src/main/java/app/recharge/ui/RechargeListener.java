package app.recharge.ui;

import app.recharge.ListResult;

/**
 * The recharge page as the presenter drives it.
 */
public interface RechargeListener {
    /** The balance changed; the page reloads it. */
    void onRefresh();

    /** A payment of amount went through and the balance is now coin. */
    void onPaySuccess(int amount, long coin);

    /** Shows the product list; fromClient tells a cached list from a server reply. */
    void showPage(ListResult result, boolean fromClient);

    /** The page is closed. */
    void onClose();
}
