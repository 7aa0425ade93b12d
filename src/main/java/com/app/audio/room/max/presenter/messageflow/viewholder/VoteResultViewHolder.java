/*
 * Binds a vote result row: a round heading and up to five numbered options, each inflated from its
 * own item layout into a container. onBindViewHolder passes only VoteMsgContent to inflateMessage,
 * which fills in the heading and rebuilds the rows through setVoteText.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.livesdk.R;

import app.messageflow.model.MessageFlowItem;
import app.context.AppContext;

import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VoteResultViewHolder extends MessageFlowBaseViewHolder {

    private TextView mTopTitle;
    private LinearLayout mLayout;

    public VoteResultViewHolder(View itemView) {
        super(itemView);
        mTopTitle = itemView.findViewById(R.id.tv_top_title);
        mLayout = itemView.findViewById(R.id.container);
    }

    private void inflateMessage(final VoteMsgContent content) {
        if (content == null) {
            return;
        }
        // A stopped round shows its progress as current over total rounds, so round 2 of 5 gives
        // "2/5". Otherwise the heading announces that all rounds have ended.
        if (content.isRoundStop()) {
            String tipsStr = content.getVoteActInfo().nowRound + "/" + content.getVoteActInfo().roundNumber;
            mTopTitle.setText(AppContext.application.getString(R.string.vote_round_end_msg, tipsStr));
        } else {
            mTopTitle.setText(R.string.vote_round_allend_msg);
        }

        if (mLayout == null) {
            return;
        }
        // Rows are cleared before new ones are added, so rebinding a recycled holder does not pile
        // up old options. An empty or null list leaves the container empty.
        mLayout.removeAllViews();
        List<VoteItemInfo> dataList = content.getVoteUserInfoList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // At most five rows are shown, taken from the start of the list in its given order: 8
        // options give 5 rows and 3 options give 3.
        int voteNum = 5;
        if (dataList.size() <= 5) {
            voteNum = dataList.size();
        }
        for (int i = 0; i < voteNum; i++) {
            LayoutInflater inflater = LayoutInflater.from(AppContext.application);
            FrameLayout itemView = (FrameLayout) inflater.inflate(R.layout.layout_vote_msgfollow_item, null, false);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView num = (TextView) itemView.findViewById(R.id.tv_number);
            setVoteText(i, title, num, dataList.get(i));
            mLayout.addView(itemView);
        }

    }

    /**
     * Numbers rows from 1, so position 0 with name "A" shows "1.A", and the vote count is shown as
     * plain digits. Any null argument skips the row's text.
     */
    private void setVoteText(int position, TextView tv_title, TextView tv_num, VoteItemInfo itemInfo) {
        if (tv_title == null || tv_num == null || itemInfo == null) {
            return;
        }
        tv_title.setText((position + 1) + "." + itemInfo.name);
        tv_num.setText("" + itemInfo.voteNumber);
    }

    @Override
    public void onBindViewHolder(MessageFlowItem item) {
        super.onBindViewHolder(item);
        final MessageContent messageContent = item.content;
        if (messageContent instanceof VoteMsgContent) {
            VoteMsgContent voteMsgContent = (VoteMsgContent) messageContent;
            inflateMessage(voteMsgContent);
        }
    }
}
