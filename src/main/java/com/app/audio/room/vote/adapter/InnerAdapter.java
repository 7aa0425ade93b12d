/*
 * Shows the vote entries of one expanded record inside the outer history list. The caller fills
 * either the user list or the topic list and sets voteType, and both counting and binding read
 * from whichever list voteType selects. User entries show an avatar, while topic entries hide it,
 * so a recycled row never keeps a stale avatar visible.
 */
package com.app.audio.room.vote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * InnerAdapter
 * @desc 内部列表适配器
 */
public class InnerAdapter extends RecyclerView.Adapter {


    /**
     * Entries for topic-style votes, read whenever voteType is not the user value. The outer
     * adapter replaces this reference with a record's own list instead of copying it.
     */
    public List<VoteItemInfo> topicItems = new ArrayList<>();

    /**
     * Entries for user votes, read only when voteType equals the VOTE_USER value.
     */
    public List<VoteItemInfo> userItems = new ArrayList<>();

    /**
     * Selects which list is counted and bound; any value other than the user value falls back to
     * topicItems.
     */
    public int voteType;

    @Override
    public int getItemCount() {
        if(voteType == VoteType.VOTE_USER.getValue()) {
            return  userItems.size();
        }
         return topicItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedHolder feedHolder = (FeedHolder) holder;
        VoteItemInfo item = null;
        if(voteType == VoteType.VOTE_USER.getValue()) {
             // Indexes by the holder's adapter position rather than the position argument. A null
             // entry leaves the row's previously bound text in place.
             item = userItems.get(feedHolder.getAdapterPosition());
            if (item != null) {
                feedHolder.avatar.setVisibility(View.VISIBLE);
                feedHolder.avatar.loadImage(item.avatar, R.drawable.default_icon);
                feedHolder.countText.setText(item.ranking + "");
                feedHolder.nicknameText.setText(item.name);
                feedHolder.voteNumText.setText(item.voteNumber + "");
            }
        }else {
            item = topicItems.get(feedHolder.getAdapterPosition());
            if (item != null) {
                // Hidden on every topic bind because a holder that last showed a user entry would
                // otherwise keep its avatar.
                feedHolder.avatar.setVisibility(View.GONE);
                feedHolder.countText.setText(item.ranking + "");
                feedHolder.nicknameText.setText(item.name);
                feedHolder.voteNumText.setText(item.voteNumber + "");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_inner_history ,parent, false);
        return new FeedHolder(v);
    }
    public class FeedHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public LowMemImageView avatar;
        public TextView nicknameText;
        public TextView voteNumText;

        public FeedHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.tv_count);
            avatar = view.findViewById(R.id.iv_img);
            nicknameText = view.findViewById(R.id.tv_nickname);
            voteNumText = view.findViewById(R.id.tv_vote_number);
        }
    }
}
