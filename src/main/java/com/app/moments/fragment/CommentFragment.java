/*
 * Shows the comments of one feed item in a RecyclerView backed by a single flat list that mixes
 * comment rows, the reply rows inserted under them, a reply footer per comment that has replies,
 * and one trailing load-more footer. Pages of comments, reply batches, posts and deletes go
 * through the presenter, and each callback is posted to the handler before it edits the list and
 * notifies the adapter. Replies are cached per comment. Each footer records how many cached
 * replies are currently inserted above it, so expanding adds rows in batches and collapsing
 * removes them. The shared fields requesting, selectedPosition and deletePosition tie each
 * asynchronous response back to the row that started it. Count changes are pushed to the shared
 * moments live data.
 */
package com.app.moments.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.livesdk.R;
import com.app.moments.activity.MomentDetaileActivity;
import com.app.moments.livedata.MomentsLiveData;
import com.app.moments.livedata.MomentsViewModel;
import com.app.moments.provider.CommentProvider;
import com.app.moments.provider.ReplyFootProvider;
import com.app.moments.provider.ReplyProvider;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.user.dialog.DialogSdkUtil;
import com.app.view.BaseImageView;
import com.app.view.CommonEmptyLayout;
import com.app.view.LMCommonImageView;
import com.app.view.MentionEditText;
import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyListModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;
import com.pelsaria.lmfeed.model.JMReplyFooterBean;
import com.ralviria.recordlib.service.util.LogHelper;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import com.app.moments.recyadapter.NoticeClickListener;
import app.toast.ToastUtils;
import app.view.anim.KeyboardVisibilityListener;
import com.app.moments.recyadapter.ItemBinderPool;
import app.feed.comment.CommentPresenter;
import app.feed.comment.CommentPresenterImpl;
import app.feed.comment.CommentView;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;
import app.moments.listener.CommentFeedObserver;
import app.moments.listener.CommentInputWatcher;
import app.moments.listener.CommentItemClickListener;
import app.moments.listener.CommentLoadMoreListener;
import app.moments.listener.CommentProviderListener;
import app.moments.listener.CommentReplyClickListener;
import app.moments.listener.CommentReportDialogListener;
import app.moments.listener.CommentTextWatcher;
import app.moments.listener.CommentTouchListener;
import app.letter.message.AppUtils;
import app.model.holder.TypedRecord;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Lists comments, each followed by its replies and a footer that expands or collapses them.
 */

public class CommentFragment extends BasePresenterFra<CommentPresenter> implements View.OnClickListener, CommentView, NoticeClickListener {

    /**
     * Used as the log tag when a comment or reply row has no user attached.
     */
    public final String tag = getClass().getName();

    public static final int DEFAULT_INT = 0;

    /**
     * The same list instance is handed to the adapter, so any change here must be followed by a
     * notify call. Rows for one comment run in this order: the comment, then its inserted replies,
     * then its reply footer. The load-more footer is kept last.
     */
    public final List<Object> items = new LinkedList<>();

    public RecyclerView recyclerView;

    public DynamicRecyclerAdapter adapter;

    public LinearLayoutManager layoutManager;

    public CommonEmptyLayout emptyLayout;

    public BaseImageView postButton;

    /**
     * Paging cursor taken from result.url of the last successful page. It is null before the first
     * page.
     */
    public String cursor;

    public String feedId;

    public LoadMoreFooterAdapter loadMoreFooter;

    /**
     * Holds result.count from the last successful comments page.
     */
    public int totalPages = DEFAULT_INT;

    /**
     * Set just before each presenter request and cleared in every callback, so only one request
     * runs at a time.
     */
    public boolean requesting = false;

    /**
     * Index into items of the row that a pending reply or reply fetch belongs to, or -1 for none.
     * While it is -1, sendComment posts a top-level comment instead of a reply.
     */
    public int selectedPosition = -1;

    /**
     * Read from the fragment arguments and passed through to every trackMoment call.
     */
    public int videoSource;

    /**
     * Row chosen in the action dialog. onCommentDeleted reads it to know which row to remove.
     */
    public int deletePosition = -1;

    /**
     * Taken from the INPUT_EDIT argument. It decides whether the input bar is shown.
     */
    public boolean inputEditable;

    /**
     * While true, tapping a row only dismisses the keyboard. hideInput clears it.
     */
    public boolean inputBlocked = false;

    public MentionEditText commentEdit;

    public MomentsViewModel viewModel;

    public Dialog actionDialog;

    public PelsaRiaItemModel feedItem;
    /**
     * Maps a comment id to every reply known for that comment, including replies not yet inserted
     * into items. The footer's currentPosition counts how many entries from the front of this list
     * are inserted. Entries are only ever added, never removed, so every footer's comment id has a
     * list here.
     */
    public final HashMap<String, List<PelsaRiaReplyModel>> repliesByComment = new HashMap<>();
    public CommentFragment() {
        inputEditable = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, since onCreateView may start loading
        // comments right away.
        presenter = new CommentPresenterImpl(this);
        if (viewModel == null) {
            // The view model is scoped to this fragment, while its live data is observed with the
            // activity as lifecycle owner.
            viewModel = new ViewModelProvider(this).get(MomentsViewModel.class);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.comment_fragment, container, false);
        Bundle bundle = getArguments();
        // Arguments must be present. The serialized feed item, video source and edit flag are all
        // read from them.
        feedItem = (PelsaRiaItemModel) bundle.getSerializable("DYNAMIC_BEAN");
        videoSource = bundle.getInt("VIDEO_DYNAMIC_SOURCE");
        inputEditable = bundle.getBoolean("INPUT_EDIT");
        recyclerView = rootView.findViewById(R.id.comment_recyclerview);
        layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        emptyLayout = rootView.findViewById(R.id.comment_error_layout);
        emptyLayout.setText(AppContext.application.getResources().getString(R.string.dynamic_no_commments));
        recyclerView.setOnTouchListener(new CommentTouchListener(this));
        View layoutEdit = rootView.findViewById(R.id.layou_comment_edit);

        if (inputEditable) {
            layoutEdit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden input bar still takes up its layout space.
            layoutEdit.setVisibility(View.INVISIBLE);
        }

        commentEdit = rootView.findViewById(R.id.comment_edit);
        commentEdit.setMentionTextColor(R.color.color_0060B8);
        LMCommonImageView commentAvatar = rootView.findViewById(R.id.comment_avatar_img);
        commentAvatar.loadImage(UserAccountManager.instance.getCurrentAccount().face, R.drawable.default_icon, null);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        postButton = rootView.findViewById(R.id.comment_post);
        postButton.setOnClickListener(this);

        adapter = new DynamicRecyclerAdapter<>();
        CommentProvider commentProvider = new CommentProvider(this.activity);
        CommentProviderListener commentListener = new CommentProviderListener(this);
        commentProvider.commentListener = commentListener;
        // The binder pool picks a provider by the item's class. Every object placed in items must
        // therefore be one of the four registered types.
        ItemBinderPool itemBinderPool = new ItemBinderPool();
        itemBinderPool.registerBinder(PelsaRiaCommentModel.class, commentProvider);
        itemBinderPool.registerBinder(PelsaRiaReplyModel.class, new ReplyProvider(this.activity));
        itemBinderPool.registerBinder(JMReplyFooterBean.class, new ReplyFootProvider());
        loadMoreFooter = new LoadMoreFooterAdapter();
        itemBinderPool.registerBinder(LoadMoreFooterAdapter.LoadMoreFooter.class, loadMoreFooter);
        adapter.registerBinderPool(itemBinderPool);
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        CommentReplyClickListener onItemLongClickListener = new CommentReplyClickListener(this);
        adapter.onItemClickListener = this;
        commentProvider.longClickListener = new CommentItemClickListener(this);
        commentProvider.contentClickListener = this;
        adapter.onItemLongClickListener = onItemLongClickListener;
        // The scroll listener drives paging by calling back into this fragment.
        recyclerView.addOnScrollListener(new CommentLoadMoreListener(this));
        KeyboardVisibilityListener.attach(activity, new CommentInputWatcher(this));
        if (viewModel != null) {
            viewModel.getLiveData().observe((LifecycleOwner) activity, new CommentFeedObserver(this));
        }
        // Comments load only when a feed item came in the arguments. Otherwise feedId stays null
        // and the list stays empty.
        if (feedItem != null) {
            feedId = feedItem.getFeedId();
            loadComments();
        }
        return rootView;
    }

    @Override
    public void onCommentsLoaded(final TypedRecord<List<PelsaRiaCommentModel>> result) {
        // Presenter callbacks may arrive off the main thread, so all list and adapter changes are
        // posted to the handler.
        handler.post(new Runnable() {
            public void run() {
                // Cleared before the status check, so a failed page still allows the next request.
                requesting = false;
                hideLoading();
                if (result.type == 200) {
                    // On success result.url carries the cursor for the next page and result.count
                    // the page count.
                    cursor = result.url;
                    totalPages = result.count;
                    List<PelsaRiaCommentModel> cloneList = result.value;
                    // The trailing load-more footer is taken off so the new page is appended after
                    // the last real row. It is added back at the end.
                    if (items.size() > 0 && items.get(items.size() - 1) instanceof LoadMoreFooterAdapter.LoadMoreFooter) {
                        items.remove(items.size() - 1);
                    }
                    for (int index = 0; index < cloneList.size(); index++) {
                        PelsaRiaCommentModel comment = cloneList.get(index);
                        items.add(comment);
                        PelsaRiaReplyListModel replyList = result.value.get(index).getReplyList();
                        emptyLayout.setVisibility(View.GONE);
                        // A footer is added only when the comment arrives with at least one reply.
                        // Those replies go into the cache, not into items, so the comment starts
                        // collapsed. Example: a page with A (3 replies) and B (none) on an empty
                        // list gives [A, footerA, B, load-more].
                        if (replyList != null && replyList.getData() != null && replyList.getData().size() > 0) {
                            JMReplyFooterBean footerItem = new JMReplyFooterBean();
                            footerItem.setHasMore(replyList.getHasMore());
                            footerItem.setStatus(0);
                            footerItem.setCommentId(comment.getCommentId());
                            footerItem.setLastId(replyList.getLastId());
                            repliesByComment.put(comment.getCommentId(), replyList.getData());
                            // The footer text starts as the comment's total reply count.
                            footerItem.setMsg(comment.getReplyCount());
                            items.add(footerItem);
                        }
                    }
                    // The empty view shows only when the list is still empty after the page. The
                    // loop hides it as soon as any comment arrives.
                    if (items.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else if (items.size() > 0) {
                        items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
                    }
                }
                // The footer state and redraw happen whether or not the page succeeded.
                loadMoreFooter.setState(1);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onCommentAdded(final TypedRecord<PelsaRiaCommentModel> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                requesting = false;
                // A new comment goes to index 0. On an empty list the load-more footer is appended
                // as well, so the list keeps its trailing footer.
                if (result.type == 200) {
                    // 原数据集为空
                    if (items.size() == 0) {
                        emptyLayout.setVisibility(View.GONE);
                        items.add(result.value);
                        items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
                    } else {
                        items.add(0, result.value);
                    }
                    // 更新评论数据
                    if (feedItem != null) {
                        // The count is kept as a string. An empty value counts as 0, so "" becomes
                        // "1" and "7" becomes "8".
                        feedItem.setCommentCount(Integer.valueOf(TextUtils.isEmpty(feedItem.getCommentCount()) ? "0" : feedItem.getCommentCount()) + 1 + "");
                        if (viewModel != null) {
                            int state = MomentsLiveData.DEFAULT_STATE;
                            // Hands the updated feed item to the shared live data singleton and
                            // points the view model at it, so other screens observing it see the
                            // new count.
                            MomentsLiveData liveData = MomentsLiveData.SingletonHolder.INSTANCE;
                            liveData.setItem(feedItem);
                            viewModel.liveData = liveData;
                        }
                    }
                    if (feedItem != null) {
                        AppUtils.trackMoment(feedItem, feedItem.getUserId(), 4, videoSource, 1);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    handleErrorCode(CommentFragment.this, result.flags, result.title);
                }
                // Runs on success and on failure. It clears the text, the hint and
                // selectedPosition.
                resetInput();
            }
        });
    }

    @Override
    public void onReplyAdded(final TypedRecord<PelsaRiaReplyModel> result, final String commentId) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                hideInput();
                requesting = false;
                if (result != null) {
                    // The new reply goes directly below the tapped row, which is either the
                    // comment itself or one of its shown replies.
                    if (result.type == 200) {
                        // 新添加的数据
                        int footerPosition = selectedPosition + 1;
                        items.add(footerPosition, result.value);
                        // 新添加的评论放在当前所有评论的第一位
                        if (repliesByComment.get(commentId) == null) {
                            repliesByComment.put(commentId, new LinkedList<PelsaRiaReplyModel>());
                        }
                        // The reply is put at the head of the cache. The matching footer's
                        // currentPosition then grows by one below, so the inserted count stays in
                        // step with the cache.
                        repliesByComment.get(commentId).add(0, result.value);
                        // 更新footer position
                        advanceFooterPosition(selectedPosition + 1);
                        adapter.notifyDataSetChanged();
                    } else {
                        handleErrorCode(CommentFragment.this, result.flags, result.title);
                    }
                }
                // Must run after the insert, because it resets selectedPosition, which the insert
                // above reads.
                resetInput();
            }
        });
    }

    @Override
    public void onRepliesLoaded(final TypedRecord<List<PelsaRiaReplyModel>> result) {
        handler.post(new Runnable()
        {
            public void run()
            {
                requesting = false;
                // selectedPosition must still point at the footer that started the request. If the
                // item there is no longer a reply footer (or the position was cleared), the response
                // is dropped.
                Object object = selectedPosition < 0 ? null : items.get(selectedPosition);
                if (!(object instanceof JMReplyFooterBean)) {
                    return;
                }
                JMReplyFooterBean footerBean = (JMReplyFooterBean) object;
                if (result != null)
                {
                    footerBean.setStatus(1);
                    // The fetched page's cursor arrives in result.url and its more-available flag
                    // in result.count. Both are stored on the footer for the next fetch.
                    footerBean.setLastId(result.url);
                    footerBean.setHasMore(result.count);
                    // The page is appended to the cache before deciding how many rows to insert.
                    repliesByComment.get(footerBean.getCommentId()).addAll(result.value);
                    List<PelsaRiaReplyModel> items = repliesByComment.get(footerBean.getCommentId());
                    if (items != null)
                    {
                        // Same batching as a tap on a status-1 footer: insert 10 more once the
                        // cache holds them. Example: currentPosition 4, cache 4, page of 12 →
                        // cache 16 ≥ 14 → indices 4..13 are inserted before the footer and
                        // currentPosition becomes 14. Status stays 1 because 16 > 14.
                        if (items.size() >= footerBean.getCurrentPosition() + 10)
                        {
                            if (footerBean.getHasMore() == 1 || items.size() > footerBean.getCurrentPosition() + 10)
                            {
                                footerBean.setStatus(1);
                            }
                            else
                            {
                                footerBean.setStatus(2);
                            }
                            // Inserting at the footer's own index pushes the footer below the new
                            // replies.
                            CommentFragment.this.items.addAll(selectedPosition, items.subList(footerBean.getCurrentPosition(), footerBean.getCurrentPosition() + 10));
                            footerBean.setCurrentPosition(footerBean.getCurrentPosition() + 10);
                            adapter.notifyDataSetChanged();
                            selectedPosition = -1;
                        }
                        else if (items.size() < footerBean.getCurrentPosition() + 10 && footerBean.getHasMore() == 0)
                        {
                            footerBean.setStatus(2);
                            CommentFragment.this.items.addAll(selectedPosition, items.subList(footerBean.getCurrentPosition(), items.size()));
                            footerBean.setCurrentPosition(items.size());
                            adapter.notifyDataSetChanged();
                            selectedPosition = -1;
                        }
                        else
                        {
                            // The cache is still short of a batch and the server has more, so
                            // another page is requested at once. selectedPosition is kept so the
                            // next response finds this footer again.
                            footerBean.setStatus(1);
                            loadRepliesAt(selectedPosition);
                        }
                    }
                }
                else
                {
                    // On a failed fetch, a footer left in the loading state (3) goes back to 1 so
                    // it can be tapped again.
                    if (footerBean.getStatus() == 3)
                    {
                        footerBean.setStatus(1);
                        adapter.notifyDataSetChanged();
                    }
                    selectedPosition = -1;
                }
            }
        });
    }

    @Override
    public void onCommentDeleted(TypedRecord result, int result2) {
        handler.post(new Runnable()
        {
            public void run()
            {
                CommentFragment.this.hideLoading();
                CommentFragment.this.requesting = false;
                // A missing deletePosition returns early, which also skips the redraw, the count
                // change and resetInput.
                if (result.type == 200)
                {
                    if (CommentFragment.this.deletePosition == -1)
                    {
                        return;
                    }
                    if (items.get(deletePosition) instanceof PelsaRiaCommentModel)
                    {
                        // Deleting a comment also removes the reply rows and footer that follow
                        // it.
                        removeItemAt(deletePosition);
                    }
                    else
                    {
                        Object object = items.get(deletePosition);
                        if (object instanceof PelsaRiaReplyModel)
                        {
                            PelsaRiaReplyModel reply = (PelsaRiaReplyModel) object;
                            String commentId = reply.getCommentId();
                            String replyId = reply.getReplyId();
                            List<PelsaRiaReplyModel> cReplies = repliesByComment.get(commentId);
                            // Removes the reply from the cache by its reply id.
                            for (int index = 0; index < cReplies.size(); index++) {
                                if (TextUtils.equals(cReplies.get(index).getReplyId(), replyId)) {
                                    cReplies.remove(index);
                                }
                            }
                            items.remove(deletePosition);
                            // deletePosition now points at the row after the removed reply. The
                            // walk finds the footer, lowers its currentPosition, and drops the
                            // footer when the cache is empty. Example: [A, r1, footerA(1)], delete
                            // r1 → the cache becomes empty → the list becomes [A].
                            retreatFooterPosition(deletePosition, cReplies.size());
                            deletePosition = -1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Replies and comments both lower the feed's comment count by one, e.g. "8"
                    // becomes "7".
                    feedItem.setCommentCount(Integer.valueOf(TextUtils.isEmpty(feedItem.getCommentCount()) ? "0" : feedItem.getCommentCount()) - 1 + "");
                    if (viewModel != null) {
                        int state = MomentsLiveData.DEFAULT_STATE;
                        MomentsLiveData liveData = MomentsLiveData.SingletonHolder.INSTANCE;
                        liveData.setItem(feedItem);
                        viewModel.liveData = liveData;
                    }
                }
                else
                {
                    showToast(AppContext.application.getResources().getString(R.string.net_err));
                }
                resetInput();
            }
        });
    }

    @Override
    public void onLikeToggled(final int position, final PelsaRiaCommentModel comment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                requesting = false;
                // The payload string asks for a partial rebind of that row instead of a full one.
                adapter.notifyItemChanged(position, "LIKES_STATUS_NOTIFYCHANGED");
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // Set for every tap. Only a footer fetch in progress or a tap on a comment or reply keeps
        // it past this call.
        selectedPosition = position;
        Object object = items.get(selectedPosition);
        if (inputBlocked)
        {
            hideInput();
        }
        else
        {
            if (object instanceof JMReplyFooterBean)
            {
                JMReplyFooterBean footerBean = (JMReplyFooterBean) object;
                int status = footerBean.getStatus();
                List<PelsaRiaReplyModel> replyModels = repliesByComment.get(footerBean.getCommentId());
                int replies = replyModels.size();
                // Status 0 is the collapsed footer. Up to 4 cached replies are all inserted at
                // once. Otherwise the first 4 are inserted and status becomes 1. Example: 6 cached
                // → indices 0..3 go in before the footer and currentPosition becomes 4.
                if (status == 0)
                {
                    if (replies <= 4)
                    {
                        if (footerBean.getHasMore() == 1)
                        {
                            footerBean.setStatus(1);
                        }
                        else
                        {
                            footerBean.setStatus(2);
                        }
                        // Status ends as 1 when the server reports more replies and 2 otherwise.
                        // Status 2 means the next tap collapses.
                        items.addAll(selectedPosition, replyModels.subList(footerBean.getCurrentPosition(), replyModels.size()));
                        footerBean.setCurrentPosition(replyModels.size());
                    }
                    else if (replies == 4 && footerBean.getHasMore() == 1)
                    {
                        footerBean.setStatus(3);
                        loadRepliesAt(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        footerBean.setStatus(1);
                        items.addAll(selectedPosition, replyModels.subList(footerBean.getCurrentPosition(), 4));
                        footerBean.setCurrentPosition(4);
                    }
                    adapter.notifyDataSetChanged();
                }
                else if (status == 1)
                {
                    // Status 1 inserts the next 10 cached replies when the cache holds them. If
                    // the server has no more, it inserts whatever is left. Otherwise it sets
                    // status 3 and fetches. Example: currentPosition 4, cache 6, more on the
                    // server → 6 < 14 → status 3 and loadRepliesAt.
                    if (replies >= footerBean.getCurrentPosition() + 10)
                    {
                        if (footerBean.getHasMore() == 1 || replies > footerBean.getCurrentPosition() + 10)
                        {
                            footerBean.setStatus(1);
                        }
                        else
                        {
                            footerBean.setStatus(2);
                        }
                        items.addAll(selectedPosition, replyModels.subList(footerBean.getCurrentPosition(), footerBean.getCurrentPosition() + 10));
                        footerBean.setCurrentPosition(footerBean.getCurrentPosition() + 10);
                        adapter.notifyDataSetChanged();
                    }
                    else if (replies < footerBean.getCurrentPosition() + 10 && footerBean.getHasMore() == 0)
                    {
                        footerBean.setStatus(2);
                        items.addAll(selectedPosition, replyModels.subList(footerBean.getCurrentPosition(), replyModels.size()));
                        footerBean.setCurrentPosition(replyModels.size());

                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        footerBean.setStatus(3);
                        loadRepliesAt(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
                else if (status == 2)
                {
                    // Status 2 collapses: it starts from the row above the footer and removes
                    // reply rows upward until it reaches the comment. The footer text is then
                    // reset to the cached reply count.
                    footerBean.setStatus(0);
                    footerBean.setCurrentPosition(0);
                    collapseReplies(selectedPosition - 1);
                    footerBean.setMsg(repliesByComment.get(footerBean.getCommentId()).size() + "");
                }
                // Only a pending fetch (status 3) keeps the selection, because onRepliesLoaded
                // uses it to find this footer.
                if (footerBean.getStatus() != 3)
                {
                    selectedPosition = -1;
                }

            }
            else
            {
                // Tapping a comment or reply opens the keyboard and keeps selectedPosition, so the
                // next send becomes a reply to that row.
                if (object instanceof PelsaRiaCommentModel || object instanceof PelsaRiaReplyModel)
                {
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentEdit, 0);
                    selectedPosition = position;
                    Object target = items.get(selectedPosition);
                    PelsaRiaUserModel user = null;
                    if (target instanceof PelsaRiaCommentModel)
                    {
                        PelsaRiaCommentModel item = (PelsaRiaCommentModel)target;
                        user = item.getUser();
                    }
                    else if (target instanceof PelsaRiaReplyModel)
                    {
                        PelsaRiaReplyModel item = (PelsaRiaReplyModel)target;
                        user = item.getUser();
                    }
                    if (user != null)
                    {
                        commentEdit.setText("");
                        commentEdit.setHint(AppContext.application.getResources().getString(R.string.reply_to_username) + " " + user.getNickname());
                    }
                }
            }
        }
        // When hosted by the detail activity, its own input mirrors this hint.
        if (activity instanceof MomentDetaileActivity) {
            MomentDetaileActivity aty = (MomentDetaileActivity) activity;
            String text = commentEdit.getHint().toString();
            if (aty.commentEdit != null && !TextUtils.isEmpty(text)) {
                aty.commentEdit.setHint(text);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == postButton)
        {
            // Blank or whitespace-only text is not sent.
            if (!TextUtils.isEmpty(commentEdit.getText().toString().trim()))
            {
                sendComment();
            }
        }
    }

    /**
     * Turns presenter error codes into toasts. Code 40002 shows the server's message only when it
     * is non-empty. Any other code shows nothing.
     */
    public static void handleErrorCode(CommentFragment fragment, int result, String msg)
    {
        if (result == 40201)
        {
            fragment.showToast(AppContext.application.getResources().getString(R.string.forbid_state));
        }
        else
        {
            if (result == 40004)
            {
                fragment.showToast(AppContext.application.getResources().getString(R.string.dynamic_content_remove));
            }
            else
            {
                if (result == 40002 && !TextUtils.isEmpty(msg))
                {
                    ToastUtils.showTextToast(fragment.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    // Shows the action dialog for the comment or reply at the given position
    public static void showActionDialog(CommentFragment fragment, int position)
    {
        // The position must be a valid index, because the row is read before the bounds check
        // below.
        Object object = fragment.items.get(position);
        if (fragment.inputBlocked)
        {
            fragment.hideInput();
        }
        else if (object instanceof PelsaRiaCommentModel || object instanceof PelsaRiaReplyModel)
        {
            // Recorded before the dialog opens, so a delete chosen in the dialog acts on this row.
            fragment.deletePosition = position;
            if (fragment.isActivityAlive() && position != -1 && position < fragment.items.size())
            {
                Object target = fragment.items.get(position);
                PelsaRiaUserModel user;
                if (target instanceof PelsaRiaCommentModel)
                {
                    PelsaRiaCommentModel comment = (PelsaRiaCommentModel) target;
                    // Rows without a user are logged and get no dialog.
                    if (comment.getUser() == null)
                    {
                        LogHelper.d(fragment.tag,
                                CommonHelper.builderOfString("\u8bc4\u8bbauser\u6570\u636e\u9519\u8befcommentid=")
                                .append(comment.getCommentId()).toString());
                        return;
                    }
                    user = comment.getUser();
                }
                else
                {
                    if (!(target instanceof PelsaRiaReplyModel))
                    {
                        return;
                    }
                    PelsaRiaReplyModel reply = (PelsaRiaReplyModel) target;
                    if (reply.getUser() == null)
                    {
                        LogHelper.d(fragment.tag,
                                CommonHelper.builderOfString("\u8bc4\u8bba\u6062\u590duser\u6570\u636e\u9519\u8befcommentid=")
                                .append(reply.getReplyId()).toString());
                        return;
                    }
                    user = reply.getUser();
                }
                // The dialog is built differently depending on whether the row belongs to the
                // current account.
                boolean isSelf = TextUtils.equals(user.getUid(), UserAccountManager.instance.getCurrentAccount().uid);
                fragment.actionDialog = DialogSdkUtil.showActionDialog(fragment.activity, isSelf, new CommentReportDialogListener(fragment, user));
                if (fragment.actionDialog != null)
                {
                    Activity activity = fragment.activity;
                    // The dialog is shown only while the activity is not finishing, which avoids
                    // showing a window on a closing activity.
                    if (activity != null && !activity.isFinishing())
                    {
                        fragment.actionDialog.show();
                    }
                }
            }
        }
    }

    public void hideInput() {
        // The edit gets focus before the keyboard is hidden through its window token. Nothing
        // happens once the activity is destroyed.
        if (commentEdit != null && activity != null && !activity.isDestroyed()) {
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
            inputBlocked = false;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    public void resetInput() {
        if (commentEdit == null) {
            return;
        }
        // Clearing the selection makes the next send post a top-level comment again.
        selectedPosition = -1;
        commentEdit.setText("");
        commentEdit.setHint(AppContext.application.getResources().getString(R.string.say_something));
        if (activity instanceof MomentDetaileActivity) {
            MomentDetaileActivity aty = (MomentDetaileActivity) activity;
            aty.clearCommentInput();
        }
    }

    /**
     * Recursively walks forward over reply rows to the first footer and adds one to its
     * currentPosition. It stops with no change at a comment, at the load-more footer or at the end
     * of the list.
     */
    public final void advanceFooterPosition(int position)
    {
        if (position >= items.size())
        {
            return;
        }
        if ((items.get(position) instanceof PelsaRiaCommentModel)
                || (items.get(position) instanceof LoadMoreFooterAdapter.LoadMoreFooter))
        {
            return;
        }
        if (items.get(position) instanceof JMReplyFooterBean)
        {
            JMReplyFooterBean footerBean = (JMReplyFooterBean)items.get(position);
            footerBean.setCurrentPosition(footerBean.getCurrentPosition() + 1);
        }
        else
        {
            advanceFooterPosition(position + 1);
        }
    }

    /**
     * Same walk as advanceFooterPosition, but it subtracts one. The second argument is the
     * comment's remaining cached reply count, and when it is 0 the footer row is removed too.
     */
    public final void retreatFooterPosition(int position, int state)
    {
        if (position >= items.size())
        {
            return;
        }
        if ((items.get(position) instanceof PelsaRiaCommentModel)
                || (items.get(position) instanceof LoadMoreFooterAdapter.LoadMoreFooter))
        {
            return;
        }
        if (items.get(position) instanceof JMReplyFooterBean)
        {
            JMReplyFooterBean footerBean = (JMReplyFooterBean)items.get(position);
            footerBean.setCurrentPosition(footerBean.getCurrentPosition() - 1);
            if (state == 0)
            {
                items.remove(position);
            }
        }
        else
        {
            retreatFooterPosition(position + 1, state);
        }
    }

    public void sendComment() {
        // With no selected row the text is posted as a new comment on the feed.
        if (selectedPosition == -1) {
            if (!isActivityAlive() || requesting) {
                return;
            }
            requesting = true;
            showLoading();
            presenter.addComment(feedId, commentEdit.getText().toString());
        } else {
            if (!isActivityAlive() || requesting) {
                return;
            }
            MentionEditText editText = commentEdit;
            ArrayList<String> arrayList = new ArrayList<String>();
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                for (String key : editText.mentionPatterns.keySet()) {
                    Matcher matcher = (editText.mentionPatterns.get(key).matcher(editText.getText().toString()));
                    while (matcher.find()) {
                        String string = matcher.group();
                        String name = CommonHelper.cutString(string, 1, 1);
                        if (!arrayList.contains(name)) {
                            arrayList.add(name);
                        }
                    }
                }
            }
            Object current = items.get(selectedPosition);
            String replyId = "";
            String commentId = "";
            String targetUid = "";
            String mentionUid = "";
            // Replying to a comment sends only its id. Replying to a reply also sends that reply's
            // id and its author as the mentioned user.
            if (current instanceof PelsaRiaCommentModel) {
                PelsaRiaCommentModel comment2 = (PelsaRiaCommentModel) current;
                commentId = comment2.getCommentId();
                targetUid = comment2.getUser() != null ? comment2.getUser().getUid() : "";
            } else if (current instanceof PelsaRiaReplyModel) {
                PelsaRiaReplyModel reply = (PelsaRiaReplyModel) current;
                commentId = reply.getCommentId();
                replyId = reply.getReplyId();
                mentionUid = reply.getUser() != null ? reply.getUser().getUid() : "";
                targetUid = reply.getUser() != null ? reply.getUser().getUid() : "";
            } else {
                // A selection on any other kind of row sends nothing.
                return;
            }
            showLoading();
            AppUtils.trackMoment(feedItem, targetUid, 10, videoSource, 1);
            if (!requesting) {
                requesting = true;
                presenter.addReply(commentId, commentEdit.getText().toString(), mentionUid, replyId);
            }
        }

    }

    public final void loadComments()
    {
        // Requests the page after cursor, or the first page while cursor is null.
        if (isActivityAlive() && !requesting)
        {
            requesting = true;
            presenter.loadComments(feedId, cursor);
        }
    }

    /**
     * Only a footer row starts a fetch. Its lastId is the cursor into that comment's replies.
     */
    public final void loadRepliesAt(int position)
    {
        Object clickedItem = items.get(position);
        if (clickedItem instanceof JMReplyFooterBean && !requesting)
        {
            requesting = true;
            JMReplyFooterBean footer = (JMReplyFooterBean)clickedItem;
            presenter.loadReplies(footer.getCommentId(), footer.getLastId());
        }
    }

    /**
     * Removes the row, then keeps removing the reply and footer rows that slide into the same
     * index, stopping at the next comment. Example: [A, r1, footerA, B, load-more] minus 0 → [B,
     * load-more].
     */
    public final void removeItemAt(int position) {
        if (position >= items.size()) {
            return;
        }
        items.remove(position);
        if (items.size() > position) {
            Object object = items.get(position);
            if (object instanceof PelsaRiaReplyModel || object instanceof JMReplyFooterBean) {
                removeItemAt(position);
            } else {
                // When only the load-more footer is left it is removed as well, and the empty view
                // is shown. Example: [A, footerA, load-more] minus 0 → [] with the empty view
                // visible.
                if (items.size() == 1 && object instanceof LoadMoreFooterAdapter.LoadMoreFooter) {
                    removeItemAt(position);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Walks upward from the given index, removing each reply row and notifying its removal. At the
     * first non-reply row it rebinds from there to the end. Example: [A, r1, r2, footer] with
     * index 2 → r2 and r1 are removed, then rows 0..1 are rebound.
     */
    public final void collapseReplies(int position)
    {
        if (items.size() > position)
        {
            if (items.get(position) instanceof PelsaRiaReplyModel)
            {
                adapter.notifyItemRemoved(position);
                items.remove(position);
                collapseReplies(position - 1);
            }
            else
            {
                adapter.notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The keyboard is dismissed whenever the fragment pauses.
        hideInput();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isActivityAlive();
    }

}
