/*
 * Lists the follow relations of an account given in the fragment arguments, with pull-to-refresh
 * and paging. onCreate reads the account and relationType. onCreateView builds the view once and,
 * when an account is present, starts a refresh load of page 1 through PersonalRelationLoader. The
 * refresh and scroll listeners take this fragment, and the loader reports back through
 * onPersonalRelationsLoaded, which fills the adapter and chooses between the list, the no-network
 * view and an empty view. relationType selects the texts and icons here and the tracking type in
 * the adapter.
 */
package com.app.audio.person.relation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.audio.follow.PersonalRelationBean;
import com.app.user.account.AccountInfo;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.personal.relation.PersonalRelationAdapterListener;
import app.personal.relation.PersonalRelationLoader;
import app.personal.relation.PersonalRelationPresenter;
import app.personal.relation.PersonalRelationRefreshListener;
import app.personal.relation.PersonalRelationScrollListener;
import app.personal.relation.PersonalRelationView;

import java.util.List;

public class PersonalRelationFrg extends BasePresenterFra<PersonalRelationPresenter> implements PersonalRelationView {

    /**
     * A constant 0 that PersonalRelationAdapter reads when an avatar is tapped.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0x00;
    }

    public View rootView4;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CommonEmptyLayout emptyLayout;
    public PersonalRelationAdapter adapter;
    /**
     * Created together with the fragment, so its loading flag and page can be checked in
     * onCreateView.
     */
    public PersonalRelationLoader presenter4 = new PersonalRelationLoader(this);
    /**
     * When the arguments are missing or hold no account, this stays null and onCreateView starts
     * no load, leaving the spinner on.
     */
    public AccountInfo accountInfo;
    /**
     * 0 is one list kind and any other value the other; a missing key also gives 0, because
     * Bundle.getInt defaults to 0.
     */
    public int relationType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Whoever opens this fragment has to use these exact keys.
            accountInfo = bundle.getParcelable("page_accountinfo");
            relationType = bundle.getInt("page_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.d("PersonalRelationFrg", "onCreateView mView = " + rootView4 + ", savedInstanceState = " + savedInstanceState);
        // Only the first call inflates and wires the views; later calls return the cached root.
        if (rootView4 == null) {
            rootView4 = inflater.inflate(R.layout.fragment_personal_relation, container, false);
            refreshLayout = rootView4.findViewById(R.id.swipe_refresh);
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(new PersonalRelationRefreshListener(this));
            emptyLayout = rootView4.findViewById(R.id.view_empty);
            // This is the initial empty text only; an empty refresh result later replaces it with
            // the EmptyViewType description.
            emptyLayout.setText(relationType == 0 ? R.string.no_followers : R.string.no_following);
            recyclerView = rootView4.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(null);
            adapter = new PersonalRelationAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new PersonalRelationScrollListener(this));
            adapter.listener = new PersonalRelationAdapterListener(this);
            // The spinner is cleared in onPersonalRelationsLoaded, which runs only if a load is
            // started below.
            refreshLayout.setRefreshing(true);
            if (accountInfo != null) {
                PersonalRelationLoader presenter = presenter4;
                if (presenter != null) {
                    int type = relationType;
                    String uid = accountInfo.uid;
                    // No request is started while one is already running. Otherwise the page is
                    // reset to 1, and true marks the load as a refresh for the chosen relation
                    // type and account uid.
                    if (!presenter.loading.get()) {
                        presenter.page = 1;
                        presenter.loadPersonalRelations(type, true, uid);
                    }
                }
            }
        }
        return rootView4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPersonalRelationsLoaded(boolean refresh, List<PersonalRelationBean> players) {
        if (adapter != null) {
            // A refresh replaces the rows; a later page is appended. Clearing and a non-empty page
            // each trigger a redraw.
            if (refresh && adapter.items.size() > 0) {
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }
            if (players != null && players.size() > 0) {
                adapter.items.addAll(players);
                adapter.notifyDataSetChanged();
            }
        }
        // The spinner is stopped for every result, including appended pages and failures.
        refreshLayout.setRefreshing(false);
        if (refresh) {
            // A null list on refresh shows the no-network view and returns, keeping the list
            // hidden.
            if (players == null) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
                emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
                return;
            }
            if (players.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                // relationType 0 uses EMPTY_CONTENT_NO_FOLLOW and any other value uses
                // EMPTY_CONTENT_NO_FOLLOWERS, for both the icon and the text.
                emptyLayout.setImageResource((relationType == 0 ? EmptyViewType.EMPTY_CONTENT_NO_FOLLOW : EmptyViewType.EMPTY_CONTENT_NO_FOLLOWERS).getIcon());
                emptyLayout.setText((relationType == 0 ? EmptyViewType.EMPTY_CONTENT_NO_FOLLOW : EmptyViewType.EMPTY_CONTENT_NO_FOLLOWERS).getDesc());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

}
