/*
 * Holds the message list state for a room. setMessages swaps in a new item list, lets DiffUtil
 * apply the change to the adapter and, while autoScroll is on, jumps to the last row. autoScroll
 * and pendingScrollPosition are shared with ScrollToBottomClickListener, which resets and
 * re-evaluates them through isNearBottom. recyclerView and bottomLayout are assigned from outside,
 * and recyclerView must be set before setMessages runs while autoScroll is true.
 */
package com.app.audio.room.max.presenter.messageflow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.messageflow.model.MessageFlowItem;
import app.room.chat.listener.ChatFraAccessor;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.messageflow.diff.MessageFlowDiffCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class MessageFlowController implements LifecycleObserver {
    public Activity activity;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean autoScroll = true;
    /**
     * -1 means no pending target; ScrollToBottomClickListener acts only when this is above 0 and
     * below the item count.
     */
    public int pendingScrollPosition = -1;

    public View rootView;
    public LinearLayout bottomLayout;
    public final MessageFlowAdapter adapter;
    public RecyclerView recyclerView;
    public ChatFraAccessor settings;
    public Runnable scrollRunnable;

    public MessageFlowController(Activity activity, RoomUserInfo infoBean) {
        this.activity = activity;
        adapter = new MessageFlowAdapter(this);
    }

    // 列表为空、只有一条消息或已滚动到接近底部时返回 true
    public static boolean isNearBottom(MessageFlowController controller) {
        RecyclerView recyclerView = controller.recyclerView;
        // Null views count as near the bottom. Example: range 2000, offset 1400 and extent 500
        // leave 100 px below the viewport, which is under half the extent (250), so the method
        // returns true.
        return recyclerView == null || controller.adapter == null || controller.bottomLayout == null
                || recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset()
                - recyclerView.computeVerticalScrollExtent() < recyclerView.computeVerticalScrollExtent() / 2
                || controller.adapter.getItemCount() <= 1;
    }

    public void setMessages(ArrayList<MessageFlowItem> messageFlowItems) {
        Objects.requireNonNull(adapter);
        // An empty list leaves the rows as they are, but the scroll below still runs.
        if (messageFlowItems.size() > 0) {
            // Snapshot of the current rows, taken before the list is replaced, so DiffUtil can
            // compare old against new.
            ArrayList<MessageFlowItem> oldItems = new ArrayList<>();
            oldItems.addAll(adapter.messageItems);
            // 消息过多时丢弃最旧的一部分
            if (adapter.messageItems.size() >= 500 && adapter.messageItems.size() > 250) {
                Iterator<MessageFlowItem> iterator = adapter.messageItems.iterator();
                for (int i = 0; i < 250 && iterator.hasNext(); i++) {
                    iterator.next();
                    iterator.remove();
                }
            }
            adapter.messageItems.clear();
            adapter.messageItems.addAll(messageFlowItems);
            // Move detection is on, and the result notifies the adapter, which rebinds only the
            // rows MessageFlowDiffCallback reports as changed.
            DiffUtil.calculateDiff(new MessageFlowDiffCallback(oldItems, adapter.messageItems), true).dispatchUpdatesTo(adapter);
        }

        if (autoScroll) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
    }

    public interface OnListLongClickListener {
    }

    public interface OnListClickListener {
    }

}
