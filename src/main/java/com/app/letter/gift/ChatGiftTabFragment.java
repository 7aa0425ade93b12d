/*
 * Shows one tab of gifts in a four-column RecyclerView grid and keeps it in step with the gift
 * panel. When the panel adapter reports a change, adapterObserver copies the tab at selectedIndex
 * into gifts and selectedTab, picks page values for the current orientation, and posts a
 * TabRefreshRunnable on uiHandler. As an Observer, update() redraws one row with a payload or the
 * whole grid, depending on the selection event type. The adapter binds the items list, casting
 * each payload to Gift. postPendingGift delays a selection through giftHandler, so that only the
 * last request within 250 ms reaches the panel.
 */
package com.app.letter.gift;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.letter.gift.viewholder.BaseChatGiftViewHolder;
import com.app.letter.gift.viewholder.ChatCoinGiftViewHolder;

import app.feedback.ping.DeviceUtils;
import app.chat.gift.panel.TabFragmentCallback;
import app.chat.gift.panel.GiftType;
import app.chat.gift.panel.TabRefreshRunnable;
import player.selection.SelectionObservable;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatGiftTabFragment extends Fragment implements Observer {
    /**
     * Shared by all instances and raised once per constructor call; nothing shown lowers it.
     */
    public static int count_ = 0;
    /**
     * Main-thread handler that runs tab refreshes and is handed to every view holder created by
     * the adapter.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the gifts of the tab last applied in onChanged; update() ignores all events while this
     * is empty.
     */
    public final List<Gift> gifts = new ArrayList<>();
    /**
     * Rows the adapter displays; getItemId, update and the holders treat each payload as a Gift,
     * so any other payload type throws ClassCastException.
     */
    public final List<GiftTabItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public GiftTabAdapter adapter;
    public Activity activity;
    public PanelHost panelHost;
    public BaseChatGiftViewHolder.HolderListener holderCallback;
    public ChatGiftPanelAdapter panelAdapter;
    /**
     * Page values are reset in onChanged: 8 items over 2 rows in portrait, 7 items in 1 row in
     * landscape.
     */
    public int itemsPerPage = 8;
    public int rowCount = 2;
    /**
     * Stays null until the first onChanged; until then update() lets every tab's events through,
     * and binding a row would throw on groupId.
     */
    public GiftGroup selectedTab = null;

    public int tabOffset = 0;
    /**
     * Position of this fragment's tab in panelAdapter.tabs; the default -1 makes onChanged return
     * without loading anything.
     */
    public int selectedIndex = -1;

    public ChatGiftTabFragment() {
        super();
        count_ += 1;
    }

    /**
     * Delivers delayed selections on the main thread and drops them once the activity is finishing
     * or destroyed, or the fragment is detached.
     */
    public final Handler giftHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                // Message code shared with postPendingGift, which also removes any earlier pending
                // message with this code.
                case 100001:
                    Object obj = msg.obj;
                    if (obj instanceof PendingGiftMessage) {
                        PendingGiftMessage m = (PendingGiftMessage) obj;
                        PanelHost host = (m.host);
                        SelectionObservable.SelectableItem gift = m.gift;
                        int num = (m.count);
                        if (host != null) {
                            // The host must be a TabFragmentCallback, or this cast throws. Selection is
                            // skipped once the panel fragment is destroyed.
                            ChatGiftPanelFragment panelFragment = ((TabFragmentCallback) host).fragment;
                            if (!panelFragment.destroyed) {
                                panelFragment.giftData.select(gift, num, false);
                            }
                        }
                    }
                default:

            }
        }
    };

    /**
     * Debounces selection: calls at 0 ms and 100 ms leave a single selection at 350 ms, carrying
     * the second call's gift and count.
     */
    public final void postPendingGift(PanelHost host, SelectionObservable.SelectableItem gift, int count) {
        this.giftHandler.removeMessages(100001);
        Message message = Message.obtain(giftHandler, 100001, new PendingGiftMessage(host, gift, count));
        this.giftHandler.sendMessageDelayed(message, 250);
    }

    public boolean isActivityAlive() {
        return this.activity != null && isAdded()
                && !this.activity.isFinishing()
                && !this.activity.isDestroyed();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.letter_chat_gift_tab_viewpager_fragment_v2, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops panelAdapter from calling onChanged on a fragment that no longer has an activity.
        if (this.panelAdapter != null) {
            this.panelAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.gift_view_pager);
        // The column count is fixed at 4 whatever itemsPerPage is.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        this.recyclerView.setLayoutManager(lm);
        this.adapter = new GiftTabAdapter(getContext());
        // Must run before setAdapter, because RecyclerView refuses to change stable-ID mode once
        // the adapter has observers; the IDs come from getItemId.
        this.adapter.setHasStableIds(true);
        this.recyclerView.setAdapter(adapter);
        DeviceUtils.runOnHandler(this.uiHandler, new TabRefreshRunnable(this));
    }

    @Override
    public void update(Observable o, Object arg) {
        // Events arriving before onViewCreated creates the adapter, or carrying any other argument
        // type, are ignored.
        if (arg instanceof SelectionObservable.SelectionEvent && this.adapter != null) {
            if (gifts.isEmpty()) {
                return;
            }
            SelectionObservable.SelectionEvent event = (SelectionObservable.SelectionEvent) arg;
            if (!(event.item instanceof Gift)) {
                return;
            }
            // event.index is matched against the group id, so selections made on other tabs do not
            // redraw this grid.
            if (this.selectedTab != null && event.index != this.selectedTab.groupId) {
                return;
            }
            switch (event.type) {
                // Types 3 and 4 change nothing in this grid.
                case 3:
                case 4:
                    break;
                case 5:
                    Gift changed = (Gift) event.item;
                    for (int i = 0, size = this.items.size(); i < size; i++) {
                        GiftTabItem giftTabItem = this.items.get(i);
                        // Only the first row with an equal giftId is refreshed; the non-empty
                        // payload sends it through bindPayloads instead of a full bind.
                        if (TextUtils.equals((((Gift) giftTabItem.payload).giftId), changed.giftId)) {
                            String p = "adapter_update_for_bag_gift_count";
                            if (!TextUtils.isEmpty(p)) {
                                this.adapter.notifyItemChanged(i, p);
                            } else {
                                this.adapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                    break;
                default:
                    // Every other event type rebinds all rows.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // 数据集整体发生变化，比如全部刷新了
            if (panelAdapter == null || !isActivityAlive() || !isAdded()) {
                return;
            }
            // Snapshots the index so that the bounds check and the lookup use the same value.
            final int position = selectedIndex;
            List<GiftGroup> tabs = panelAdapter.tabs;
            if (tabs == null || tabs.size() <= position || position < 0) {
                return;
            }
            final GiftGroup giftGroup = tabs.get(position);
            // 更新选中状态
            if (selectedTab != null) {
                // The outgoing tab object receives the new group's selection flag and listener
                // before the reference is replaced.
                selectedTab.selected = giftGroup.selected;
                selectedTab.selectionListener = giftGroup.selectionListener;
            }
            // The list is rebuilt from the group each time, so repeated notifications never
            // duplicate gifts.
            gifts.clear();
            gifts.addAll(giftGroup.gifts);
            selectedTab = giftGroup;
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (7 != itemsPerPage || 1 != rowCount) {
                    itemsPerPage = 7;
                    rowCount = 1;
                }
            } else if (8 != itemsPerPage || 2 != rowCount) {
                itemsPerPage = 8;
                rowCount = 2;
            }
            // Posted rather than run inline, so the refresh happens on the main looper after this
            // callback returns.
            DeviceUtils.runOnHandler(uiHandler, new TabRefreshRunnable(ChatGiftTabFragment.this));
        }
    };

    /**
     * Immutable bundle of postPendingGift's arguments, carried as Message.obj until giftHandler
     * runs.
     */
    public static class PendingGiftMessage {
        public final PanelHost host;
        public final SelectionObservable.SelectableItem gift;
        public final int count;

        public PendingGiftMessage(PanelHost host, SelectionObservable.SelectableItem gift, int count) {
            this.host = host;
            this.gift = gift;
            this.count = count;
        }
    }

    /**
     * Marker type only; giftHandler requires the instance to also be a TabFragmentCallback.
     */
    public interface PanelHost {
    }

    /**
     * type chooses the row layout through its ordinal; payload must be a Gift for the adapter to
     * work.
     */
    public static class GiftTabItem {
        public GiftType type;
        public Object payload;

        public GiftTabItem() {
            System.currentTimeMillis();
        }
    }

    public class GiftTabAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;

        public GiftTabAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public long getItemId(int position) {
            Gift gift = (Gift) items.get(position).payload;
            // Equal giftIds produce equal item IDs, which tells RecyclerView they are the same
            // row.
            return gift.giftId.hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            GiftTabItem item = items.get(position);
            // The ordinal is turned back into a GiftType in onCreateViewHolder using
            // GiftType.values()[viewType].
            return item.type.ordinal();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GiftType type = GiftType.values()[viewType];
            int layoutId = type.layoutRes;
            View view = inflater.inflate(layoutId, parent, false);
            // Only the inflated layout depends on the type; every row gets a
            // ChatCoinGiftViewHolder.
            return new ChatCoinGiftViewHolder(view, uiHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            BaseChatGiftViewHolder viewHolder = (BaseChatGiftViewHolder) holder;
            // Partial update, such as a bag count change from update(), with no full rebind.
            if (!payloads.isEmpty()) {
                viewHolder.bindPayloads(items.get(position), payloads);
                return;
            }
            onBindViewHolder(viewHolder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((BaseChatGiftViewHolder) holder, position);
        }

        /**
         * Stamps the tab's groupId, selectedIndex and shared listener on the holder before
         * binding, so clicks can be traced back to this tab.
         */
        public void onBindViewHolder(BaseChatGiftViewHolder holder, int position) {
            GiftTabItem item = items.get(position);
            holder.giftIndex = selectedTab.groupId;
            holder.itemPosition = selectedIndex;
            holder.listener = holderCallback;
            holder.bind(item, position);
        }

    }
}
