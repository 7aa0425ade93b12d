/*
 * Shows the signed-in user's blacklist with pull-to-refresh and paging. onCreateView builds the
 * view only once and starts a refresh load of page 1 through BlackListPresenter. The refresh
 * listener and the scroll listener are given this fragment, and the presenter reports back through
 * onBlackListLoaded for whole pages and onBlackListItemChanged after an unblock attempt. Both
 * callbacks edit the adapter's public items list and switch between the list and the empty layout.
 */
package com.app.audio.person.relation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.common.mvp.BasePresenterFra;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.nujoom.live.R;

import app.personal.relation.BlackListAdapterListener;
import app.personal.relation.BlackListPresenter;
import app.personal.relation.BlackListRefreshListener;
import app.personal.relation.BlackListScrollListener;
import app.personal.relation.BlackListView;
import app.personal.relation.RoomMessagePresenter;
import kickout.KickOutUserParser;
import app.toast.ToastUtils;
import app.net.request.UserAccountManager;

import java.util.List;
import java.util.ListIterator;

public class BlackListFrg extends BasePresenterFra<RoomMessagePresenter> implements BlackListView {

    /**
     * Caches the inflated root so that a later onCreateView returns the same view instead of
     * building a new one.
     */
    public View rootView3;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CommonEmptyLayout emptyLayout;
    public BlackLisAdapter adapter;
    /**
     * Created together with the fragment, so it already exists when onCreateView reads its loading
     * flag and page.
     */
    public BlackListPresenter presenter3 = new BlackListPresenter(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls skip straight to returning
        // the cached root.
        if (rootView3 == null) {

            rootView3 = inflater.inflate(R.layout.fragment_personal_blocklist, container, false);
            refreshLayout = rootView3.findViewById(R.id.swipe_refresh);
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(new BlackListRefreshListener(this));

            emptyLayout = rootView3.findViewById(R.id.view_empty);
            recyclerView = rootView3.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With no item animator, clearing the list and removing rows redraw immediately
            // without animation.
            recyclerView.setItemAnimator(null);

            adapter = new BlackLisAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new BlackListScrollListener(this));
            // The adapter casts this listener to BlackListAdapterListener when a row's button is
            // tapped.
            adapter.listener = new BlackListAdapterListener(this);

            // The spinner stays visible until onBlackListLoaded receives a refresh result.
            refreshLayout.setRefreshing(true);
            BlackListPresenter presenter = this.presenter3;
            String userId = UserAccountManager.instance.getUserId();
            // No request is started while one is already running. Otherwise the page is reset to 1
            // and the load is marked as a refresh with true.
            if (!presenter.loading.get()) {
                presenter.page = 1;
                presenter.loadBlackList(true, userId);
            }
        }
        return rootView3;
    }

    @Override
    public void onBlackListLoaded(boolean refresh, List<KickOutUserParser> players) {
        if (adapter != null) {
            // The list is cleared only when it has rows, which avoids a redundant redraw on an
            // empty list.
            if (refresh && adapter.items.size() > 0) {
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }
            if (players != null && players.size() > 0) {
                adapter.items.addAll(players);
                adapter.notifyDataSetChanged();
            }
        }
        // Results for later pages leave the spinner and the empty layout as they are; only a
        // refresh result changes them.
        if (refresh) {
            refreshLayout.setRefreshing(false);
            if (players == null) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
                emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
                // Returning here keeps the list hidden and cleared after a failed refresh.
                return;
            }
            if (players.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setText(R.string.no_block_user_setting);
                emptyLayout.setImageResource(R.drawable.icon_no_data_new);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBlackListItemChanged(boolean result, KickOutUserParser item) {
        if (result) {
            BlackLisAdapter adapter = this.adapter;
            if (item != null && item.user != null) {
                List<KickOutUserParser> items = adapter.items;
                if (items != null) {
                    // Remove the first entry with the same user id
                    ListIterator<KickOutUserParser> iterator = items.listIterator();
                    boolean removed = false;
                    while (iterator.hasNext()) {
                        // Matching is by uid, so every stored entry needs a non-null user, and the
                        // item passed in needs a non-null uid. If the same uid appears twice, only
                        // its first entry is removed.
                        if (iterator.next().user.uid.equals(item.user.uid)) {
                            iterator.remove();
                            removed = true;
                            break;
                        }
                    }
                    // Only an actual removal triggers a redraw.
                    if (removed) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // When the last entry goes, the empty layout is made visible with the no-blocked-users
            // text. Only its visibility and text are set here.
            if (this.adapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setText(R.string.no_block_user_setting);
            }
        } else {
            ToastUtils.showResToast(getActivity(), R.string.net_err,0);
        }
    }
}
