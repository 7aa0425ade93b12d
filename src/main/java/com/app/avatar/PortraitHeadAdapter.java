/*
 * RecyclerView adapter showing FaceItem avatars as images loaded from each item's faceUrl, with a
 * selection icon visible only for enabled items. A tap on an image passes that item's faceId and
 * faceUrl to the public listener field. The items list and listener are public fields set directly
 * by the owner, who must call notifyDataSetChanged after replacing items.
 */
package com.app.avatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.braravel.face.cache.FaceItem;

import com.app.livesdk.R;
import com.app.user.view.RoundImageView;
import com.app.view.LowMemImageView;

import java.util.ArrayList;
import java.util.List;

public class PortraitHeadAdapter extends RecyclerView.Adapter {
    /**
     * The owner may replace this with its own list; the adapter keeps whatever list it is given
     * and does not copy it.
     */
    public List<FaceItem> items = new ArrayList<>();

    public PortraitHeadAdapter.HeadSelectListener listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is safe only because onCreateViewHolder always returns a HeadViewHolder.
        PortraitHeadAdapter.HeadViewHolder viewHolder = (PortraitHeadAdapter.HeadViewHolder) holder;
        // Declared final so the click listener below captures the item for this bind, not whatever
        // the position later shows.
        final FaceItem item = items.get(position);
        viewHolder.headImage.displayImage(item.faceUrl, R.drawable.default_icon, null);
        // Visibility is set on every bind in both directions; otherwise a recycled holder would
        // keep the previous item's icon state.
        viewHolder.selectIcon.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
        // A new listener on each bind replaces the one left on a recycled view, so a click always
        // reports the item currently bound.
        viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, not when the row is bound, so it
                // can be set after binding; if it is null, the click is ignored.
                HeadSelectListener headListener = listener;
                if (headListener == null) {
                    return;
                } else {
                    String faceId = item.faceId;
                    String faceUrl = item.faceUrl;
                    headListener.onHeadSelected(faceId, faceUrl);
                }
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView requires, because the RecyclerView
        // attaches the row itself.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_head, parent, false);
        return new PortraitHeadAdapter.HeadViewHolder(itemLayout);
    }

    public interface HeadSelectListener {
        void onHeadSelected(String faceId, String faceUrl);
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView headImage;
        public LowMemImageView selectIcon;

        public HeadViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.item_head);
            selectIcon = view.findViewById(R.id.icon_select);
        }
    }
}
