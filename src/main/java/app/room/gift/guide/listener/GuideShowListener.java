/*
 * Runs when the guide reports progress. It stores ING_STATE as the first stage for the presenter's
 * user, schedules message 274 on the presenter's handler, and logs a show event for the room. The
 * close action in GuideButtonClickListener removes that same message. The total is not used.
 */
package app.room.gift.guide.listener;

import android.os.Handler;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.guide.callback.ProgressListener;
import app.room.chat.listener.ChatFraAccessor;

import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.audio.room.point.RoomShowType;

public final class GuideShowListener implements ProgressListener {
    public final GiftClickGuidePresenter presenter;

    public GuideShowListener(GiftClickGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onProgress(int total) {
        GiftClickGuidePresenter presenter = this.presenter;
        // Stored before the handler check, so the stage is recorded even when there is no handler.
        PrefsHelper.getInstance(AppContext.getContext()).setFirstStage(presenter.userId, GiftSendGuideState.ING_STATE.getState());
        Handler handler = presenter.handler;
        if (handler != null) {
            // 10000 ms, so the message arrives ten seconds after the guide shows, unless it is
            // removed first.
            handler.sendEmptyMessageDelayed(274, 10000L);
        }
        ChatFraAccessor roomContext = presenter.roomContext;
        if (roomContext != null) {
            AppUtils.trackRoomExposure(roomContext.getOwnerInfo(), RoomShowType.Gift_First_Guide_Show);
        }
    }
}
