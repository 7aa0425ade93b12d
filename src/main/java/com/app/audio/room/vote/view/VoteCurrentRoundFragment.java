/*
 * Fragment that lists the vote records of a round, grouped by date. onViewCreated sets up the
 * adapter, scroll listener and divider, then requests page 1 through presenter.fetchRecords. The
 * results come back in onRecordsLoaded, which flattens day groups into one record list. On a call
 * with true it selects the first record and requests its detail, which arrives in onDetailLoaded.
 * voteId and roundId are read when the view is created and in these requests, and nothing here
 * assigns them.
 */
package com.app.audio.room.vote.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.a.s.o.vote.data.VoteDataPresenter;
import d.a.s.o.vote.data.VoteDataPresenterImpl;
import d.a.s.o.vote.data.VoteDataView;
import app.vote.listener.CurrentRoundDividerListener;
import app.vote.listener.CurrentRoundFeedListener;
import app.vote.listener.CurrentRoundScrollListener;
import app.vote.model.VoteDayGroup;
import app.vote.model.VoteItemList;
import app.vote.model.VoteRecord;
import com.app.audio.common.mvp.BasePresenterFra;
import com.app.audio.room.vote.adapter.MultiFeedAdapter;
import com.app.livesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票记录
 */
public class VoteCurrentRoundFragment extends BasePresenterFra<VoteDataPresenter> implements VoteDataView {

    public String            voteId, roundId;
    public MultiFeedAdapter  feedAdapter;
    public RecyclerView      feedList;
    /**
     * The same list object becomes the adapter's items and is read by the divider's titles, so
     * appending to it updates both.
     */
    public List<VoteRecord>  feeds;
    public VoteRecord        currentFeed;
    public static final int INITIAL_INDEX = 0;
    /**
     * Row refreshed by onDetailLoaded. It is only ever 0 here, matching the record selected on a
     * true load.
     */
    public int currentIndex = INITIAL_INDEX;
    /**
     * Next page to request; each fetch here uses the value and then increments it.
     */
    public int pageIndex    = 1;

    public VoteCurrentRoundFragment() {
        presenter = new VoteDataPresenterImpl();
    }

    /**
     * An empty result changes nothing. For example, day groups of 3 and 2 records become 5 rows.
     */
    @Override
    public void onRecordsLoaded(boolean success, List<VoteDayGroup> data) {
        int dataSize = data.size();
        ArrayList<VoteRecord> additional = new ArrayList<>();

        for (int i = 0; i < dataSize; i++) {
            VoteDayGroup group = data.get(i);
            additional.addAll(group.records);
        }
        if (additional.size() == 0) {
            return;
        }
        // True replaces the list and loads the first record's detail, while false appends.
        // Appending relies on an earlier true call having created feeds.
        if (success) {
            feeds = additional;
            currentFeed = additional.get(INITIAL_INDEX);
            currentFeed.enabled = true;
            presenter.fetchDetail(roundId, voteId, currentFeed.aid, currentFeed.rid);
        } else {
            feeds.addAll(additional);
        }
        if (feeds != null) {
            feedAdapter.items = feeds;
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetailLoaded(VoteItemList data) {
        // Attaches the detail to the selected record and redraws only that row.
        currentFeed.items = data;
        feedAdapter.notifyItemChanged(currentIndex);
    }

    public View     rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same view tree and the
        // same feed_list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_vote_historylist_round, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager feedsManager = new LinearLayoutManager(getActivity());
        feedAdapter = new MultiFeedAdapter(voteId);
        feedAdapter.setHasStableIds(true);
        feedList = rootView.findViewById(R.id.feed_list);
        feedList.setLayoutManager(feedsManager);

        feedList.setAdapter(feedAdapter);
        feedList.setHasFixedSize(true);
        feedAdapter.listener = new CurrentRoundFeedListener(this);
        // feed_list can be reused across view creations, so old listeners and decorations are
        // removed first. Otherwise each creation would add another divider and scroll listener.
        feedList.clearOnScrollListeners();
        while (feedList.getItemDecorationCount() > 0) {
            feedList.removeItemDecorationAt(0);
        }
        feedList.addOnScrollListener(new CurrentRoundScrollListener(this));
        feedList.addItemDecoration(new DividerItemDecoration(getContext(), new CurrentRoundDividerListener(this)));
        // Starts again from page 1 with true, which replaces the list. pageIndex then becomes 2
        // for the next load.
        pageIndex = 1;
        presenter.fetchRecords(true, roundId, voteId, pageIndex++);
    }
}
