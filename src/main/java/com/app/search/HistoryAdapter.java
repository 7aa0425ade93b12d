/*
 * RecyclerView adapter for search-history rows. onCreateViewHolder inflates item_history_record
 * for each row without attaching it to the parent. HistoryViewHolder looks up the row's
 * tv_history_content text view once, so later binds reuse it.
 */
package com.app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nujoom.live.R;

/**
 * Description: 搜索历史记录
 */
public class HistoryAdapter extends RecyclerView.Adapter {

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_history_content);
        }
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates HistoryViewHolder instances.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_record, parent, false);
        return new HistoryViewHolder(view);
    }
}
