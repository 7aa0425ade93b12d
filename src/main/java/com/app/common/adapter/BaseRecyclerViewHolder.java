/*
 * Holder that keeps its bound item in data. Its hashCode follows that item, so holders bound to
 * equal items hash alike; unbound holders fall back to identity hashing.
 */
package com.app.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /** data */
    public T data;

    @Override
    public int hashCode() {
        if (data == null) {
            return super.hashCode();
        }

        return data.hashCode();
    }

    public abstract void recycle();

    protected BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
