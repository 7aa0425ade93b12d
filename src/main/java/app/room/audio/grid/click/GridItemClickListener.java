package app.room.audio.grid.click;

import android.view.View;

import app.live.audio.room.ui.presenter.beam.BaseBeamItemClickHandler;
import app.live.audio.room.ui.presenter.beam.BeamItemClickHandler;
import app.common.helper.AppUtils;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.max.presenter.beam.view.BaseAudioGridAdapter;

/**
 * Click listener for one seat in the audio grid. It captures the holder, position and user at bind
 * time, so a click reports the seat as it was bound.
 */
public final class GridItemClickListener implements View.OnClickListener {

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
        BaseAudioGridAdapter.OnItemClickListener listener = holder.itemClickListener;
        if (listener != null) {
            // The holder's listener must be a BeamItemClickHandler; any other listener type throws
            // ClassCastException here.
            BaseBeamItemClickHandler handler = (BeamItemClickHandler) listener;
            boolean isEnable = handler.beamControl.isEnable();
            AppUtils.logRoomIf(BaseBeamItemClickHandler.TAG,
                    "onInternalItemClick position\uff1a" + position + " isEnable = " + isEnable + " isRequestPermission = false",
                    true);
            // The log above records every click. The click only reaches the handler when the seat
            // is clickable and beam control is enabled.
            if (handler.beamControl.isPositionClickable(position) && isEnable) {
                handler.onItemClick(position, user, false);
            }
        }
    }
}
