package com.app.audio.room.home.background;

import android.view.View;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.livesdk.R;

import app.room.background.BackgroundAdapterListener;
import app.common.helper.AppUtils;

/**
 * Image tap: opens the preview of this background in the listener's dialog. Nothing happens
 * without a listener.
 */
public class RoomBackgroundAdapter$1 implements View.OnClickListener {
    public final RoomBackgroundInfo info;
    public final RoomBackgroundAdapter adapter;

    public RoomBackgroundAdapter$1(RoomBackgroundAdapter adapter, RoomBackgroundInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a BackgroundAdapterListener; any other type fails the cast.
        if (adapter.listener != null) {
            RoomBackgroundInfo info1 = info;
            RoomBackgroundDialog dialog = ((BackgroundAdapterListener)adapter.listener).dialog;
            dialog.setPreviewVisible(true);
            // 以下几种情况显示文案 使用
            long expirationTime = info1.getExpirationTime();
            boolean free = info1.isFree();
            // Same rule as the adapter: a positive expiry counts only for items that are not free.
            boolean hasCountdown = !(expirationTime <= 0) && !free;
            boolean used = info1.getUsed();
            // Free and timed items read use. All others show the buy text with the price.
            String buttonString = free ? AppUtils.getString(R.string.use) :
                    hasCountdown ? AppUtils.getString(R.string.use) :
                            AppUtils.getString(R.string.room_background_buy, info1.getPrice() + "");
            dialog.previewConfirm.setAlpha(used ? 0.3f : 1f);
            // An item already in use gets a dimmed, disabled confirm button.
            dialog.previewConfirm.setEnabled(!used);
            dialog.previewConfirm.setText(buttonString);
            // 加载大图
            dialog.previewImage.displayImage(info1.getBigImg(), -1, null);
            // 持有info的引用
            dialog.previewConfirm.setTag(info1);

            dialog.updateRenewView(info1);
        }
    }
}
