package app.beam.invite.listener;

/**
 * Both helpers have empty bodies, so they register and remove nothing.
 */
public final class InviteListHelpersKt {
    public static void addListener(InviteListListener listener) {
    }

    public static void removeListener(InviteListListener listener) {
    }
}
