/*
 * Shows a list of users as rows with avatar, nickname, formatted contribution count and an on/off
 * image for their reminder state, and turns a tap on that image into a switch request. A caller
 * fills the public items list and sets listener. Each bind attaches a click handler that reads
 * that item's current remindState, shows the settings screen's loading and sends a NoticeRequest
 * through HttpManager with a RichNoticeHideCallback for that screen.
 */
package com.app.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.notification.RichNoticeSettingAct;
import com.app.user.view.RoundImageView;
import com.app.util.UserUtils;
import com.nujoom.live.R;

import app.notification.listener.RichNoticeAdapterListener;
import app.notification.listener.RichNoticeHideCallback;
import d.a.v0.userlist.model.UserListItem;
import d.a.v0.userlist.request.NoticeRequest;

import java.util.ArrayList;

public class RichNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Backing rows in display order; getItemCount and the bounds check in onBindViewHolder both
     * read its size.
     */
    public ArrayList<UserListItem> items = new ArrayList<>();

    /**
     * Null means taps on the switch do nothing. When set, it is cast to RichNoticeAdapterListener
     * on each tap, so an implementation of any other class throws ClassCastException at that cast.
     */
    public NoticeSwitchListener listener;

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView avatarView;
        public final TextView nameText, contributionText;
        public final ImageView switchView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_image);
            nameText = itemView.findViewById(R.id.name_tv);
            contributionText = itemView.findViewById(R.id.contribution_tv);
            switchView = itemView.findViewById(R.id.notice_switch);
        }
    }

    public RichNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof NoticeViewHolder)) {
            return;
        }
        // A position outside items leaves the holder as it was, without rebinding any of its
        // views.
        if (position >= 0 && position < items.size()) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            UserListItem item = items.get(position);
            viewHolder.avatarView.displayImage(item.face, R.drawable.default_icon,null);
            viewHolder.nameText.setText(item.nickname);
            viewHolder.contributionText.setText(UserUtils.formatCount(item.contribution));
            // Only 1 counts as on; any other value, including 0, shows the off image.
            if (item.remindState == 1) {
                viewHolder.switchView.setImageResource(R.drawable.check_on);
            } else {
                viewHolder.switchView.setImageResource(R.drawable.check_off);
            }
            viewHolder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        String uid = item.uid;
                        // Asks for the opposite of the state shown: 1 requests 0, anything else
                        // requests 1. This handler changes neither the item nor the image itself.
                        int state = (item.remindState == 1) ? 0 : 1;
                        // The listener is always the settings screen's implementation, which sends the switch request
                        RichNoticeAdapterListener adapterListener = (RichNoticeAdapterListener) listener;
                        adapterListener.activity.showLoadingDefault();
                        RichNoticeSettingAct activity = adapterListener.activity;
                        NoticeRequest request = new NoticeRequest(uid, state, new RichNoticeHideCallback(activity));
                        HttpManager.getInstance().sendMessage(request);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so RecyclerView adds the row itself. Every
        // row uses the same layout whatever viewType is.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rich_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    public interface NoticeSwitchListener {
    }
}
