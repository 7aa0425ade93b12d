/*
 * Holds a fixed list of ten EmptyVoteModel placeholders and inflates person or topic vote rows for
 * them using the same VoteRankViewHolder. Binding only looks up the model at the position and
 * writes nothing to the row, so each row shows its layout's own content.
 */
package com.app.audio.room.vote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.configuration.VoteType;
import com.app.livesdk.R;

import app.vote.holder.VoteRankViewHolder;
import app.vote.model.EmptyVoteModel;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * VoteHistoryListAdapter
 * @desc 投票历史列表适配器
 */
public class VoteHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled with ten placeholders by the constructor; getItemCount reports its size.
     */
    public List<EmptyVoteModel> items = new ArrayList<>();


    public VoteHistoryListAdapter(){
        // Ten placeholders, so the list has ten rows from construction.
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
        items.add(new EmptyVoteModel());
    }
    @Override
    public int getItemCount() {
        // Returns zero if the public list has been set to null.
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(VoteType.VOTE_USER == null){
            return 0;
        }else if(VoteType.VOTE_TOPIC == null){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoteRankViewHolder viewHolder = (VoteRankViewHolder) holder;
        EmptyVoteModel info = items.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  v;
        // Type 0 inflates the person row and any other type the topic row; both are wrapped in the
        // same holder class.
        if(viewType == 0){
             v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_person_vote_list_litem,parent,false);
        }else {
             v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_topic_vote_list_item,parent,false);
        }
        return new VoteRankViewHolder(v);
    }

}
