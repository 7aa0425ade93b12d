/*
 * Shows the users who liked one feed, a page at a time. onCreateView reads the feed id from the
 * fragment arguments, wires a RecyclerView to the shared items list, and starts the first request
 * through the presenter built in onCreate. The presenter reports back through onLikesLoaded, which
 * appends the page and moves the lastId cursor. Once the list has entries, a load-more footer
 * always sits as its last element, so later pages are inserted in front of it.
 */
package com.app.moments.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.livesdk.R;
import com.app.moments.provider.LikesProvider;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.view.CommonEmptyLayout;
import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;

import app.context.AppContext;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;
import app.moments.listener.LikesItemClickListener;
import app.moments.listener.LikesLoadMoreListener;
import app.moments.listener.LikesTouchListener;
import app.feed.comment.LikesPresenter;
import app.feed.comment.LikesPresenterImpl;
import app.feed.comment.LikesView;
import app.model.holder.TypedRecord;

import java.util.LinkedList;
import java.util.List;

public class LikesFragment extends BasePresenterFra<LikesPresenter> implements View.OnClickListener, LikesView {
    public RecyclerView recyclerView;

    public CommonEmptyLayout emptyLayout;
    public DynamicRecyclerAdapter adapter;
    public LoadMoreFooterAdapter loadMoreFooter;
    /**
     * The adapter is given this same list, so every change here is what the RecyclerView shows
     * once notified.
     */
    public final LinkedList<Object> items = new LinkedList<>();

    /**
     * Set when a request is sent and cleared in onLikesLoaded whatever the result type; loadLikes
     * itself does not read it.
     */
    public boolean loading = false;
    /**
     * Paging cursor sent with each request; it is null for the first page and is then replaced by
     * record.url after each result with type 200.
     */
    public String lastId;
    public String feedId;
    public int offset = 0;

    /**
     * Needs onCreateView to have run, because the window token comes from emptyLayout.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emptyLayout.getWindowToken(), 0);
    }
    public final void loadLikes() {
        // Without a feed id nothing is sent and loading keeps its value.
        if (TextUtils.isEmpty(feedId)) return;
        loading = true;
        presenter.loadLikes(feedId, lastId);
    }

    @Override
    public void onLikesLoaded(final TypedRecord<List<PelsaRiaLikesUserModle>> record) {
        // The list and adapter are changed only inside this posted Runnable, so the callback may
        // arrive on any thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // For any other type nothing is appended and lastId is kept, so the next loadLikes
                // asks for the same page again.
                if (record.type == 200) {
                    List<PelsaRiaLikesUserModle> value = record.value;
                    if (value != null) {
                        // First non-empty page: for example, 3 users give 4 items, with the footer
                        // at index 3; a later page of 2 is inserted at index 3, so the footer ends
                        // at index 5.
                        if (items.size() == 0 && value.size() > 0) {
                            items.addAll(value);
                            items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
                        } else if (value.size() > 0) {
                            // keep the footer as the last item
                            items.addAll(items.size() - 1, value);
                        }
                    }
                    // lastId and offset are updated even when value is null.
                    lastId = record.url;
                    offset = record.count;
                }

                if (items.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    loadMoreFooter.setState(1);
                }

                // A full refresh is used because inserts land before the footer rather than at the
                // end.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView calls loadLikes.
        presenter = new LikesPresenterImpl(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.likes_fragment, container, false);
        Bundle extras = getArguments();
        feedId= extras.getString("DYNAMIC_FEED_ID");

        emptyLayout = view.findViewById(R.id.likes_error_layout);
        emptyLayout.setText(AppContext.application.getResources().getString(R.string.dynamic_no_likes_yet));

        recyclerView = view.findViewById(R.id.likes_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        adapter = new DynamicRecyclerAdapter();
        adapter.registerBinder(PelsaRiaLikesUserModle.class, new LikesProvider());
        loadMoreFooter = new LoadMoreFooterAdapter();
        adapter.registerBinder(LoadMoreFooterAdapter.LoadMoreFooter.class, loadMoreFooter);
        // Shares the list by reference, the same one onLikesLoaded changes.
        adapter.items = items;

        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new LikesTouchListener(this));
        adapter.onItemClickListener = new LikesItemClickListener(this);
        recyclerView.addOnScrollListener(new LikesLoadMoreListener(this));

        // First page, requested with lastId still null.
        loadLikes();

        return view;
    }
}
