package core.live.player;

/**
 * The page that shows a player's loading indicator. KewlPlayerVideoHolder keeps it and posts loading changes to
 * the page itself.
 */
public interface LoadingCallback {
}
