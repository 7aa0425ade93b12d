/*
 * Receives result callbacks but ignores both the given tip view and every event.
 */
package app.audio.room.guide;

import feed.ResultCallback;

public class GuideEventListener implements ResultCallback {
    public GuideEventListener(RoomOfficialTipView tip) {
    }

    @Override
    public void onResult(int event, Object data) {
    }
}
