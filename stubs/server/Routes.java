/*
 * Part of the stand-in for the app's servers (see StandInServer): the one place where every area
 * registers its endpoints. Each area keeps its own state in its own file.
 */
package server;

final class Routes {
    private Routes() {
    }

    static void register(StandInServer server) {
        server.area(AccountRoutes.class, new AccountRoutes(server));
        server.area(SystemRoutes.class, new SystemRoutes(server));
        server.area(ImRelay.class, new ImRelay(server));
        server.area(ChatRoutes.class, new ChatRoutes(server));
        server.area(RoomRoutes.class, new RoomRoutes(server));
        server.area(InRoomRoutes.class, new InRoomRoutes(server));
        server.area(GiftRoutes.class, new GiftRoutes(server));
        server.area(ProfileRoutes.class, new ProfileRoutes(server));
        server.area(TaskRoutes.class, new TaskRoutes(server));
    }
}
