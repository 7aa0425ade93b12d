/*
 * Part of the stand-in for the app's servers (see StandInServer): profiles, follows, moments, badges, binding, check-in, tasks and search.
 */
package server;

public final class ProfileRoutes {
    private final StandInServer server;

    ProfileRoutes(StandInServer server) {
        this.server = server;
    }
}
