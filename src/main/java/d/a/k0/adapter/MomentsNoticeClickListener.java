/*
 * Opens the moments notice screen from the message list's moments entry. A click first clears
 * unread state through MessageListPresenter with -1 and "-1", the same userType and userId a
 * NoticeMsgBO is given. It then starts MomentsNoticeActivity from the item view's context.
 */
package d.a.k0.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.msg.ui.MessageListPresenter;

import com.app.letter.view.adapter.MsgAdapter;
import com.app.moments.activity.MomentsNoticeActivity;

import java.util.Objects;

public final class MomentsNoticeClickListener implements View.OnClickListener {
    public final MsgAdapter.MomentEntryHolder holder;

    public MomentsNoticeClickListener(MsgAdapter.MomentEntryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final MsgAdapter.MomentEntryHolder holder = this.holder;
        Objects.requireNonNull(holder);
        MessageListPresenter.SingletonHolder.INSTANCE.clearUnread(-1, "-1");
        final Context context = holder.itemView.getContext();
        // No activity is started when the item view returns no context.
        if (context != null) {
            context.startActivity(new Intent(context, MomentsNoticeActivity.class));
        }
    }
}
