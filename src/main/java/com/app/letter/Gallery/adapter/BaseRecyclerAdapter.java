/*
 * Base adapter that holds the item list, the context, an inflater built from that context and an
 * optional click listener that subclasses call. Its create and bind methods do nothing, and each
 * adapter in this package that extends it overrides both.
 */
package com.app.letter.Gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.callback.ItemClickListener;

import java.util.List;

public class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;
    public Context context;
    public LayoutInflater inflater;
    public ItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // Built once per adapter so subclasses can inflate rows without a Context lookup on every
        // onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null items shows no rows.
        return items == null ? 0 : items.size();
    }
}
