/*
 * Handles the outcome of a follow attempt made from a chat follow message. When the host is alive
 * and the relation is nonzero, it shows a blocked-by-them toast for relation 2 or a blocked-by-you
 * toast for relation 1. It then resets that message's follow flag and redraws the list.
 */
package app.room.messageflow;

import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;

import app.room.chat.listener.ChatFraAccessor;
import app.follow.user.FollowUserResult;
import app.room.view.RoomBaseFragment;
import app.toast.ToastUtils;

public class FollowResultConsumer implements Consumer {

    public final MessageFlowPresenter presenter;
    public final ChatFollowMsg followMsg;

    public FollowResultConsumer(MessageFlowPresenter presenter, ChatFollowMsg msg) {
        this.presenter = presenter;
        this.followMsg = msg;
    }

    @Override
    public void accept(Object o) {
        FollowUserResult followResult = (FollowUserResult) o;
        ChatFraAccessor accessor = presenter.presenter;
        // Nothing happens once the host accessor is gone or no longer alive, so a late result
        // after leaving the room leaves the list alone.
        if(accessor != null && accessor.isHostAlive()){
            int relation = followResult.relation;
            // Relation 0 returns before the follow flag is touched.
            if(relation == 0){
                return;
            }
            RoomBaseFragment baseFra = presenter;
            ChatFraAccessor hostAccessor = baseFra.presenter;
            if(hostAccessor != null && hostAccessor.getContext() != null){
                // Any other nonzero relation shows no toast but still falls through to the flag
                // reset below.
                if(relation == 2){
                    ToastUtils.showResToast(baseFra.presenter.getContext(), R.string.failed_follow_block_me, Toast.LENGTH_SHORT);
                } else if (relation == 1){
                    ToastUtils.showResToast(baseFra.presenter.getContext(), R.string.failed_follow_block_opposite, Toast.LENGTH_SHORT);
                }
            }
            // Clearing the flag on the shared message object lets the next bind show the
            // not-followed state. A full data-set refresh is used because the message's position
            // is not known here.
            followMsg.setIsFollow(0);
            RecyclerView.Adapter<?> adapter = presenter.controller.adapter;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
