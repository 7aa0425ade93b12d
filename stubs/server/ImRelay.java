/*
 * Part of the stand-in for the app's servers (see StandInServer): the IM relay: chat rooms, private letters and the server's own notices reach their clients.
 */
package server;

public final class ImRelay {
    private final StandInServer server;

    ImRelay(StandInServer server) {
        this.server = server;
    }
}
