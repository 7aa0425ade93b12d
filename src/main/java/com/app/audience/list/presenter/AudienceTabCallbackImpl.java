package com.app.audience.list.presenter;

import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.audience.list.presenter.AudienceListPresenter;
import app.audience.tab.TabCallback;
import app.room.audience.listener.OnAudienceItemClickListener;

/**
 * The audience sheet's callback handed to both of its pages: a tapped audience member opens that
 * member's card through the list presenter, and the pages reach the open sheet through outer.
 */
public class AudienceTabCallbackImpl implements TabCallback, OnAudienceItemClickListener {

    public final AudienceListPresenter outer;

    public AudienceTabCallbackImpl(AudienceListPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(JoinChatRoomMsgContent content) {
        outer.audienceItemClickListener.onItemClick(content);
    }
}
