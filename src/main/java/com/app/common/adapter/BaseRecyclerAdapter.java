/*
 * Generic RecyclerView adapter base whose subclasses create the typed holders. When a view is
 * recycled, the framework's own handling runs first, and then the holder's recycle() hook releases
 * its resources.
 */
package com.app.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder>  extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        throw null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast to VH assumes that every holder this adapter created extends
        // BaseRecyclerViewHolder.
        super.onViewRecycled((VH) holder);
        ((VH) holder).recycle();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }
}
