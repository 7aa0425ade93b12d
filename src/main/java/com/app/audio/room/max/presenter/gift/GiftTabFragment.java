/*
 * One page of the gift panel, showing the gifts of a single group in a grid RecyclerView. Its data
 * comes from panelAdapter through dataObserver: on each change the group at selectedIndex is
 * copied into gifts and currentGroup, and the grid values are chosen by orientation. The UI is
 * then refreshed. As a java.util.Observer it receives selection events and redraws either one row
 * or the whole grid. Gift clicks are debounced through handler3 and sent to the panel's send
 * helper once the panel's first load is done. The countdown listener this page registers, keyed by
 * tabIndex, is removed in onDestroy.
 */
package com.app.audio.room.max.presenter.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.gift.countdown.CountDownManager;
import com.app.audio.room.max.presenter.gift.presenter.panel.GiftPanelAdapter;
import com.app.audio.room.max.presenter.gift.viewholder.BagGiftViewHolder;
import com.app.audio.room.max.presenter.gift.viewholder.BaseGiftUIViewHolder;
import com.app.audio.room.max.presenter.gift.viewholder.BaseGiftViewHolder;
import com.app.audio.room.max.presenter.gift.viewholder.CoinGiftViewHolder;
import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;

import app.feedback.ping.DeviceUtils;
import app.gift.panel.CountDownRegisterTask;
import app.gift.panel.GiftType;
import app.gift.panel.TabFragmentListener;
import app.gift.panel.TabRefreshTask;
import player.selection.SelectionObservable;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GiftTabFragment extends BaseFra implements Observer {

    /**
     * items backs the grid adapter, one TabItem per row; gifts mirrors the current group's gift
     * list.
     */
    public final List<TabItem> items = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public GiftTabAdapter giftAdapter;
    /**
     * Pre-incremented from the static counter, so the first instance gets 1 and the next gets 2.
     * It serves as this page's countdown key.
     */
    public int tabIndex = ++instanceCounter;
    public RecyclerView recyclerView;
    /**
     * Listens to panelAdapter and is unregistered from it in onDetach.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            // Skips changes that arrive once the page is detached or its activity is gone.
            if (panelAdapter == null || !isActivityAlive() || !isAdded()) {
                return;
            }
            int index = selectedIndex;
            List<GiftGroup> tabs = panelAdapter.tabs;
            // selectedIndex starts at -1, so nothing is copied until a valid index is assigned; an
            // index of 3 with only 3 tabs also returns here.
            if (tabs == null || tabs.size() <= index || index < 0) {
                return;
            }
            GiftGroup group = tabs.get(index);
            // The previous group object takes the new group's selection state and listener before
            // currentGroup is replaced.
            if (currentGroup != null) {
                currentGroup.selected = group.selected;
                currentGroup.selectionListener = group.selectionListener;
            }
            List<Gift> items = group.gifts;
            // Clear plus addAll keeps the same list object and makes it match the group exactly.
            gifts.clear();
            gifts.addAll(items);
            currentGroup = group;
            // Landscape uses span 7 with 1 column; portrait uses span 8 with 2 columns.
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                if (7 != gridSpan || 1 != gridColumns) {
                    gridSpan = 7;
                    gridColumns = 1;
                }
            } else {
                if (8 != gridSpan || 2 != gridColumns) {
                    gridSpan = 8;
                    gridColumns = 2;
                }
            }

            refreshUi();
        }
    };
    public GiftPanelAdapter panelAdapter;
    public PanelListener panelListener;
    public CountDownManager countDownManager;
    /**
     * Delivers the debounced gift clicks posted by sendGiftMessage under message code 100001.
     */
    public final Handler handler3 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive()) {
                return;
            }
            // The click is also dropped when DeviceUtils.isMatchProduct returns true.
            if (DeviceUtils.isMatchProduct()) {
                return;
            }
            if (msg.what == 100001) {
                if (msg.obj instanceof GiftClickEvent) {
                    GiftClickEvent event = (GiftClickEvent) msg.obj;
                    if (event.listener != null) {
                        // The listener must be a TabFragmentListener to reach its panel fragment.
                        GiftPanelFragment panel = ((TabFragmentListener) event.listener).fragment;
                        // Clicks are discarded while the panel's first gift load has not
                        // completed.
                        if (!panel.firstLoad) {
                            panel.sendGiftManager.clickGift(event.gift, event.position, false);
                        }
                    }
                }
            }
        }
    };
    public BaseGiftViewHolder.GiftClickListener holderCallback;

    @SuppressLint("DefaultLocale")
    public final String getTabIndexString() {
        // Renders tabIndex as a decimal string, so 3 becomes "3"; this is the key into
        // countDownManager.listeners.
        return String.format("%d", tabIndex);
    }

    /**
     * gridSpan and gridColumns start at the portrait values, 8 and 2.
     */
    public int gridSpan = 8;

    public final void postRefresh() {
        // Countdown registration is posted rather than run directly, so it happens after the
        // current work on that handler.
        handler.post(new CountDownRegisterTask(this));
    }

    public int selectedIndex = -1;

    public final void refreshUi() {
        // The rows themselves are rebuilt by TabRefreshTask, run through DeviceUtils.runOnHandler.
        DeviceUtils.runOnHandler(handler, new TabRefreshTask(this));

        if (emptyView != null && currentGroup != null) {
            // The empty view shows only when the group reports itself invalid and there are no
            // rows.
            boolean isEmpty = currentGroup.isInvalid() && this.items.isEmpty();
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        postRefresh();
    }

    public interface PanelListener {
    }

    public int gridColumns = 2;
    public GiftGroup currentGroup = null;

    public static class TabItem {
        public GiftType type;
        public Object data;
        public boolean expanded;
        public long createdAt = System.currentTimeMillis();
    }

    public int scrollPosition = 0;

    public static class GiftClickEvent {
        public final PanelListener listener;
        public final SelectionObservable.SelectableItem gift;
        public final int position;

        public GiftClickEvent(PanelListener listener, SelectionObservable.SelectableItem gift, int position) {
            this.listener = listener;
            this.gift = gift;
            this.position = position;
        }
    }

    /** Sends the click after a short delay; a newer click replaces a pending one. */
    public final void sendGiftMessage(PanelListener listener, SelectionObservable.SelectableItem gift, int position) {
        // Removing the pending message first means only the last click within 250 ms survives. For
        // example, clicks at 0 and 100 ms deliver only the second, at about 350 ms.
        handler3.removeMessages(100001);
        Message msg = Message.obtain(handler3, 100001, new GiftClickEvent(listener, gift, position));

        handler3.sendMessageDelayed(msg, 250L);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.chat_gift_tab_viewpager_fragment_v2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        recyclerView = (RecyclerView) view.findViewById(R.id.gift_view_pager);
        emptyView = (TextView) view.findViewById(R.id.gift_empty);
        // The grid is created with 4 spans.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        giftAdapter = new GiftTabAdapter(getContext());
        // Stable ids come from each gift's giftId hash in getItemId.
        giftAdapter.setHasStableIds(true);
        recyclerView.setAdapter(giftAdapter);
        // Called after emptyView has been found, so the empty-state check can run.
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume both flip resumed and post a fresh countdown registration.
        resumed = false;
        postRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        postRefresh();
    }

    public class GiftTabAdapter extends RecyclerView.Adapter implements BaseGiftViewHolder.GiftAdapterCallback {

        public final LayoutInflater inflater;

        public GiftTabAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the GiftType ordinal from getItemViewType, mapped back here to pick the
            // layout. BagGift rows get BagGiftViewHolder and every other type gets
            // CoinGiftViewHolder.
            GiftType giftType = GiftType.values()[viewType];
            View view = inflater.inflate(giftType.layoutRes, parent, false);
            BaseGiftUIViewHolder holder;
            if (giftType == GiftType.BagGift) {
                holder = new BagGiftViewHolder(view, handler);
            } else {
                holder = new CoinGiftViewHolder(view, handler);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position, List payloads) {
            BaseGiftViewHolder holder = (BaseGiftViewHolder) viewHolder;

            // An empty payload list means a full bind; otherwise only the payload-driven parts of
            // the holder are updated.
            if (payloads.isEmpty()) {
                onBindViewHolder(viewHolder, position);
                return;
            }

            holder.bindPayloads(items.get(position), payloads);
        }

        public void onBindViewHolder(BaseGiftViewHolder holder, int position) {
            TabItem item = items.get(position);
            // Needs currentGroup to be set. The holder stores the group id as position and the
            // page's selectedIndex as tabIndex.
            int tabPosition = currentGroup.groupId;
            int tabIndex = selectedIndex;

            holder.position = tabPosition;
            holder.tabIndex = tabIndex;
            holder.clickListener = holderCallback;
            holder.adapterCallback = this;
            holder.bind(item, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseGiftViewHolder giftViewHolder = (BaseGiftViewHolder) holder;

            onBindViewHolder(giftViewHolder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type.ordinal();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Each row's data must be a Gift; its id is the hash of giftId.
            Gift gift = (Gift) items.get(position).data;
            return gift.giftId.hashCode();
        }

        @Override
        public void removeItem(TabItem extendedGift) {
            boolean removed = false;
            // Compares by reference and removes only the first match, telling the adapter its
            // index.
            for (int i = 0, size = items.size(); i < size; i++) {
                TabItem item = items.get(i);

                if (item == extendedGift) {
                    items.remove(item);
                    notifyItemRemoved(i);
                    removed = true;
                    break;
                }
            }

            // Reload the gift list once the last item has gone
            if (removed && items.size() == 0) {
                // The panel's view model reloads with the panel's roomId and category, as onCreate
                // does.
                if (panelListener != null) {
                    GiftPanelFragment panel = ((TabFragmentListener) panelListener).fragment;
                    GiftPanelViewModel viewModel = panel.viewModel;
                    if (viewModel != null) {
                        viewModel.loadGifts(panel.roomId, panel.category, false);
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops this page from receiving changes from panelAdapter once detached.
        RecyclerView.Adapter adapter = panelAdapter;
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    public boolean resumed;
    /**
     * Shared by all instances; each new page increments it once.
     */
    public static int instanceCounter = 0;
    public TextView emptyView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this page's countdown listener by its tabIndex key.
        if (countDownManager != null) {
            String key = getTabIndexString();
            if (countDownManager.listeners.containsKey(key)) {
                countDownManager.listeners.remove(key);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignored unless the argument is a selection event, the adapter exists and the gift list
        // is not empty.
        if (!(arg instanceof SelectionObservable.SelectionEvent) || giftAdapter == null || gifts.isEmpty()) {
            return;
        }
        SelectionObservable.SelectionEvent event = (SelectionObservable.SelectionEvent) arg;
        SelectionObservable.SelectableItem selectable = event.item;
        if (!(selectable instanceof Gift)) {
            return;
        }
        // Events for a different group id are ignored once a group is set.
        if (currentGroup != null && event.index != currentGroup.groupId) {
            return;
        }

        // Event types 3 and 4 leave the list as it is
        if (event.type == 3 || event.type == 4) {
            return;
        }
        // For type 5, only the first row whose giftId matches is redrawn, with the count payload
        // so the holder can do a partial bind.
        if (event.type == 5) {
            Gift data = (Gift) selectable;
            for (int i = 0, size = items.size(); i < size; i++) {
                TabItem giftItem = items.get(i);
                Gift item = (Gift) giftItem.data;
                if (TextUtils.equals(item.giftId, data.giftId)) {
                    String payload = GIFT_COUNT_CHANGE_PAYLOAD;
                    if (!TextUtils.isEmpty(payload)) {
                        giftAdapter.notifyItemChanged(i, payload);
                    } else {
                        giftAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
            return;
        }
        // Any other event type redraws every row.
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Marks a partial update for a changed bag gift count, passed to bindPayloads.
     */
    public static final String GIFT_COUNT_CHANGE_PAYLOAD = "adapter_update_for_bag_gift_count";
}
