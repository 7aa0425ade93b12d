/*
 * Result callback that ignores every result. It holds no state, so one shared INSTANCE can serve
 * all callers.
 */
package app.room.gift.guide.listener;

import feed.ResultCallback;

public final class NoOpEventListener implements ResultCallback {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public void onResult(int eventCode, Object context) {}
}
