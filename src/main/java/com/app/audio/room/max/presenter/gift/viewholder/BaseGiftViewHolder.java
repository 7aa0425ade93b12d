/*
 * Base for gift cell holders: it keeps the shared handler and the click and adapter hooks. It
 * turns string payloads from partial adapter updates into calls on two hooks, which do nothing
 * unless a subclass overrides them.
 */
package com.app.audio.room.max.presenter.gift.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;

import java.util.List;

public abstract class BaseGiftViewHolder extends RecyclerView.ViewHolder {

    public Handler handler;
    public int tabIndex;
    public int position;
    public GiftClickListener clickListener;
    public GiftAdapterCallback adapterCallback;

    public BaseGiftViewHolder(@NonNull View itemView, Handler handler) {
        super(itemView);
        this.handler = handler;
    }

    @CallSuper
    public void bindPayloads(GiftTabFragment.TabItem item, List payloads) {
        // Each payload is checked in turn, so a list holding both strings runs both hooks.
        // Non-string objects and unknown strings are ignored, and an empty list does nothing.
        for (Object obj : payloads) {
            if (obj instanceof String) {
                String payload = (String) obj;
                if (TextUtils.equals(payload, "adapter_update_for_count_time")) {
                    onCountTimeUpdated(item);
                } else if (TextUtils.equals(payload, "adapter_update_for_bag_gift_count")) {
                    onBagCountChanged(item);
                }
            }
        }
    }

    public abstract void bind(GiftTabFragment.TabItem item, int pos);

    public void onCountTimeUpdated(
            final GiftTabFragment.TabItem item) {

    }

    public void onBagCountChanged(
            final GiftTabFragment.TabItem item) {

    }

    /**
     * Declares no methods. The click path in BaseGiftUIViewHolder casts it to ViewHolderListener.
     */
    public interface GiftClickListener {

    }

    public interface GiftAdapterCallback {

        /**
         * Takes the item out of the tab, for example a bag gift used up.
         */
        void removeItem(GiftTabFragment.TabItem item);
    }
}
