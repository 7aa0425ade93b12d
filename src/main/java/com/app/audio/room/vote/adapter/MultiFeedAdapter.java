/*
 * Builds an outer list of vote records, each with a title row and a nested RecyclerView driven by
 * its own InnerAdapter. Each record's enabled flag holds its expanded state: binding rotates the
 * arrow and shows or hides the nested list from that flag, and tapping the title row toggles it.
 * When a record is expanded before its items are loaded, the tap hands the record and its position
 * to the current-round fragment reached through the listener, which fetches the detail. Binding
 * later pushes the loaded items into the inner adapter, and historyType decides whether titles
 * also carry round and type numbers.
 */
package com.app.audio.room.vote.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.view.VoteCurrentRoundFragment;
import com.app.audio.room.vote.view.VoteHistoryListFragment;
import com.app.livesdk.R;
import com.app.view.AutoRtlImageView;

import app.vote.listener.CurrentRoundFeedListener;
import app.vote.model.VoteItemList;
import app.vote.model.VoteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiFeedAdapter
 * @desc 多层嵌套适配器，存在外层列表，以及内部多个列表
 */
public class MultiFeedAdapter extends RecyclerView.Adapter {

    /**
     * Outer records, one per row; the click handler also reads this list by adapter position.
     */
    public List<VoteRecord> items = new ArrayList<>();

    /**
     * The click handler casts this to CurrentRoundFeedListener to start a fetch. When it is null,
     * expanding an unloaded record only flips its flag.
     */
    public ExpandListener listener;

    /**
     * Compared against the Wheel history type value to choose the title format.
     */
    public String historyType = "";

    public MultiFeedAdapter(String historyType){
        this.historyType = historyType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the record's hashCode, so two records with equal hash codes share an
        // id.
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedHolder feedHolder = (FeedHolder) holder;
        feedHolder.item = items.get(feedHolder.getAdapterPosition());
        if (feedHolder.item != null) {
            if(TextUtils.equals(historyType, VoteHistoryListFragment.HistoryType.Wheel.getValue())){
                // Wheel history titles gain the round and type numbers, e.g. title "Pick", round 2
                // and atype 1 give "Pick  (2/1)".
                feedHolder.nicknameText.setText(feedHolder.item.title+"  ("+feedHolder.item.round + "/" +feedHolder.item.atype+")");
            }else {
                feedHolder.nicknameText.setText(feedHolder.item.title);
            }
            // Restores the expanded state stored on the record so recycled rows match their data.
            if (feedHolder.item.enabled) {
                feedHolder.expandStatus.setRotation(90);
                feedHolder.innerList.setVisibility(View.VISIBLE);
            }else {
                feedHolder.expandStatus.setRotation(0);
                feedHolder.innerList.setVisibility(View.GONE);
            }
            // Items are pushed to the inner adapter only once the record holds a loaded list.
            if(feedHolder.item.items != null && feedHolder.item.items.items != null){
                InnerAdapter innerAdapter = feedHolder.innerAdapter;
                int voteType = feedHolder.item.atype;
                // Only the list that matches the record's type is replaced. The other list keeps
                // its old content but is not read, because voteType is set to match just below.
                if (voteType == VoteType.VOTE_USER.getValue()) {
                    innerAdapter.userItems = feedHolder.item.items.items;
                } else {
                    innerAdapter.topicItems = feedHolder.item.items.items;
                }
                innerAdapter.voteType = voteType;
                // A full refresh is needed because the inner list reference was swapped wholesale.
                innerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_feed, parent, false);
        return new FeedHolder(v);
    }

    /**
     * One outer row that owns a dedicated InnerAdapter created with it, so each nested list keeps
     * its adapter across rebinds.
     */
    public class FeedHolder extends RecyclerView.ViewHolder {

        /**
         * Record last bound to this row; the click handler reads and mutates it directly.
         */
        public VoteRecord item;

        public final FrameLayout subTitleLayout;
        public TextView nicknameText;

        public RecyclerView innerList;

        public InnerAdapter innerAdapter;

        public AutoRtlImageView expandStatus;

        public FeedHolder(View view) {
            super(view);
            subTitleLayout = view.findViewById(R.id.fl_sub_title);
            nicknameText = view.findViewById(R.id.tv_nickname);
            innerList = (RecyclerView) view.findViewById(R.id.inner_recyclerview);
            expandStatus = view.findViewById(R.id.low_expand_status);
            innerAdapter = new InnerAdapter();
            innerList.setAdapter(innerAdapter);

            // Collapsing always hides the list. Expanding shows the list only when items exist;
            // otherwise the list stays hidden and the fragment is asked to fetch the items.
            subTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteRecord innerItems = item;
                    VoteItemList _items = innerItems.items;
                    if (innerItems.enabled) {
                        innerItems.enabled = false;
                        innerList.setVisibility(View.GONE);
                        expandStatus.setRotation(0);
                    } else {
                        // The flag is set before any fetch, so a later rebind with loaded items
                        // opens the row expanded.
                        innerItems.enabled = true;

                        if (_items != null) {
                            innerList.setVisibility(View.VISIBLE);
                            expandStatus.setRotation(90);
                        } else {
                            ExpandListener listener = outerAdapter().listener;
                            if (listener == null) {
                                // With no listener nothing is fetched, although enabled stays
                                // true.
                                return;
                            }
                            int adapterPosition = getAdapterPosition();
                            VoteRecord record = outerAdapter().items.get(getAdapterPosition());
                            CurrentRoundFeedListener feedListener = (CurrentRoundFeedListener) listener;
                            if (record != null) {
                                // remember which record is expanding, then request its items
                                VoteCurrentRoundFragment fragment = feedListener.feedFragment;
                                // The presenter request combines the fragment's round and vote ids
                                // with the record's aid and rid.
                                fragment.currentIndex = adapterPosition;
                                fragment.currentFeed = record;
                                fragment.presenter.fetchDetail(fragment.roundId, fragment.voteId, record.aid, record.rid);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gives the holder's click handler access to the enclosing adapter's items and listener.
         */
        final MultiFeedAdapter outerAdapter() {
            return MultiFeedAdapter.this;
        }

    }

    /**
     * Declares no methods; the click handler casts implementers to a concrete type to reach the
     * fragment.
     */
    public interface ExpandListener {
    }
}
