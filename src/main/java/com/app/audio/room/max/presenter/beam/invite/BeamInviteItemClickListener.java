/*
 * Click listener for the avatar in a row of the invite-to-mic list. It keeps the row holder and
 * the adapter's item listener and returns at once when the listener is null; otherwise it reads
 * the row's adapter position and views the listener as a RoomInviteAdapterListener.
 */
package com.app.audio.room.max.presenter.beam.invite;

import app.beam.invite.listener.RoomInviteAdapterListener;
import android.view.View;

/**
 * 邀请连麦：观众列表单个item的监听头像点击事件
 */
public class BeamInviteItemClickListener implements View.OnClickListener {
    public final RoomBeamInviteAdapter.UserViewHolder holder;
    public final RoomBeamInviteAdapter.ItemListener listener;

    public BeamInviteItemClickListener(RoomBeamInviteAdapter.UserViewHolder holder, RoomBeamInviteAdapter.ItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        holder.getAdapterPosition();
        RoomInviteAdapterListener adapterListener = (RoomInviteAdapterListener) listener;
    }
}
