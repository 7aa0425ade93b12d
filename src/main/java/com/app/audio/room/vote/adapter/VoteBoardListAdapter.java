/*
 * Shows at most the first three vote entries as a ranking board, choosing a person or topic row
 * layout from voteType. While the vote runs, each row shows its vote count. Once status is STOP,
 * the count is hidden and a rank icon derived from the entry's ranking takes its place.
 */
package com.app.audio.room.vote.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.livesdk.R;

import app.vote.holder.RankViewHolder;
import app.common.helper.AppUtils;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * VoteBoardListAdapter
 * @desc 展示前三名列表
 */
public class VoteBoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * list数据
     */
    public List<VoteItemInfo> items = new ArrayList<>();
    /**
     * 投票状态 {@link VoteStatus}
     */
    public int status;
    /**
     * 投票类型，主播投票，自定义投票{@link VoteType}
     */
    public int voteType;

    public VoteBoardListAdapter(){
        // Starts in SAVE status, so rows show counts rather than rank icons until status is
        // changed.
        status  = VoteStatus.SAVE.getValue();
    }

    @Override
    public int getItemCount() {
        if(items == null){
            return 0;
        }
        // Caps the count at three, e.g. five entries give 3 rows and two entries give 2.
        return items.size() > 3 ?3:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type because it depends only on voteType. Any other value falls
        // back to the base type 0, which inflates the person layout.
        if(voteType == VoteType.VOTE_USER.getValue()){
            return 0;
        }else if(voteType == VoteType.VOTE_TOPIC.getValue()){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder viewHolder = (RankViewHolder) holder;
        VoteItemInfo info = items.get(position);
        viewHolder.nameView.setText(info.name);
        // A null or empty avatar hides the head image.
        if(TextUtils.isEmpty(info.avatar)){
            viewHolder.headImage.setVisibility(View.GONE);
        }else {
            viewHolder.headImage.displayImage(info.avatar, R.drawable.default_icon,null);
            viewHolder.headImage.setVisibility(View.VISIBLE);
        }
        viewHolder.numView.setText(info.voteNumber+"");
        // The rank icon is set on every bind whether or not it is shown, so only visibility
        // changes with status.
        viewHolder.rankImage.showIcon(AppUtils.getVoteRankIcon(info.ranking));

        if(status == VoteStatus.STOP.getValue()){
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.rankImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.numView.setVisibility(View.VISIBLE);
            viewHolder.rankImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  v;
        if(viewType == 0){
            // Inflated with the application context rather than the parent's context.
            v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_person_board_vote_item,parent,false);
        }else {
            v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_topic_board_vote_item,parent,false);
        }
        return new RankViewHolder(v);
    }

}
