/*
 * Handles the rows of a message list's more-options dialog. The favorite, auto-reply and cancel
 * rows only dismiss the dialog. Mark-read works on the shared MessageListPresenter singleton: it
 * clears unread counters and stored states, sets every chat's priority to 0, and empties the users
 * of one fixed conversation. It then refreshes the view and deletes chats of three kinds before
 * dismissing.
 */
package com.app.user.dialog;

import android.app.Dialog;
import android.view.View;

import com.app.letter.view.fragment.MsgFragment;
import com.nujoom.live.R;

import app.msg.ui.MessageListPresenter;
import app.user.rating.RatingObserver;
import d.a.k0.conversation.MsgBO;

public class MsgMoreDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RatingObserver observer;

    public MsgMoreDialogClickListener(Dialog dialog, RatingObserver ratingObserver) {
        this.dialog = dialog;
        this.observer = ratingObserver;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.favorite_news: {
                this.dialog.dismiss();
                break;
            }
            case R.id.layout_auto_reply: {
                this.dialog.dismiss();
                break;
            }
            case R.id.layout_cancel: {
                this.dialog.dismiss();
                break;
            }
            case R.id.layout_mark_read: {
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                presenter.clearUnread();
                // The counters are zeroed directly and then also pushed through
                // updateUnreadCount(0, 0), so both stored and reported values read zero.
                presenter.unreadCount = 0;
                presenter.subUnreadCount = 0;
                presenter.updateUnreadCount(0, 0);
                presenter.unreadStore.resetStates();
                // Done before the refresh below, so the redrawn list already shows every
                // conversation at priority 0.
                for (int i = 0; i < presenter.chatList.size(); i++) {
                    presenter.chatList.get(i).setPriority(0);
                }
                // conversation of type 9 with id "00000000" also drops its messages
                MsgBO msgBO = presenter.chatList.find(9, "00000000");
                if (msgBO != null) {
                    msgBO.users.clear();
                }
                MessageListPresenter.ViewCallback callback = presenter.viewCallback;
                // The cast requires the presenter's view callback to be a MsgFragment; any other
                // implementation throws ClassCastException here.
                if(callback != null) {
                    ((MsgFragment) callback).refreshList();
                }

                // Deletion runs after the refresh has been requested; each of the three calls
                // passes its kind value and a null second argument.
                presenter.deleteChats(2, null);
                presenter.deleteChats(1, null);
                presenter.deleteChats(3, null);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
