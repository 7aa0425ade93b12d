/*
 * Renders a vertical list of users plus a trailing status row from one item list whose entries
 * pair a data object with a row Type. A Type's ordinal serves as the view type, and
 * onCreateViewHolder turns it back into the Type to choose a layout and holder: USER rows get
 * MyViewHolder and LAST gets EmptyHolder. User rows show avatar, name and formatted time, and
 * their button passes the user to itemClickListener. The LAST row takes an EmptyHolder.Status from
 * its data.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.kickout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import kickout.KickOutUser;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class KickOutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant carries the layout for its rows; the ordinal is the view type, so USER is 0
     * and LAST is 1.
     */
    public enum Type {
        USER(R.layout.layout_kick_out_list_item),
        LAST(R.layout.layout_loadmore_item);
        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /**
     * data holds a KickOutUser for USER rows and an EmptyHolder.Status for the LAST row, as
     * onBindViewHolder casts it.
     */
    public static class KickOutItem {
        public Object data;
        public Type type;

        public KickOutItem(Object data, Type type) {
            this.data = data;
            this.type = type;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ServerFrescoImage avatar;
        public TextView name;
        public TextView time;
        public View button;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (ServerFrescoImage) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            button = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Callers change this list directly and must notify the adapter themselves.
     */
    public final List<KickOutItem> items = new ArrayList<>();

    public KickOutListAdapter() {
        super();
        EmptyHolder.Status status = EmptyHolder.Status.NORMAL;
    }

    /**
     * Stays null until set; button taps do nothing until then.
     */
    public Consumer<KickOutUser> itemClickListener = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KickOutItem kickOutItem = items.get(position);
        Object data = kickOutItem.data;
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // This cast holds because only USER rows get a MyViewHolder, and they carry
            // KickOutUser data.
            final KickOutUser user = (KickOutUser) data;
            viewHolder.avatar.setImageUrl(user.avatar, R.drawable.default_icon, null);
            viewHolder.name.setText(user.nickname);
            viewHolder.time.setText(AppUtils.formatDateTime(user.createTime));
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a listener set after binding still receives taps.
                    Consumer<KickOutUser> listener = itemClickListener;
                    if (listener != null) {
                        listener.accept(user);
                    }
                }
            });
        } else {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // Any data that is not a Status is passed on as null.
            final EmptyHolder.Status status = (data instanceof EmptyHolder.Status ? (EmptyHolder.Status) data : null);
            emptyHolder.setStatus(status);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // values()[viewType] undoes the ordinal from getItemViewType; for example, 1 gives LAST.
        final Type type = KickOutListAdapter.Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type != KickOutListAdapter.Type.LAST) {
            View v = inflater.inflate(type.layoutId, parent, false);
            return new KickOutListAdapter.MyViewHolder(v);
        }
        return new EmptyHolder(inflater.inflate(type.layoutId, parent, false));
    }

}
