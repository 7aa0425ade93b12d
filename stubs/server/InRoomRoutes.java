/*
 * Part of the stand-in for the app's servers (see StandInServer): in-room modules: seats, audience, backgrounds, votes, lucky number, spins, music, ambient sounds, guides.
 */
package server;

public final class InRoomRoutes {
    private final StandInServer server;

    InRoomRoutes(StandInServer server) {
        this.server = server;
    }
}
