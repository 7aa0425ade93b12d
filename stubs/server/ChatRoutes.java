/*
 * Part of the stand-in for the app's servers (see StandInServer): letters: sending, contacts, block list.
 */
package server;

public final class ChatRoutes {
    private final StandInServer server;

    ChatRoutes(StandInServer server) {
        this.server = server;
    }
}
