/*
 * Moves the tip reply onto the view's main-looper handler so that TipDisplayTask touches views on
 * the main thread.
 */
package app.audio.room.guide;

import feed.ResultCallback;

public class TipCallback implements ResultCallback {
    public final RoomOfficialTipView tipView;
    /**
     * 1 or 2; decides which tip view TipDisplayTask reveals.
     */
    public final int position;

    public TipCallback(RoomOfficialTipView tipView, int position) {
        this.tipView = tipView;
        this.position = position;
    }

    @Override
    public void onResult(int code, Object content) {
        tipView.mainHandler.post(new TipDisplayTask(this,code,content));
    }
}
