/*
 * Implements the list adapter's item-action listener with empty bodies, so a subclass can override
 * only the events it needs while the others do nothing.
 */
package app.card.adapter;

import androidx.annotation.Nullable;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;

public class CardListenerAdapter<T> implements NewAbsRecyclerViewAdapter.ItemActionListener<T>{
    /**
     * The user info may be null, so an override must check it before reading from it.
     */
    @Override
    public void onItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {

    }

    @Override
    public void onItemLongClick(@Nullable RoomUserInfo roomUserInfo, int position) {

    }

    @Override
    public void onLastCardClick() {

    }

    @Override
    public void onRecommendItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onItemFollow(@Nullable RoomUserInfo roomUserInfo, int position) {

    }
}
