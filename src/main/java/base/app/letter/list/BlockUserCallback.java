package base.app.letter.list;

import android.os.Handler;
import android.os.Looper;

import app.msg.ui.MessageListPresenter;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.NoticeMsgBO;
import feed.ResultCallback;

/**
 * Takes the reply of NoticeNumRequest: the notice entry of the message list is replaced by the
 * new one and the list is redrawn. The list may only be touched on the main thread, so the work is
 * posted there.
 */
public class BlockUserCallback implements ResultCallback {

    public final MessageListPresenter presenter;

    public BlockUserCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, final Object data) {
        // Only code 1 carries a NoticeMsgBO; a failed query leaves the list as it is.
        if (code != 1 || !(data instanceof NoticeMsgBO)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NoticeMsgBO notice = (NoticeMsgBO) data;
                // MsgManager keeps the first entry under a key, so the old notice goes first.
                MsgBO old = presenter.chatList.find(notice.convInfo.userType, notice.convInfo.userId);
                if (old != null) {
                    presenter.chatList.remove(old);
                }
                presenter.chatList.add(notice);
                presenter.notifyDataChanged();
            }
        });
    }
}
