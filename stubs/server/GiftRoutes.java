/*
 * Part of the stand-in for the app's servers (see StandInServer): gifts and wallet: gift list, backpack, sending, balances, products, orders, exchange, resources.
 */
package server;

public final class GiftRoutes {
    private final StandInServer server;

    GiftRoutes(StandInServer server) {
        this.server = server;
    }
}
