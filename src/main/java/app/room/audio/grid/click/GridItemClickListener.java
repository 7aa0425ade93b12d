/*
 * Handles a click on one seat cell of the audio seat grid. On click it takes the seat listener
 * held by the view holder, logs the position and the handler's enabled state, and asks the handler
 * to apply for that seat.
 */
package app.room.audio.grid.click;

import android.view.View;

import app.beam.presenter.BaseAudioBeamControl;
import app.beam.seat.handler.BaseSeatClickHandler;
import app.common.helper.AppUtils;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.max.presenter.beam.view.BaseAudioGridAdapter;

public final class GridItemClickListener implements View.OnClickListener {

    /**
     * The holder, position and user are captured when the listener is built, so a click acts on
     * these stored values rather than on whatever the holder shows later.
     */
    public final BaseAudioGridAdapter.CommonViewHolder holder;
    public final int position;
    public final GroupAudioUser user;

    public GridItemClickListener(BaseAudioGridAdapter.CommonViewHolder holder, int position, GroupAudioUser user) {
        this.holder = holder;
        this.position = position;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        BaseAudioGridAdapter.SeatActionListener listener = holder.listener;
        // A holder with no listener set ignores the click.
        if (listener != null) {
            // The holder's listener is the seat click handler BeamPresenter gave the adapter; any
            // other listener type throws ClassCastException here.
            BaseSeatClickHandler handler = (BaseSeatClickHandler) listener;
            boolean isEnable = handler.isEnable();
            AppUtils.logRoomIf(BaseAudioBeamControl.TAG,
                    "onInternalItemClick position\uff1a" + position + " isEnable = " + isEnable + " isRequestPermission = false",
                    true);
            // Both checks must pass before applySeat runs. Its last argument is false, which
            // matches the isRequestPermission = false that the log line reports.
            if (handler.isPositionClickable(position) && isEnable) {
                handler.applySeat(position, user, false);
            }
        }
    }
}
