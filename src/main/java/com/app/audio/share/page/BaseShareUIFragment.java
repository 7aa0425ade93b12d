package com.app.audio.share.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.share.ShareChannel;
import com.app.audio.share.ShareChannelManager;
import com.app.audio.share.ShareData;

import app.share.channel.SharePlatform;
import app.share.page.listener.ShareForwardCallback;
import app.share.page.listener.ShareForwardListener;
import app.share.dispatch.ShareRequest;
import app.feedback.ping.ShareCallbackAdapter;
import app.feedback.ping.ShareShortLinkRequest;
import com.app.common.http.HttpManager;

/**
 * Share page with a row of share channels. A tap on a channel shares the page's ShareData (the
 * argument "share_data") through the handler ShareChannelManager picks for that channel; a share
 * that asks for a short link gets one from the server first (ShareShortLinkRequest).
 */
public class BaseShareUIFragment extends BaseShareFragment {
    public static final String KEY_SHARE_DATA = "share_data";

    /** Full-screen loading view of the page, if it has one. */
    public View loadingView;
    public final ShareChannelManager channelManager = new ShareChannelManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(channelManager);
    }

    public ShareData getShareData() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (ShareData) arguments.getSerializable(KEY_SHARE_DATA);
    }

    /**
     * Lays the share channels out in one horizontal row.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new ChannelAdapter());
    }

    public void share(ShareChannel channel) {
        ShareData data = getShareData();
        if (data == null || getActivity() == null || channelManager.isDestroyed) {
            return;
        }
        data.setShareChannel(channel);
        SharePlatform handler = channelManager.selectHandler(data);
        if (handler != null && data.isSupperShortLink()) {
            ShareRequest request = new ShareRequest(channelManager, data, new ShareForwardListener(this), getActivity(), new ShareForwardCallback(this, channel));
            HttpManager.getInstance().sendMessage(new ShareShortLinkRequest(data.getShareUrl(), new ShareCallbackAdapter(request, data.getShareUrl())));
        } else if (handler != null) {
            handler.share(getActivity(), data, new ShareForwardCallback(this, channel));
        }
    }

    public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ShareChannel[] channels = ShareChannel.values();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ShareChannel channel = channels[position];
            TextView item = (TextView) holder.itemView;
            item.setText(channel.getStrId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, channel.getImageRes(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(channel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels.length;
        }
    }
}
