/*
 * Base RecyclerView holder for gift cells. It keeps a Handler, a listener and position fields, and
 * requires subclasses to implement bind. bindPayloads turns two known string payloads into hooks
 * that do nothing unless overridden.
 */
package com.app.letter.gift.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.gift.ChatGiftTabFragment;

import java.util.List;

public abstract class BaseChatGiftViewHolder extends RecyclerView.ViewHolder {
    public int itemPosition;
    /**
     * BaseChatGiftUIViewHolder reads this when clicked and passes it to selectGift as the gift's
     * index.
     */
    public int giftIndex;

    public Handler handler;
    public HolderListener listener;

    public BaseChatGiftViewHolder(@NonNull View itemView, Handler handler) {
        super(itemView);
        this.handler = handler;
    }

    public abstract void bind(ChatGiftTabFragment.GiftTabItem item, int position);

    public interface HolderListener {
    }

    @CallSuper
    public void bindPayloads(ChatGiftTabFragment.GiftTabItem item, List payloads) {
        for (Object payload : payloads) {
            if (payload instanceof String) {
                if (TextUtils.equals((String) payload, "adapter_update_for_count_time")) {
                    //倒计时改变
                    onCountTimeChanged();
                } else if (TextUtils.equals((String) payload, "adapter_update_for_bag_gift_count")) {
                    //背包礼物数量改变
                    onBagGiftCountChanged();
                }
            }
        }
    }

    public void onCountTimeChanged() {
    }

    public void onBagGiftCountChanged() {
    }
}
