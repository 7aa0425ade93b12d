package app.card.adapter;

import androidx.annotation.Nullable;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;

/**
 * No-op listener, so subclasses override only the callbacks they need.
 */
public class CardListenerAdapter<T> implements NewAbsRecyclerViewAdapter.ItemActionListener<T>{
    @Override
    public void onAction() {

    }

    @Override
    public void onUserAction(@Nullable RoomUserInfo roomUserInfo, int position) {

    }
}
