/*
 * Adapter for a row of audience head icons. It keeps at most 100 icons, with fans placed at the
 * front. addIcon replaces an icon that is already present, or inserts a new one with a matching
 * notify call. Binding loads the avatar and frame and tags the portrait with its icon. A click
 * then either shows a guest toast or opens the user card through the HeadIconClickListener.
 * CustomRecyclerView writes the scroll fields below through scrollCallback, and uses handler and
 * callback to schedule preloading once scrolling ends.
 */
package com.torrovex.video.chat.recycler;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.net.request.UserAccountManager;
import app.feedback.ping.HandlerUtils;
import app.audience.list.presenter.HeadIconClickListener;
import app.audience.list.presenter.EmptyHeadIconListener;
import app.audience.list.presenter.AudienceListPresenter;
import app.toast.ToastUtils;

import java.util.LinkedList;

public class HeadIconAdapter extends RecyclerView.Adapter {

    /**
     * Order: each new fan goes to index 0, so the latest fan comes first; other icons keep their
     * arrival order at the end.
     */
    public final LinkedList<HeadIcon> icons; // 头像列表集
    public Context context; // 上下文
    public OnIconClickListener clickListener; // 头像点击事件

    public IconCallback callback;

    /**
     * Set to true by CustomRecyclerView on the first drag; while it is false, the row is scrolled
     * back to position 0.
     */
    public boolean dragged = false;

    public boolean userScrolling;
    /**
     * Written by CustomRecyclerView.onScrolled from the layout manager on each scroll.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;

    /**
     * Not assigned in this class; CustomRecyclerView.onScrolled scrolls it, so it must be set
     * before the row scrolls while dragged is false.
     */
    public CustomRecyclerView recyclerView;

    public Handler handler = null;

    public HeadIconAdapter(Context context) {
        this.context = context;
        handler = HandlerUtils.getHandler(context);
        this.icons = new LinkedList<>();

        // Stable ids make RecyclerView rely on getItemId giving each icon the same id across
        // updates.
        setHasStableIds(true); // true 支持在recycler view中使用动画
    }

    /**
     * Pass this to CustomRecyclerView.setOnCustomScrollListener so the row's scroll events reach
     * this adapter.
     */
    public CustomRecyclerView.CustomScrollListener scrollCallback = new HeadIconScrollCallback(this);

    public void addIcon(HeadIcon icon) {
        final int oldSize = icons.size();

        // Matching depends on HeadIcon.equals; a match is replaced in place and the whole list is
        // refreshed, so its position does not change.
        final int iconIndex = icons.indexOf(icon);
        if (iconIndex != -1) {
            icons.set(iconIndex, icon);
            notifyDataSetChanged();

            return;
        }

        // addAt always equals oldSize. For example, with 3 icons a fan is inserted at 0 and a
        // non-fan at 3. With 100 or more icons, neither branch changes the list, so the new icon
        // is not added.
        final int addAt = icons.size();
        if (oldSize < 100) {
            final boolean isFans = icon.fansLevel > 0;
            if (isFans) {
                icons.add(0, icon);
            } else {
                icons.add(addAt, icon);
            }
            notifyItemInserted(isFans ? 0 : addAt);
        } else {
            if (addAt < oldSize) {
                icons.remove(oldSize - 1);
                notifyItemRemoved(oldSize - 1);

                final boolean isFans = icon.fansLevel > 0;
                if (isFans) {
                    icons.add(0, icon);
                } else {
                    icons.add(addAt, icon);
                }
                notifyItemInserted(addAt);
            }
            if (addAt < 3)
                notifyItemRangeChanged(0, 4);
        }
    }

    public HeadIconViewHolder createIconHolder(ViewGroup parent) {
        return new HeadIconViewHolder(
                LayoutInflater.from(context).inflate(R.layout.chat_icon_layout, parent, false));
    }

    // 获取列表展示头像列表个数
    @Override
    public int getItemCount() {
        return icons != null ? icons.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from HeadIcon.hashCode, so two icons with the same hash share an id under
        // stable ids.
        return icons.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeadIconViewHolder viewHolder = (HeadIconViewHolder) holder;
        if (viewHolder == null) {
            return;
        }
        // The click handler reads the icon from this tag rather than from the captured position,
        // so it always sees the icon last bound to the view.
        viewHolder.portrait.setTag(icons.get(position));
        final HeadIcon clickIcon = icons.get(position);
        if (callback != null && position < 10) {
            EmptyHeadIconListener enterCallback = (EmptyHeadIconListener) callback;
        }

        viewHolder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != v) {
                    final Object obj = v.getTag();
                    if (obj instanceof HeadIcon) {
                        final HeadIcon mb = (HeadIcon) obj;
                        if (clickListener != null) {
                            final OnIconClickListener listener = clickListener;
                            // clickListener must be a HeadIconClickListener. Clicks are dropped
                            // while its presenter has no recyclerView.
                            if (((HeadIconClickListener) listener).presenter.recyclerView == null) {
                                return;
                            }
                            // A uid starting with "ab__" marks a guest: only a toast is shown, for
                            // 1000 ms, and no user card opens.
                            if (!TextUtils.isEmpty(mb.uid) && mb.uid.startsWith("ab__")) {
                                ToastUtils.showTextToast(
                                        ((HeadIconClickListener) listener).activity,
                                        ((HeadIconClickListener) listener).activity.getResources().getString(R.string.chat_guest_user), 1000);
                            } else {
                                AudienceListPresenter.showUserCard(((HeadIconClickListener) listener).presenter, mb);

                                // Both ids become "" when null, and every "&" becomes "_", so for
                                // example "a&b" is stored as "a_b".
                                String to = mb.uid;
                                ContentValues values = new ContentValues();
                                String userId = UserAccountManager.instance.getUserId();

                                if (userId == null) {
                                    userId = "";
                                }
                                if (!TextUtils.isEmpty(userId)) {
                                    userId = userId.replace("&", "_");
                                }
                                values.put("userid2", userId);

                                if (to == null) {
                                    to = "";
                                }
                                if (!TextUtils.isEmpty(to)) {
                                    to = to.replace("&", "_");
                                }
                                values.put("userid3", to);
                                values.put("source1", 1);
                                values.put("source2", 1);
                                values.put("source3", 2);
                            }

                        }
                    }
                }
            }
        });
        // default_icon is the image given along with the avatar URL.
        viewHolder.portrait.setHeadImageUrl(clickIcon.avatarUrl, R.drawable.default_icon);
        viewHolder.portrait.setFrameUrl(clickIcon.frameUrl);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createIconHolder(parent);
    }

    /**
     * Scroll listener of the icon row; the row's scroll callbacks reach this adapter through it.
     */
    public static class HeadIconScrollCallback implements CustomRecyclerView.CustomScrollListener {
        public final HeadIconAdapter adapter;

        public HeadIconScrollCallback(HeadIconAdapter adapter) {
            this.adapter = adapter;
        }
    }

    // 头像点击回调
    public interface OnIconClickListener {
    }

    public interface IconCallback {
    }
}
