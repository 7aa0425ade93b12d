package com.app.moments.recyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the rows of one item class in a DynamicRecyclerAdapter. adapter is set when the
 * binder is registered with an adapter.
 */
public abstract class ItemBinder<T, VH extends RecyclerView.ViewHolder> {
    public DynamicRecyclerAdapter adapter;

    @NonNull
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);

    /**
     * Called for every bind with the payloads of a partial change; without an override it binds the
     * whole row.
     */
    public void bindWithPayloads(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        bind(holder, item);
    }

    public final RecyclerView.ViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public final void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        bindWithPayloads(holder, item, payloads);
    }

    public DynamicRecyclerAdapter getAdapter() {
        return adapter;
    }
}
