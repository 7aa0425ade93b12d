/*
 * Shows one user's moments feed with paging, like updates and share-count updates. newInstance
 * sets the user, source type and auto-play flag directly on fields; onCreate gets the view model
 * and the list presenter; onCreateView builds the list, picks the empty-state text and calls
 * loadFeeds. loadFeeds sends the user id and the lastId cursor through the shared FeedShareApi
 * client with a FeedListCallback wrapping presenter5, and results come back through the FeedView
 * methods, each of which posts its work to handler. The items list is shared with the adapter,
 * ends with a load-more footer once filled, and the loading flag stops a second page request while
 * one is pending.
 */
package com.app.moments.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.livesdk.R;
import com.app.moments.activity.MomentDetaileActivity;
import com.app.moments.activity.MomentsPostActivity;
import com.app.moments.livedata.MomentsViewModel;
import com.app.moments.provider.MomentsProvider;
import com.app.moments.recyadapter.DynamicRecyclerAdapter;
import com.app.user.account.AccountInfo;
import com.app.view.LMCommonImageView;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import app.context.AppContext;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;
import com.app.moments.recyadapter.ItemBinderPool;
import app.moments.listener.MomentsFeedObserver;
import app.moments.listener.MomentsItemClickListener;
import app.moments.listener.MomentsLoadMoreListener;
import app.moments.listener.MomentsProviderListener;
import app.feed.comment.FeedListCallback;
import app.feed.comment.FeedListPresenter;
import app.feed.comment.FeedView;
import app.person.ui.MomentsVisibilityListener;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import feed.FeedShareApi;
import feed.FeedRequestHandler;
import feed.FeedUrls;
import app.model.holder.TypedRecord;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MomentsFragment extends BasePresenterFra implements View.OnClickListener, FeedView {

    public MomentsViewModel viewModel;
    /**
     * Set by openDetail to the position of the opened moment; -1 means none has been opened.
     */
    public int playingPosition = -1;
    /**
     * Whatever is assigned here must also implement MomentsVisibilityListener, since onResume,
     * onPause and updateButtonVisibility cast to it.
     */
    public PlaybackControl player;

    /**
     * When false, updateButtonVisibility never changes postImageButton and only tells player the
     * tab is visible.
     */
    public boolean autoPlayEnabled = true;

    public RecyclerView recyclerView;
    public DynamicRecyclerAdapter adapter;
    public final List<Object> items = new ArrayList<>();//rv的数据

    public LoadMoreFooterAdapter loadMoreFooter;
    /**
     * Empty for the first page, then replaced by record.url on every non-null result.
     */
    public String lastId = "";

    public FeedListPresenter presenter5;
    /**
     * Set by loadFeeds and cleared at the start of each posted callback.
     */
    public boolean loading;
    public int offset ;
    public LMCommonImageView postImageButton;
    public TextView postButton;
    public MomentsProvider provider;
    public TextView noDataText;
    public LinearLayout errorLayout;

    public AccountInfo userInfo;
    public int sourceType;

    public interface PlaybackControl {
    }

    /**
     * The values go onto fields, not into an arguments Bundle, so an instance the system recreates
     * has null userInfo, sourceType 0 and autoPlayEnabled true.
     */
    public static MomentsFragment newInstance(AccountInfo userInfo1, int sourceType,boolean flag) {
        MomentsFragment fragment=new MomentsFragment();
        fragment.userInfo=userInfo1;
        fragment.autoPlayEnabled=flag;
        fragment.sourceType=sourceType;
        return  fragment;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The player is told the tab is visible only on the user's own profile and only once items
        // has something in it.
        if(player!=null&&items.size()>0&&isOwnProfile()){
            ((MomentsVisibilityListener) player).setTabVisible(true);
        }

    }
    public final void updateButtonVisibility(){

        if(!autoPlayEnabled){
            if(player!=null&&items.size()>0&&isOwnProfile()){
                ((MomentsVisibilityListener) player).setTabVisible(true);
            }
            return;
        }
        // items counts the footer, so any non-empty page makes this true on the own profile.
        if(isOwnProfile()&&items.size()>0){
            postImageButton.setVisibility(View.VISIBLE);
        }else {
            postImageButton.setVisibility(View.GONE);
        }
    }

    public final boolean isOwnProfile(){
        // userInfo must be non-null here; TextUtils.equals also returns true when both ids are
        // null.
        return TextUtils.equals(UserAccountManager.instance.getUserId(), userInfo.uid);
    }

    @Override
    public void onPause() {

        super.onPause();
        if(player!=null){
            ((MomentsVisibilityListener) player).setTabVisible(false);
        }

    }


    public final void loadFeeds() {
        // Stops a second request while one is pending, for example when the scroll listener fires
        // again before a page arrives.
        if (userInfo == null || loading) return;
        String jid = userInfo.uid;
        // A missing uid returns before loading is set.
        if (jid == null) return;
        loading = true;
        // request the user's feed page that follows lastId
        FeedListPresenter listPresenter = presenter5;
        FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
        FeedListCallback callback = new FeedListCallback(listPresenter);
        // last_id carries the cursor; it is empty on the first call.
        HashMap params = CommonHelper.twoEntryMap("user_id", jid, "last_id", lastId);
        FeedRequestHandler requestHandler = api.client;
        // When the shared client is null no request is sent.
        if (requestHandler != null) {
            requestHandler.sendStatRequest(FeedUrls.feedListUrl, params, callback);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel == null) {
            // The view model is scoped to this fragment, so it lives as long as the fragment does.
            viewModel = new ViewModelProvider(MomentsFragment.this).get(MomentsViewModel.class);
        }
        // Must exist before onCreateView, since loadFeeds wraps it in the callback.
        presenter5 = new FeedListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moments, container, false);
        postImageButton=rootView.findViewById(R.id.liv_personpage_post);
        postImageButton.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rv_moments);



        LinearLayoutManager manager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter= new DynamicRecyclerAdapter();
        // The pool maps each item class to its binder: moment models to provider, footer objects
        // to loadMoreFooter.
        ItemBinderPool itemBinderPool = new ItemBinderPool();
        provider =new MomentsProvider(activity,sourceType);
        provider.actionListener = new MomentsProviderListener(this);
        loadMoreFooter=new LoadMoreFooterAdapter();
        itemBinderPool.registerBinder(PelsaRiaItemModel.class, provider);
        itemBinderPool.registerBinder(LoadMoreFooterAdapter.LoadMoreFooter.class, loadMoreFooter);
        adapter.registerBinderPool(itemBinderPool);

        adapter.items = items;
        adapter.onItemClickListener = new MomentsItemClickListener(this);

        errorLayout=rootView.findViewById(R.id.moments_error_layout);
        noDataText=rootView.findViewById(R.id.tv_moment_no_yet);
        // userInfo is null when the system recreated the fragment.
        if (userInfo != null && isOwnProfile()) {
            noDataText.setText(AppContext.application.getResources().getString(R.string.dynamic_no_yet_myself));
        } else {
            noDataText.setText(AppContext.application.getResources().getString(R.string.dynamic_no_yet_other));
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MomentsLoadMoreListener(this));
        postButton=rootView.findViewById(R.id.tv_moments_post);
        postButton.setOnClickListener(this);
        // The first page is requested before the view model observer is registered.
        loadFeeds();

        if (viewModel != null) {
            // Bound to the view lifecycle, so the observer stops when the view is destroyed, not
            // only when the fragment is.
            viewModel.getLiveData().observe(getViewLifecycleOwner(), new MomentsFeedObserver(this));
        }

        return rootView;

    }

    @Override
    public void onItemUpdated(final int position, String tag, final TypedRecord record) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // Only Integer values are applied as share counts; other value types are ignored.
                if (record.type == 200 && record.value instanceof Integer) {
                    // The position is checked again because the list may have changed since the
                    // request; for example, a position that now holds the footer is skipped.
                    if (position < items.size() && position >= 0 && items.get(position) instanceof PelsaRiaItemModel) {
                        ((PelsaRiaItemModel) items.get(position)).setShareCount((Integer) record.value);
                        // The payload lets the binder redraw only the share count instead of the
                        // whole row.
                        adapter.notifyItemChanged(position, "FEED_SHARE_NOTIFYCHANGED");
                    }
                }
            }
        });
    }

    @Override
    public void onFeedItemChanged(TypedRecord record, final PelsaRiaItemModel item, final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (record.type == 200) {
                    // This check guards only the notify call; the tracking below runs for every
                    // 200 result whose item is liked, whatever the position.
                    if (items.size() > 0 && items.size() > position)
                        adapter.notifyItemChanged(position, "LIKES_STATUS_NOTIFYCHANGED");
                        if (item.getIsLiked() == 1){
                        String ownerId=item.getUserId();
                        AppUtils.trackMoment(item,ownerId,3,sourceType, 0);

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both post buttons open the same post screen with the same argument.
        if (id==R.id.tv_moments_post){
                MomentsPostActivity.launch(activity, 0);

        }else if(id==R.id.liv_personpage_post){
            MomentsPostActivity.launch(activity, 0);
        }
    }

    @Override
    public void onFeedLoaded(final TypedRecord<List<PelsaRiaItemModel>> record) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading=false;
                if(record!=null){
                    if(record.value!=null){
                        int size =items.size();
                        // An empty first page shows the error layout and returns early, so lastId
                        // and offset are not updated; setErrorVisibility still updates the
                        // buttons.
                        if(size==0&&record.value.size()==0){
                           setErrorVisibility(MomentsFragment.this,View.VISIBLE);
                            return;
                        }

                        // drop the old footer before appending the new page
                        if(size>0){
                            items.remove(size-1);
                        }
                        // For example, 5 moments plus a footer give size 6; index 5 is removed, a
                        // page of 4 gives 9, and the new footer makes 10. An empty later page just
                        // swaps the footer.
                        items.addAll(record.value);
                        LoadMoreFooterAdapter.LoadMoreFooter footer=new LoadMoreFooterAdapter.LoadMoreFooter();
                        items.add(footer);

                        loadMoreFooter.setState(1);
                        adapter.notifyDataSetChanged();
                    }else{
                        setErrorVisibility(MomentsFragment.this,View.VISIBLE);
                    }
                    lastId = record.url;
                    offset = record.count;
                }else{
                    setErrorVisibility(MomentsFragment.this,View.VISIBLE);

                }
                // Runs after every result, so the post button tracks whether the list is empty.
                updateButtonVisibility();

            }
        });
    }
    /**
     * The post button follows isOwnProfile whatever visibility is passed; it is only shown on the
     * user's own profile.
     */
    public static void setErrorVisibility(MomentsFragment momentsFragment, int visibility) {
        momentsFragment.errorLayout.setVisibility(visibility);
        if (momentsFragment.isOwnProfile()) {
            momentsFragment.postButton.setVisibility(View.VISIBLE);
        } else {
            momentsFragment.postButton.setVisibility(View.GONE);
        }
        momentsFragment.updateButtonVisibility();
    }

    /**
     * position must lie within items; footer positions open nothing, and playingPosition changes
     * only when a moment is opened.
     */
    public static void openDetail(MomentsFragment momentsFragment, int position) {
        Object object = momentsFragment.items.get(position);
        if (object instanceof PelsaRiaItemModel) {
            momentsFragment.playingPosition=position;
            MomentDetaileActivity.start(momentsFragment.activity,((PelsaRiaItemModel)object).getFeedId(),momentsFragment.sourceType);
        }
    }

}
