/*
 * Shows fans that the user can tick before sending a share, either as a horizontal strip or as a
 * vertical list. setUsers wraps each ShareUserInfo in a ListItem tagged with a Type, whose ordinal
 * is the view type and whose layout is inflated for it. Tapping a user flips that user's status
 * and reports the recomputed selection to the SelectionListener. The trailing tile of a long
 * horizontal strip reports onShowAll instead.
 */
package com.app.audio.share.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import java.util.ArrayList;
import java.util.List;

public class ShareFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows: only Horizontal_USER and Vertical_USER rows hold a ShareUserInfo, while the
     * Horizontal_LAST row holds a bare Object.
     */
    public final List<ListItem> items = new ArrayList<>();

    public interface SelectionListener {
        void onSelectionChanged(List<ShareUserInfo> selectedUsers);

        void onShowAll();
    }

    public ShareFansAdapter(ShareFansViewModel viewModel) {
    }

    public SelectionListener listener;
    /**
     * Rebuilds the selection on every call by scanning all rows and keeping, in list order, the
     * user rows whose status is Selected.
     */
    public List<ShareUserInfo> getSelectedUsers() {
        List<ShareUserInfo> users = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            ListItem item = items.get(i);
            if (item.type == Type.Horizontal_USER || item.type == Type.Vertical_USER) {
                ShareUserInfo userInfo = (ShareUserInfo) item.data;
                if (userInfo.getStatus() == ShareUserInfo.Status.Selected) {
                    users.add(userInfo);
                }
            }
        }
        return users;
    }

    /**
     * Status bound into any EmptyHolder row; it is read only in onBindViewHolder, so set it before
     * the row binds.
     */
    public EmptyHolder.Status emptyStatus = EmptyHolder.Status.NORMAL;

    /**
     * 设置列表数据
     */
    public void setUsers(List<ShareUserInfo> users, Type listType) {
        // Replaces all rows, and a null list leaves the adapter empty. A horizontal strip of 20 or
        // more users gets a show-all tile appended: 25 users give 26 rows, while 19 users give 19.
        this.items.clear();
        if (users != null) {
            int count = users.size();
            for (int i = 0; i < count; i++) {
                ShareUserInfo userInfo = users.get(i);
                this.items.add(new ListItem(userInfo, listType));
            }

            if (listType == Type.Horizontal_USER) {
                if (count >= 20) {
                    this.items.add(new ListItem(new Object(), Type.Horizontal_LAST));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fragment turns on stable IDs. Vertical user rows use the hash of the uid, so the same
     * fan keeps its ID across setUsers calls. Other rows use the ListItem's identity hash, which
     * changes whenever items are rebuilt.
     */
    @Override
    public long getItemId(int position) {
        if (items.get(position).type == Type.Vertical_USER) {
            ShareUserInfo userInfo = (ShareUserInfo) items.get(position).data;
            return userInfo.getUid().hashCode();
        }
        return items.get(position).hashCode();
    }

    /**
     * The Type ordinal is the view type, and onCreateViewHolder turns it back into a Type, so both
     * depend on the enum's declaration order.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseUserViewHolder) {
            BaseUserViewHolder userViewHolder = (BaseUserViewHolder) holder;
            // The click listener below captures this user, and each bind replaces the listener, so
            // a recycled holder toggles only its current user.
            ShareUserInfo user = (ShareUserInfo) items.get(position).data;
            userViewHolder.avatar.displayImage(user.getHeadImgUrl(), R.drawable.default_icon, null);
            userViewHolder.nameView.setText(user.getUserName());
            // The initial marks follow hasSelected, while the click handler below switches on
            // getStatus.
            userViewHolder.setMaskVisible(user.hasSelected());
            userViewHolder.setCheckVisible(user.hasSelected());
            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default becomes Selected and any other status becomes Default. The holder is
                    // updated directly without notifying the adapter, and then the listener
                    // receives the whole selection again.
                    if (user.getStatus() == ShareUserInfo.Status.Default) {
                        user.setStatus(ShareUserInfo.Status.Selected);
                        userViewHolder.setSelectedState(true);
                        if (listener!= null) {
                            listener.onSelectionChanged(getSelectedUsers());
                        }
                    }
                    else {
                        user.setStatus(ShareUserInfo.Status.Default);
                        userViewHolder.setSelectedState(false);
                        if (listener!= null) {
                            listener.onSelectionChanged(getSelectedUsers());
                        }
                    }
                }
            });
        } else  if (holder instanceof LoadMoreViewHolder) {
            //查看更多
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                // The show-all tile only forwards the tap as onShowAll; nothing changes in the
                // adapter.
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onShowAll();
                    }
                }
            });
         } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder)holder).bindStatus(emptyStatus);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Type type = Type.values()[viewType];
        View itemView = LayoutInflater.from(parent.getContext()).inflate(type.layoutId, parent, false);
        if (type == Type.Horizontal_USER) {
            return new HorizontalUserViewHolder(itemView);
        } else if (type == Type.Vertical_USER) {
            return new VerticalUserViewHolder(itemView);
        } else if (type == Type.Horizontal_LAST) {
            return new LoadMoreViewHolder(itemView);
        } else {
            // Vertical_LAST falls to this branch and becomes an EmptyHolder over the load-more
            // layout.
            return new EmptyHolder(itemView);
        }
    }

    /**
     * Pairs a row's data with its Type; for user rows the data is cast to ShareUserInfo without
     * any check.
     */
    public static class ListItem {
        public Object data;
        public Type type;

        public ListItem(Object object, Type listType) {
            data = object;
            type = listType;
        }
    }

    /**
     * Each constant carries the layout inflated for its rows. The two USER layouts must contain
     * the image, name, selected and mask views that BaseUserViewHolder looks up.
     */
    public enum Type {
        Horizontal_USER(R.layout.layout_share_person_item_horizontal),
        Vertical_USER(R.layout.layout_share_person_item_vertical),
        Horizontal_LAST(R.layout.layout_share_person_item_horizontal_last),
        Vertical_LAST(R.layout.layout_loadmore_item),
        ;

        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }
    }
    //全部视图
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract class BaseUserViewHolder extends RecyclerView.ViewHolder {
        public ServerFrescoImage avatar;
        public TextView nameView;
        public View selectedView;
        public View maskView;

        public BaseUserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            selectedView = itemView.findViewById(R.id.selected);
            maskView = itemView.findViewById(R.id.mask);
        }

        @CallSuper
        public void setSelectedState(boolean selected) {
            selectedView.setSelected(selected);
        }

        public abstract void setMaskVisible(boolean visible);

        public abstract void setCheckVisible(boolean visible);
    }

    //横向的头部列表
    public class HorizontalUserViewHolder extends BaseUserViewHolder {
        public HorizontalUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Horizontal rows show selection through visibility: the mask is VISIBLE or GONE and the
         * check is VISIBLE or INVISIBLE, where INVISIBLE keeps the check's space in the layout.
         */
        @Override
        public void setSelectedState(boolean selected) {
            super.setSelectedState(selected);
            maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
            selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        public void setMaskVisible(boolean visible) {
            maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setCheckVisible(boolean visible) {
            selectedView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //垂直 普通视图
    public class VerticalUserViewHolder extends BaseUserViewHolder {
        public VerticalUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Vertical rows never show the mask and show selection only through the check view's
         * selected state.
         */
        @Override
        public void setSelectedState(boolean selected) {
            super.setSelectedState(selected);
            maskView.setVisibility(View.GONE);
            selectedView.setSelected(selected);
        }

        @Override
        public void setMaskVisible(boolean visible) {
            maskView.setVisibility(View.GONE);
        }

        /**
         * Sets the selected state rather than the visibility, so the check view stays shown and
         * its look depends on that state.
         */
        public void setCheckVisible(boolean visible) {
            selectedView.setSelected(visible);
        }
    }
}
