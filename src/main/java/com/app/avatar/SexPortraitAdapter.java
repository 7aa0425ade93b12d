/*
 * Outer RecyclerView adapter listing FaceGroup rows, each holding a nested four-column grid backed
 * by its own PortraitHeadAdapter over that group's faces. A selection runs from an inner image
 * click through HeadSelectListener to portraitSelectListener, with the group's sex added on the
 * way. The context given to the constructor is used by the inner view holder class to build each
 * grid's layout manager.
 */
package com.app.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.braravel.face.cache.FaceGroup;

import com.app.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class SexPortraitAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Overwritten on every bind, so it only refers to the adapter of the row bound most recently.
     */
    public PortraitHeadAdapter headAdapter;
    public OnPortraitSelectListener portraitSelectListener;
    /**
     * Public list the owner assigns or fills; changes need a notify call on this adapter to
     * appear.
     */
    public List<FaceGroup> items = new ArrayList<>();

    public SexPortraitAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        SexPortraitAdapter.SexPortraitViewHolder viewHolder = (SexPortraitAdapter.SexPortraitViewHolder) holder;
        final FaceGroup group = this.items.get(position);

        // Each bind creates a new inner adapter, so a recycled row never keeps the previous
        // group's faces or listener.
        headAdapter = new PortraitHeadAdapter();
        viewHolder.portraitList.setAdapter(headAdapter);
        // Assigns the group's own list rather than a copy, then notifies, because the items arrive
        // after setAdapter has already been called.
        headAdapter.items = group.faces;
        headAdapter.notifyDataSetChanged();
        // Setting the listener after the adapter is attached still works, because
        // PortraitHeadAdapter reads its listener at click time.
        headAdapter.listener = new PortraitHeadAdapter.HeadSelectListener() {
            @Override
            public void onHeadSelected(String faceId, String faceUrl) {
                // Read at selection time, so a selection made while no listener is set is simply
                // dropped.
                OnPortraitSelectListener selectListener = portraitSelectListener;
                if (selectListener != null) {
                    selectListener.onPortraitSelected(group.sex, faceId, faceUrl);
                }
            }
        };
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sex_portrait_head, parent, false);
        return new SexPortraitAdapter.SexPortraitViewHolder(itemLayout);
    }

    public interface OnPortraitSelectListener {
        void onPortraitSelected(String sex, String faceId, String faceUrl);
    }

    /**
     * Non-static inner class so that it can use the outer adapter's context field when building
     * the grid.
     */
    public class SexPortraitViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView portraitList;

        public SexPortraitViewHolder(View view) {
            super(view);
            TextView sexName = view.findViewById(R.id.tv_sex_name);
            this.portraitList = view.findViewById(R.id.recycler_view_portrait);
            // Four spans, orientation 1 (vertical), not reversed: a group of 10 faces takes three
            // rows of 4, 4 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4, 1, false);
            this.portraitList.setLayoutManager(layoutManager);
        }
    }
}
