package com.app.audio.room.home.background;

import android.view.View;

import com.app.audio.bean.RoomBackgroundInfo;

import app.room.background.BackgroundAdapterListener;

/**
 * Item button. It acts on the flags captured at bind time, not on the item's current state.
 */
public class RoomBackgroundAdapter$2 implements View.OnClickListener {
    public final RoomBackgroundInfo info;
    public final RoomBackgroundAdapter adapter;
    public final boolean used;
    public final boolean hasCountdown;
    public final boolean free;

    public RoomBackgroundAdapter$2(RoomBackgroundAdapter adapter, boolean used, boolean hasCountdown, RoomBackgroundInfo info, boolean free) {
        this.adapter = adapter;
        this.used = used;
        this.hasCountdown = hasCountdown;
        this.info = info;
        this.free = free;
    }

    @Override
    public void onClick(View v) {
        // A background already in use does nothing on tap.
        if (used) {
            return;
        }
        // Timed and free items switch the background at once, and anything else opens the buy
        // dialog. Every path needs a listener, and it must be a BackgroundAdapterListener.
        if (hasCountdown) {
            if (adapter.listener != null) {
                RoomBackgroundInfo info = this.info;
                RoomBackgroundDialog.changeBackground(((BackgroundAdapterListener)adapter.listener).dialog, info);
            }
        } else if (free) {
            // 免费直接更换
            if (adapter.listener != null) {
                RoomBackgroundInfo info = this.info;
                RoomBackgroundDialog.changeBackground(((BackgroundAdapterListener)adapter.listener).dialog, info);
            }
        } else {
            // 购买要弹框
            if (adapter.listener != null) {
                RoomBackgroundInfo info = this.info;
                ((BackgroundAdapterListener)adapter.listener).dialog.showBuyDialog(info, false);
            }
        }
    }
}
