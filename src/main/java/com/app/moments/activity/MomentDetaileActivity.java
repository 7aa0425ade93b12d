/*
 * Shows one feed item in detail with a header, comment and likes tabs, and a comment bar. onCreate
 * binds the views and asks FeedPresenterImpl to load the item by id. The presenter's callbacks for
 * loaded, liked, removed and count updates are queued on mainHandler and update feedItem, the
 * DynamicTopView header and the two fragments, which are only created after a successful load.
 * Like changes and deletion are published by putting an item into the MomentsLiveData singleton
 * and handing it to the view model. Follow requests pass this activity as their callback and come
 * back through accept. A tap outside the focused text field hides the soft keyboard before any
 * other view gets it.
 */
package com.app.moments.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.common.mvp.BasePresenterActivity;
import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.follow.ServerReturnCode;
import com.app.livesdk.R;
import com.app.moments.adapter.MomentDetailePagerAdapter;
import com.app.moments.fragment.CommentFragment;
import com.app.moments.fragment.LikesFragment;
import com.app.moments.livedata.MomentsLiveData;
import com.app.moments.livedata.MomentsViewModel;
import com.app.moments.provider.DynamicTopView;
import com.app.moments.provider.MomentPicAdapter;
import com.app.moments.utils.MomentsSpacesItemDecoration;
import com.app.otherpage.PersonPageActivity;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.app.user.dialog.DialogSdkUtil;
import com.app.user.fra.BaseFra;
import com.app.view.BaseImageView;
import com.app.view.CommonEmptyLayout;
import com.app.view.LMCommonImageView;
import com.app.view.MentionEditText;
import com.google.android.gms.common.util.BiConsumer;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;
import app.core.base.util.DensityUtil;

import app.net.request.UserAccountManager;
import app.letter.message.AppUtils;
import app.feedback.ping.DeviceUtils;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.view.anim.KeyboardVisibilityListener;
import app.moments.listener.CommentTextWatcher;
import app.live.moments.listener.MomentDetailActivityHolder;
import app.live.moments.listener.MomentDialogListener;
import app.live.moments.listener.MomentFeedObserver;
import app.live.moments.listener.MomentFocusListener;
import app.live.moments.listener.MomentTabTitleProvider;
import app.feed.comment.FeedItemView;
import app.feed.comment.FeedPresenter;
import app.feed.comment.FeedPresenterImpl;
import base.app.moments.view.ContentLongClickListener;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;
import app.model.holder.TypedRecord;
import social.app.follow.FollowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's FeedItemView, the click handler for its own header buttons, and the
 * BiConsumer that FollowUtils calls back with the new follow state.
 */
public class MomentDetaileActivity extends BasePresenterActivity<FeedPresenter> implements View.OnClickListener, FeedItemView, BiConsumer<Boolean, ServerReturnCode> {
    public static final int DEFAULT_VALUE = 0;

    public View commentEditLayout;
    public MentionEditText commentEdit;
    public BaseImageView commentPostButton;
    public TextView nicknameText;
    public TextView postTimeText;
    public LMCommonImageView followButton;
    public BaseImageView menuButton;
    public Dialog menuDialog;
    /**
     * Cleared in each presenter callback that touches it; the code here never sets it to true.
     */
    public boolean requesting;
    public LMCommonImageView backButton;
    public LMCommonImageView avatarView;
    public SmartTabLayout2 tabLayout;
    public ViewPager2 viewPager;
    public CommonEmptyLayout emptyLayout;
    /**
     * Header view whose child views, listeners and counts are all set from onFeedDetailLoaded, not
     * from its own layout.
     */
    public DynamicTopView topView;
    public MomentsViewModel viewModel;

    /**
     * Both fragments stay null until the first successful detail load, so any code that uses them
     * has to handle null before then.
     */
    public CommentFragment commentFragment;
    public LikesFragment likesFragment;

    /**
     * Views whose area counts as inside for dispatchTouchEvent: a tap there never hides the
     * keyboard. Only the comment bar is added.
     */
    public final List<View> touchExemptViews = new ArrayList<>();
    /**
     * Filled in the same order as tabTitles, comments first and likes second, so tab index 0 is
     * comments and index 1 is likes.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();

    public MomentDetaileActivity() {
        getClass().getName();
    }

    /**“点赞”tab 点赞状态、数量变更的同步刷新*/
    public static void refreshMomentsLiveData(MomentDetaileActivity instance) {
        // Does nothing when the view model is missing. Otherwise the current feedItem goes into
        // the process-wide MomentsLiveData instance, so observers on the next screen see the new
        // like state.
        if(instance.viewModel != null){
            MomentsLiveData data = MomentsLiveData.SingletonHolder.INSTANCE;
            data.setItem(instance.feedItem);
            instance.viewModel.liveData = data;
        }
    }

    public static void start(Context context, String feedID, int dynamicSource) {
        Intent intent = new Intent(context, MomentDetaileActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as an application context. Without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only the id and source are passed here. onCreate also accepts a full "DYNAMIC_BEAN" and
        // a "DYNAMIC_SHOWEDIT" flag, and those come from other callers.
        intent.putExtra("dynamic_feed_id", feedID);
        intent.putExtra("DYNAMIC_SOURCE", dynamicSource);
        context.startActivity(intent);
    }

    /**
     * Replaced with the server copy on each successful load or like. The like listener and the
     * click handlers read it, so it must be set before they run.
     */
    public PelsaRiaItemModel feedItem;
    public String feedId;
    /**
     * Passed through to every trackMoment call and to both fragments. It is -1 when the intent has
     * no "DYNAMIC_SOURCE".
     */
    public int dynamicSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_detaile_activity);
        // The presenter needs this activity as its view, so it is created before any load request.
        presenter = new FeedPresenterImpl(this);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MomentsViewModel.class);
        }
        findViewById(R.id.moment_parent_view);
        topView = findViewById(R.id.dynamic_top_view);
        topView.setOnClickListener(this);
        tabLayout = findViewById(R.id.moment_detaile_tabs);
        tabLayout.setOnClickListener(this);
        viewPager = findViewById(R.id.moment_detaile_viewpager);

        LMCommonImageView avatar = findViewById(R.id.comment_avatar_img);
        // The comment bar avatar shows the signed-in account's face, not the post author's.
        String avatarUrl = UserAccountManager.instance.getCurrentAccount().face;
        avatar.displayImage(avatarUrl, R.drawable.default_icon, null);

        emptyLayout = findViewById(R.id.moment_error);
        emptyLayout.setText(AppContext.application.getResources().getString(R.string.failed_to_load));
        commentEditLayout = findViewById(R.id.layou_comment_edit);
        commentEdit = findViewById(R.id.comment_edit);

        topView.setOnClickListener(this);
        // The header reports its actions through a holder that wraps this activity.
        topView.setMomentOnClickLisner(new MomentDetailActivityHolder(this));
        commentEdit.setMentionTextColor(R.color.color_0060B8);
        commentPostButton = findViewById(R.id.comment_post);
        commentPostButton.setOnClickListener(this);
        // The watcher also gets this activity, so it can reach commentEdit and the other public
        // fields.
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));


        backButton = findViewById(R.id.dynamic_back);
        backButton.setOnClickListener(this);

        avatarView = findViewById(R.id.dynamic_avatar_img);
        avatarView.setOnClickListener(this);
        nicknameText = findViewById(R.id.dynamic_nickname);
        postTimeText = findViewById(R.id.dynamic_post_time);

        followButton = findViewById(R.id.liv_moment_deteil_follow);
        followButton.setOnClickListener(this);

        menuButton = findViewById(R.id.dynamic_menu);
        menuButton.setOnClickListener(this);

        // Keyboard show and hide events are sent to MomentFocusListener, which also holds this
        // activity.
        KeyboardVisibilityListener.attach(this, new MomentFocusListener(this));

        touchExemptViews.add(commentEditLayout);
        // The observer is registered before the load starts, so a later refreshMomentsLiveData
        // call reaches it.
        if (viewModel != null) viewModel.getLiveData().observe(this, new MomentFeedObserver(this));
        Intent intent = getIntent();
        if (intent != null) {
            feedItem = (PelsaRiaItemModel) intent.getSerializableExtra("DYNAMIC_BEAN");
            dynamicSource = intent.getIntExtra("DYNAMIC_SOURCE", -1);
            // A full item passed in the intent wins. Otherwise only the id extra is used. Either
            // way the detail is loaded from the server again below.
            if (feedItem == null) {
                feedId = intent.getStringExtra("dynamic_feed_id");
            } else {
                feedId = feedItem.getFeedId();
                // Kept apart because the loaded item replaces feedItem. onFeedDetailLoaded writes
                // these two values back onto the new item.
                extraC = feedItem.getC();
                extraD = feedItem.getD();
            }
            // With no id there is nothing to load, so the screen closes at once without showing
            // the loading state.
            if (TextUtils.isEmpty(feedId)) {
                finish();
            } else {
                showLoadingDefault();
                presenter.loadFeedDetail(feedId);
            }
        }
    }

    /** 传入动态携带的额外数据，加载完成后写回 */
    public String extraC;
    public String extraD;

    @Override
    public void onFeedDetailLoaded(TypedRecord<PelsaRiaItemModel> result) {

        // The result is handled in a runnable on mainHandler because every branch touches views.
        // Pending runnables are dropped in onDestroy.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requesting = false;
                hideLoading();
                if (result.type == 200)//data loaded
                {
                    feedItem = result.value;
                    AppUtils.trackMoment(feedItem, feedItem.getUserId(), 2, dynamicSource, 1);
                    // Both values have to be non-empty to be copied. For example, extraC "x" with
                    // extraD "" leaves the loaded item's own values unchanged.
                    if (!(TextUtils.isEmpty(extraC) || TextUtils.isEmpty(extraD))) {
                        feedItem.setC(extraC);
                        feedItem.setD(extraD);
                    }

                    // 绑定顶部动态内容
                    PelsaRiaItemModel model = feedItem;
                    topView.likeListener = new DynamicTopView.OnLikeChangedListener() {
                        @Override
                        public void onLikeChanged() {
                            //“点赞”tab 点赞列表
                            BaseFra fra = likesFragment;
                            // The likes tab is only edited while its fragment's activity is alive
                            // and its list exists.
                            if (fra != null && fra.isActivityAlive()) {
                                LikesFragment fragment = likesFragment;
                                int isLiked = feedItem.getIsLiked();
                                if (fragment.isActivityAlive() && fragment.items != null) {
                                    // A new like puts the current account at position 0. If that
                                    // leaves a one-item list, a LoadMoreFooter is added so the
                                    // list has its footer, and the empty view is hidden.
                                    if (isLiked == 1) {
                                        PelsaRiaLikesUserModle likesUser = new PelsaRiaLikesUserModle();
                                        likesUser.setNickname(UserAccountManager.instance.getCurrentAccount().nickname);
                                        likesUser.setUid(UserAccountManager.instance.getCurrentAccount().uid);
                                        likesUser.setFace(UserAccountManager.instance.getCurrentAccount().face);
                                        fragment.items.add(0, likesUser);
                                        if (fragment.items.size() == 1) {
                                            fragment.items.add(new LoadMoreFooterAdapter.LoadMoreFooter());
                                        }
                                        fragment.emptyLayout.setVisibility(View.GONE);
                                        fragment.adapter.notifyDataSetChanged();
                                    } else {
                                        // An unlike removes every entry whose uid equals the
                                        // current user id. If only one item is left, such as the
                                        // footer in [me, footer], the list is cleared and the
                                        // empty view is shown.
                                        for (int i = 0; i < fragment.items.size(); i++) {
                                            Object item = fragment.items.get(i);
                                            if (item instanceof PelsaRiaLikesUserModle
                                                && TextUtils.equals(((PelsaRiaLikesUserModle) item).getUid(), UserAccountManager.instance.getUserId())) {
                                                fragment.items.remove(i);
                                                if (fragment.items.size() == 1) {
                                                    fragment.items.clear();
                                                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                                                }
                                                fragment.adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs whether or not the likes tab was changed, so the shared live
                            // data always gets the new like state.
                            refreshMomentsLiveData(MomentDetaileActivity.this);
                        }
                    };
                    topView.momentListener = topView.momentListener;
                    topView.item = model;
                    // Passing topView as the root attaches the layout to it and returns topView,
                    // so the lookups below find the header's own children.
                    View root = LayoutInflater.from(topView.context).inflate(R.layout.layout_moment_detaile_top, topView);
                    topView.titleText = (TextView) root.findViewById(R.id.dynamic_detaile_content);
                    topView.picList = (RecyclerView) root.findViewById(R.id.detaile_pic_recyclerview);
                    topView.titleText.setOnLongClickListener(new ContentLongClickListener(topView));
                    topView.commentIcon = (BaseImageView) root.findViewById(R.id.dynamic_comment);
                    topView.commentCount = (TextView) root.findViewById(R.id.comment_num);
                    topView.likeIcon = (BaseImageView) root.findViewById(R.id.dynamic_likes);
                    topView.likeCount = (TextView) root.findViewById(R.id.likes_num);
                    topView.shareIcon = (LMCommonImageView) root.findViewById(R.id.iv_moments_share);
                    topView.shareCount = (TextView) root.findViewById(R.id.tv_moments_share_num);
                    new LinearLayoutManager(topView.getContext()).setOrientation(LinearLayoutManager.HORIZONTAL);
                    // The header view handles clicks on the like, comment and share icons and on
                    // their counts.
                    topView.likeIcon.setOnClickListener(topView);
                    topView.likeCount.setOnClickListener(topView);
                    topView.commentIcon.setOnClickListener(topView);
                    topView.commentCount.setOnClickListener(topView);
                    topView.shareIcon.setOnClickListener(topView);
                    topView.shareCount.setOnClickListener(topView);
                    topView.likeCount.setText(DeviceUtils.formatCount(Long.valueOf(model.getLikeCount())));
                    // The selected state of the like icon shows whether the current user has liked
                    // the item, where 1 means liked.
                    if (model.getIsLiked() == 1) {
                        topView.likeIcon.setSelected(true);
                    } else {
                        topView.likeIcon.setSelected(false);
                    }
                    // getCommentCount is a String here. An empty value is shown as 0. Long.valueOf
                    // throws NumberFormatException if it is not numeric, so the server must send digits.
                    topView.commentCount.setText(DeviceUtils.formatCount(Long.valueOf(TextUtils.isEmpty(model.getCommentCount()) ? "0" : model.getCommentCount())));
                    topView.shareCount.setText(DeviceUtils.formatCount(Long.valueOf(model.getShareCount())));
                    PelsaRiaContentModel content = model.getContent();
                    if (content != null) {
                        topView.titleText.setText(content.getText());
                        // Width left for images is the screen width minus the size_90 margin. For
                        // example, 1080 minus 90 gives 990.
                        int availableWidth = DensityUtil.getScreenWidth(AppContext.application)
                            - (int) AppContext.application.getResources().getDimension(R.dimen.size_90);
                        List<PelsaRiaPicModel> pics = content.getPic();
                        if (pics != null && pics.size() > 0) {
                            // 1张图单列，2或4张两列，其余三列
                            int spanCount = pics.size();
                            int itemSize;
                            if (spanCount == 1) {
                                itemSize = availableWidth * 3 / 5;
                            } else if (spanCount != 2 && spanCount != 4) {
                                itemSize = availableWidth / 3;
                                spanCount = 3;
                            } else {
                                itemSize = availableWidth / 2;
                                spanCount = 2;
                            }
                            // Nested scrolling is turned off so the image grid scrolls with the
                            // page instead of grabbing the scroll itself.
                            topView.picList.setNestedScrollingEnabled(false);
                            // The spacing decoration is only added when the list has none, so
                            // binding the header again does not stack the gaps.
                            if (topView.picList.getItemDecorationCount() == 0) {
                                int space = (int) AppContext.application.getResources().getDimension(R.dimen.size_3);
                                topView.picList.addItemDecoration(new MomentsSpacesItemDecoration(space, 0, 0, space));
                            }
                            // One adapter per header is reused. bindItem passes the model together
                            // with the computed item size.
                            if (topView.picAdapter == null) {
                                topView.picAdapter = new MomentPicAdapter(topView.context);
                            }
                            topView.picList.setLayoutManager(new GridLayoutManager(topView.context, spanCount));
                            topView.picList.setAdapter(topView.picAdapter);
                            topView.picAdapter.bindItem(model, itemSize);
                        }
                    }

                    // The keyboard opens on its own only when the caller asked for the edit field
                    // and the item has no comments yet, shown by an empty count or "0".
                    if (feedItem != null && getIntent() != null && getIntent().getBooleanExtra(
                        "DYNAMIC_SHOWEDIT", false)) {
                        if (TextUtils.isEmpty(feedItem.getCommentCount())
                            || feedItem.getCommentCount().equals("0")) {
                            showSoftInput(commentEdit);
                        }
                    }
                    //数据加载成功后，再创建评论和点赞fragment
                    CommentFragment newCommentFragment = new CommentFragment();
                    Bundle commentArgs = new Bundle();
                    commentArgs.putSerializable("DYNAMIC_BEAN", feedItem);
                    commentArgs.putInt("VIDEO_DYNAMIC_SOURCE", dynamicSource);
                    newCommentFragment.setArguments(commentArgs);
                    commentFragment = newCommentFragment;
                    fragments.add(commentFragment);
                    LikesFragment newLikesFragment = new LikesFragment();
                    Bundle likesArgs = new Bundle();
                    likesArgs.putString("DYNAMIC_FEED_ID", feedId);
                    likesArgs.putInt("DYNAMIC_SOURCE", dynamicSource);
                    newLikesFragment.setArguments(likesArgs);
                    likesFragment = newLikesFragment;
                    fragments.add(likesFragment);
                    tabTitles.add(AppContext.application.getResources().getString(R.string.comments));
                    tabTitles.add(AppContext.application.getResources().getString(R.string.dynamic_like_tab_name));
                    //获取所有页面
                    MomentDetailePagerAdapter pagerAdapter = new MomentDetailePagerAdapter(MomentDetaileActivity.this, fragments);
                    viewPager.setAdapter(pagerAdapter);
                    // A limit of 2 keeps both pages created, so onLikeChanged can edit the likes
                    // list even while the comments tab is showing.
                    viewPager.setOffscreenPageLimit(2);
                    // The pager does not save or restore its own state. Its pages are rebuilt from
                    // the adapter after each load.
                    viewPager.setSaveEnabled(false);
                    tabLayout.setupWithPager(viewPager, pagerAdapter, new MomentTabTitleProvider(MomentDetaileActivity.this));

                    // Author views stay hidden until the item has a user. The menu also shows only
                    // then.
                    PelsaRiaUserModel user = feedItem.getUser();
                    if (user != null) {
                        nicknameText.setText(user.getNickname());
                        nicknameText.setVisibility(View.VISIBLE);
                        postTimeText.setText(AppUtils.formatTimeAgo(feedItem.getCreateTime()));
                        postTimeText.setVisibility(View.VISIBLE);
                        avatarView.displayImage(user.getFace(), 0, null);
                        avatarView.setVisibility(View.VISIBLE);
                        menuButton.setVisibility(View.VISIBLE);
                        menuButton.setImageResource(R.drawable.lm_skin_icon_menu_more);
                        //不是自己才显示关注按钮
                        if (user.getUid().equals(UserAccountManager.instance.getCurrentAccount().uid))
                            followButton.setVisibility(View.GONE);
                        else
                            followButton.setVisibility(user.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
                    }
                    // Counts are bound again from feedItem after all other header work, and then
                    // the result is published to the shared live data.
                    topView.bindCounts(feedItem);
                    refreshMomentsLiveData(MomentDetaileActivity.this);
                } else if (result.type == 400)// error
                {
                    ToastUtils.showTextToast(MomentDetaileActivity.this, result.title, Toast.LENGTH_SHORT);
                }

            }
        });
    }

    @Override
    public void onFeedLiked(TypedRecord result, PelsaRiaItemModel model) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requesting = false;
                // Only a 200 result changes state. A failed like just clears requesting.
                if (result.type == 200) {
                    // feedItem must be replaced before onLikeChanged, because the listener reads
                    // feedItem. The icon and count below are read from topView.item.
                    feedItem = model;
                    //状态变更
                    if (topView.item != null) {
                        topView.likeListener.onLikeChanged();
                        ImageView likeIcon = topView.likeIcon;
                        if (likeIcon != null) {
                            likeIcon.setSelected(topView.item.getIsLiked() == 1);
                        }
                        TextView likeNumText = topView.likeCount;
                        if (likeNumText != null) {
                            likeNumText.setText(DeviceUtils.formatCount(Long.valueOf(topView.item.getLikeCount())));
                        }
                    }
                    refreshMomentsLiveData(MomentDetaileActivity.this);
                    // The liked event is only tracked when the new state is liked. Unlikes are not
                    // tracked.
                    if (model.getIsLiked() == 1) {
                        AppUtils.trackMoment(model, model.getUserId(), 3, dynamicSource, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onFeedRemoved(TypedRecord result, PelsaRiaItemModel model) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                requesting = false;
                // A null result still hides the loading state and clears requesting before it
                // returns.
                if (result == null) {
                    return;
                }
                if (result.type == 200) {
                    // The model is marked deleted and published through the shared live data
                    // before finish, so screens that observe it can drop the item.
                    model.setDelete(1);
                    ToastUtils.showTextToast(MomentDetaileActivity.this, AppContext.application.getResources().getString(R.string.dynamic_deleted), Toast.LENGTH_SHORT);
                    if (viewModel != null) {
                        MomentsLiveData data = MomentsLiveData.SingletonHolder.INSTANCE;
                        data.setItem(model);
                        viewModel.liveData = data;

                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void onFeedDeleted(TypedRecord result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // On success, an Integer value becomes the new share count and the header counts
                // are bound again. Values of other types are ignored.
                if (result.type == 200) {
                    Object value = result.value;
                    if (value instanceof Integer) {
                        feedItem.setShareCount((Integer) value);
                        topView.bindCounts(feedItem);
                    }
                }
            }
        });
    }


    public void clearCommentInput() {
        // Does nothing if the edit field has not been bound yet. Otherwise it resets both the text
        // and the hint.
        if (commentEdit == null) return;
        commentEdit.setText("");
        commentEdit.setHint(AppContext.application.getResources().getString(R.string.say_something));

    }



    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == avatarView) {
            if (feedItem == null) return;
            PelsaRiaUserModel user = feedItem.getUser();
            if (user == null) return;
            // Goes to the author's profile page. Nothing happens until feedItem and its user
            // exist.
            PersonPageActivity.start(3, this, user.getUid());
        } else if (v == menuButton) {
            PelsaRiaUserModel user = feedItem.getUser();
            if (user == null) return;
            // The boolean tells the action dialog whether the current account wrote the post.
            // MomentDialogListener handles the option the user picks.
            menuDialog = DialogSdkUtil.showActionDialog(this, TextUtils.equals(user.getUid(), UserAccountManager.instance.getCurrentAccount().uid), new MomentDialogListener(this));
            if (menuDialog != null) {
                menuDialog.show();
            }
        } else if (v == commentPostButton) {
            // Posting needs a loaded comment fragment and text that is not empty once spaces are
            // trimmed. The text is copied into the fragment's own field, and sendComment uses that
            // field.
            if (commentFragment == null || TextUtils.isEmpty(commentEdit.getText().toString().trim()))
                return;
            commentFragment.commentEdit.setText(commentEdit.getText().toString());
            commentFragment.sendComment();
            commentEdit.setText("");
        } else if (v.getId() == R.id.liv_moment_deteil_follow) {
            PelsaRiaUserModel user = feedItem.getUser();
            if (user == null) return;
            // Both FOLLOW_HAS and FOLLOW_EACH_OTHER count as followed. Not followed goes to
            // requestFollowStateUpdate, and followed goes to requestFollowStatus. Either way the
            // answer comes back through accept.
            boolean follow = (user.getIsFollow() == FollowType.FOLLOW_HAS.getValue()
                || user.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue());
            if (!follow) {
                FollowUtils.requestFollowStateUpdate(user.getUid(), MomentDetaileActivity.this);
            } else {
                FollowUtils.requestFollowStatus(user.getUid(), MomentDetaileActivity.this);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops runnables already queued on mainHandler, so presenter results that are still
        // waiting do not touch the views of a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tracking happens only for request code 514 with RESULT_OK. Other results just pass to
        // the superclass.
        if (resultCode == RESULT_OK && requestCode == 514) {
            AppUtils.trackMoment(feedItem, "", 6, dynamicSource, 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // except
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap inside an exempt view, such as the comment bar, is passed on normally, so the
            // keyboard stays open while the user types there.
            if (touchExemptViews != null && !touchExemptViews.isEmpty()) {
                for (int i = 0; i < touchExemptViews.size(); ++i) {
                    if (app.letter.message.AppUtils.isTouchInView(touchExemptViews.get(i), ev)) {
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
            final View view = this.getCurrentFocus();
            // Only a tap outside the focused EditText can hide the keyboard.
            if (view instanceof EditText && !app.letter.message.AppUtils.isTouchInView(view, ev)) {
                boolean isKeyboardShow;
                try {
                    int decorHeight = getWindow().getDecorView().getHeight();
                    Rect visibleFrame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                    // Covered height is the part of the window below the visible frame. Real and
                    // usable display heights give the navigation bar's share.
                    int coveredHeight = decorHeight - visibleFrame.bottom;
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int usableHeight = metrics.heightPixels;
                    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int realHeight = metrics.heightPixels;
                    // 导航栏占用的高度不算作软键盘
                    int navigationBarHeight = realHeight > usableHeight ? realHeight - usableHeight : 0;
                    // Example: decor 2000, visible bottom 1200, so 800 is covered. Real 2160 minus
                    // usable 2040 gives a 120 bar. 680 is more than 0, so the keyboard counts as
                    // shown. Any exception counts as hidden.
                    isKeyboardShow = coveredHeight - navigationBarHeight > 0;
                } catch (Exception e) {
                    isKeyboardShow = false;
                }
                if (isKeyboardShow) {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The down event is consumed, so a tap that only closes the keyboard does not
                    // also press the view under it.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void accept(@NonNull Boolean followstate, @NonNull ServerReturnCode serverReturnCode) {
        // The server return code is ignored. Only the boolean state is used.
        onFollowStateChanged(followstate);
    }

    public void onFollowStateChanged(@NonNull Boolean followstate) {
        // A false state changes nothing. A true state hides the follow button, and the event is
        // tracked only when the cached user was still marked as not followed (isFollow 0).
        if (followstate) {
            followButton.setVisibility(View.GONE);
            PelsaRiaUserModel user = feedItem.getUser();
            if (null != user && user.getIsFollow() == 0) {
                AppUtils.trackMoment(feedItem, "", 8, dynamicSource, 1);
            }
        }
    }
}
