/*
 * Adapter for a moment's picture grid. bindItem must run before the adapter is refreshed. It
 * stores the moment, the square cell size in pixels and the list of full-size picture URLs. The
 * row count and the images shown come from the content's thumbnail list, while a tap opens
 * ShowImageActivity with the full-size URL list and the tapped position. The adapter also
 * remembers one open SlidingMessageView, and closes it when a different one starts to move.
 */
package com.app.moments.provider;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.view.ui.SlidingMessageView;
import com.app.livesdk.R;
import com.app.moments.activity.ShowImageActivity;
import com.app.view.FrescoImageWarpper;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

public class MomentPicAdapter extends RecyclerView.Adapter implements SlidingMessageView.OnSlidingButtonListener {
    public PelsaRiaItemModel item;
    public int itemSize;
    public ArrayList<String> picUrls = new ArrayList<>();
    /**
     * The sliding view that was opened most recently, or null once it has been closed by another
     * view's move.
     */
    public SlidingMessageView openMessageView = null;
    public Context context;

    public MomentPicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onSlidingOpened(View view) {
        openMessageView = (SlidingMessageView) view;
    }

    @Override
    public void onSlidingMoved(SlidingMessageView slidingMessageView) {
        // Closes the remembered view only when another one moves, so moving the open view itself
        // leaves it open.
        if ((openMessageView != null ? true : false)) {
            if (openMessageView != slidingMessageView) {
                openMessageView.close();
                openMessageView = null;
            }
        }
    }

    /**
     * Exceptions are swallowed. A null item or null content fails before the clear, so the
     * previous URLs stay. A null picture list fails after the clear, so the list is left empty.
     */
    public void bindItem(PelsaRiaItemModel item, int itemSize) {
        this.item = item;
        this.itemSize = itemSize;
        try {
            List<PelsaRiaPicModel> pics = item.getContent().getPic();
            picUrls.clear();
            for (int i = 0; i < pics.size(); i++) {
                picUrls.add(pics.get(i).getPicUrl());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts thumbnails, not picUrls, so the two lists can differ in length even though a tap
        // position is used as an index into picUrls.
        return item == null || item.getContent() == null || item.getContent().getThumbnail() == null || item.getContent().getThumbnail().size() == 0 ? 0 : item.getContent().getThumbnail().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        try {
            // A missing thumbnail or an out-of-range position is swallowed. The recycled image
            // then keeps whatever it showed before.
            vh.image.displayImage(item.getContent().getThumbnail().get(position).getPicUrl(), R.drawable.bg_img_e8e8e8, null);
        } catch (Exception e) {

        }

        // getDimension returns pixels as a float, and the cast truncates it. The same radius is
        // used on all four corners.
        int radius = (int) AppContext.application.getResources().getDimension(R.dimen.radius_6);
        vh.image.setCornerRadius(radius, radius, radius, radius);
        // Assumes the grid uses a GridLayoutManager, since the cast fails otherwise. Each cell is
        // itemSize square, so an itemSize of 300 gives a 300x300 pixel cell.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) vh.image.getLayoutParams();
        lp.height = itemSize;
        lp.width = itemSize;
        vh.image.setLayoutParams(lp);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moments_pic, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageWarpper image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (FrescoImageWarpper) itemView.findViewById(R.id.fiw_moments_pic);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context must be an Activity for this cast. The position can be
                    // NO_POSITION (-1) if the row was tapped while an update was pending.
                    ShowImageActivity.launch((Activity) context, picUrls, getAdapterPosition());
                }
            });
        }
    }
}
