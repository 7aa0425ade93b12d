/*
 * Part of the stand-in for the app's servers (see StandInServer): start-up and background: cloud config, reports, push tokens, settings, web pages, update.
 */
package server;

public final class SystemRoutes {
    private final StandInServer server;

    SystemRoutes(StandInServer server) {
        this.server = server;
    }
}
