package app.core.home.feed.tab;

/**
 * State of the home tabs shared across screens: where the current home launch came from (the
 * splash sets 2 when it opens home for a logged-in user).
 */
public class HomeTabState {

    public static volatile int launchFrom;

    public static void setLaunchFrom(int from) {
        launchFrom = from;
    }
}
