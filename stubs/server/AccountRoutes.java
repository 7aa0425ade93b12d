/*
 * Part of the stand-in for the app's servers (see StandInServer): accounts: the login SDK's account service (cgi/*), visitor login, session checks.
 */
package server;

public final class AccountRoutes {
    private final StandInServer server;

    AccountRoutes(StandInServer server) {
        this.server = server;
    }
}
