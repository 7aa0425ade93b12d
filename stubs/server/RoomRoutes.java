/*
 * Part of the stand-in for the app's servers (see StandInServer): rooms: home lists, create, join, detail, quit, follow, share, matching.
 */
package server;

public final class RoomRoutes {
    private final StandInServer server;

    RoomRoutes(StandInServer server) {
        this.server = server;
    }
}
