/*
 * Shows the user's moment notices as a paged list with a load-more footer, and opens the moment
 * behind a notice when it is tapped. onCreate builds the views, wires a DynamicRecyclerAdapter
 * that picks each row's binder by the item's class, and asks ListPresenterImpl for the first page
 * with an empty cursor. Each page comes back through onPageLoaded, which adds the notices to the
 * items list, stores the next cursor and page index, and switches between the list and the empty
 * layout. The adapter reads this same items list object, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.app.moments.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.mvp.BasePresenterActivity;
import com.app.livesdk.R;
import com.app.moments.provider.NoticeProvider;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.view.CommonEmptyLayout;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;

import app.model.holder.TypedRecord;
import com.app.moments.recyadapter.NoticeClickListener;
import app.context.AppContext;
import com.app.moments.recyadapter.ItemBinderPool;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;
import app.live.moments.listener.MomentsNoticeLoadMoreListener;
import app.feed.comment.ListPresenter;
import app.feed.comment.ListPresenterImpl;
import app.feed.comment.ListPageView;

import java.util.ArrayList;
import java.util.List;

public class MomentsNoticeActivity extends BasePresenterActivity<ListPresenter> implements View.OnClickListener, ListPageView, NoticeClickListener {
    public static final int DEFAULT_VALUE = 0;
    public LMCommonImageView backButton;
    public RecyclerView recyclerView;
    public CommonEmptyLayout emptyLayout;
    public DynamicRecyclerAdapter adapter;
    public LoadMoreFooterAdapter loadMoreAdapter;

    /**
     * Set to true before the first request in onCreate, and cleared at the start of every
     * onPageLoaded run.
     */
    public boolean loading;
    /**
     * Copied from the url of each non-null type-200 page record; it stays null until the first
     * such page arrives.
     */
    public String pageCursor;
    public int pageIndex;

    /**
     * Holds PelsaRiaNoticeModel entries, followed by exactly one LoadMoreFooter once a non-empty
     * page has arrived; new pages are inserted before that footer.
     */
    public final List<Object> items = new ArrayList();

    @Override
    public void onPageLoaded(TypedRecord list) {
        // The whole update runs as one runnable on mainHandler, so list changes, visibility
        // switches and notifyDataSetChanged happen together.
        mainHandler.post(new Runnable() {
            public void run() {
                MomentsNoticeActivity.this.loading = false;
                // Only type 200 records change the list; for any other type the loading view is
                // still hidden, and the list or empty layout is shown based on what is already
                // loaded.
                if (list.type == 200) {
                    List<PelsaRiaNoticeModel> data = (List) list.value;
                    // A null page shows the empty layout even when earlier pages are on screen,
                    // and returns before the cursor update and the notify call.
                    if (data == null) {
                        MomentsNoticeActivity.this.hideLoading();
                        MomentsNoticeActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                        MomentsNoticeActivity.this.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    MomentsNoticeActivity.this.pageCursor = list.url;
                    MomentsNoticeActivity.this.pageIndex = list.count;
                    // The first non-empty page adds the notices plus the footer. If both the list
                    // and the page are empty, nothing is added, and the empty layout is shown
                    // below.
                    if (MomentsNoticeActivity.this.items.size() == 0 && data.size() > 0) {
                        MomentsNoticeActivity.this.items.addAll(data);
                        MomentsNoticeActivity.this.items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
                    } else if (MomentsNoticeActivity.this.items.size() > 0) {
                        // Insert new entries before the trailing load-more footer
                        List<Object> list2 = MomentsNoticeActivity.this.items;
                        // Example: with 10 notices plus the footer (size 11), a page of 5 goes in
                        // at index 10, and the footer ends up at index 15.
                        list2.addAll(list2.size() - 1, data);
                    }
                }
                MomentsNoticeActivity.this.hideLoading();
                if (MomentsNoticeActivity.this.items.size() == 0) {
                    MomentsNoticeActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                    MomentsNoticeActivity.this.recyclerView.setVisibility(View.GONE);
                } else {
                    MomentsNoticeActivity.this.recyclerView.setVisibility(View.VISIBLE);
                    MomentsNoticeActivity.this.loadMoreAdapter.setState(1);
                }
                MomentsNoticeActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The footer row is not a PelsaRiaNoticeModel, so tapping it does nothing.
     */
    public void onItemClick(View view, int postion) {
        // The bounds check ignores positions past the end of the list.
        if (this.items != null && this.items.size() > postion) {
            Object object = this.items.get(postion);
            if (object instanceof PelsaRiaNoticeModel) {
                PelsaRiaNoticeModel noticeModel = (PelsaRiaNoticeModel) this.items.get(postion);
                if (noticeModel != null) {
                    // An unread notice is marked read locally, and only its row is redrawn before
                    // the detail page opens with the notice's obj_id.
                    if (noticeModel.getIs_read() == 0) {
                        noticeModel.setIs_read(1);
                        this.adapter.notifyItemChanged(postion);
                    }
                    MomentDetaileActivity.start(this, noticeModel.getObj_id(), 4);
                }
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_left) {
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_moments_notice);
        presenter=new ListPresenterImpl(this);
        findView();
        initData();
        this.loading = true;
        // On a fresh page onPageLoaded has not yet set pageCursor, so the default loading view is
        // shown until the first page arrives.
        if (TextUtils.isEmpty(pageCursor)) {
            showLoadingDefault();
        }
        // The empty cursor asks for the first page; the result returns through onPageLoaded.
        this.presenter.loadPage("");
    }

    private void findView() {
        this.backButton = (LMCommonImageView) findViewById(R.id.img_left);
        this.recyclerView = (RecyclerView) findViewById(R.id.rcv_dynamic_notice);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initData() {
        findViewById(R.id.title_text).setVisibility(View.GONE);
        TextView titleLeft = (TextView) findViewById(R.id.title_left);
        titleLeft.setText(AppContext.application.getResources().getString(R.string.dynamic_notice_entry_title));
        findViewById(R.id.title_right).setVisibility(View.GONE);
        this.emptyLayout = (CommonEmptyLayout) findViewById(R.id.notice_error);
        this.emptyLayout.setText(AppContext.application.getResources().getString(R.string.notice_no_dynamic));
        this.emptyLayout.setVisibility(View.GONE);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DynamicRecyclerAdapter();
        ItemBinderPool binderPool = new ItemBinderPool();
        NoticeProvider provider = new NoticeProvider();
        provider.clickListener = this;
        this.loadMoreAdapter = new LoadMoreFooterAdapter();
        // Binders are keyed by item class: footer objects go to loadMoreAdapter, and notices go to
        // NoticeProvider, whose click listener is this activity.
        binderPool.registerBinder(LoadMoreFooterAdapter.LoadMoreFooter.class, this.loadMoreAdapter);
        binderPool.registerBinder(PelsaRiaNoticeModel.class, provider);
        this.adapter.registerBinderPool(binderPool);
        // The adapter shares this activity's list instance rather than holding its own copy, so
        // onPageLoaded edits what the adapter shows.
        this.adapter.items = this.items;
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.onItemClickListener = this;
        // The scroll listener is given this activity, so it can reach the loading flag, the cursor
        // and the presenter.
        this.recyclerView.addOnScrollListener(new MomentsNoticeLoadMoreListener(this));
        this.backButton.setOnClickListener(this);
    }
}
