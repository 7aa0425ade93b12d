package com.app.moments.recyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

/**
 * Binder of the load-more row at the end of a list. state 0 means a page is loading and shows the
 * progress; any other state (1 after a page arrived) hides it.
 */
public class LoadMoreFooterAdapter extends ItemBinder<LoadMoreFooterAdapter.LoadMoreFooter, LoadMoreFooterAdapter.ViewHolder> {

    /** The list item that stands for the footer row. */
    public static class LoadMoreFooter {
    }

    public int state = 1;

    /** Sets the state and rebinds the footer rows of the adapter. */
    public void setState(int state) {
        this.state = state;
        DynamicRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) instanceof LoadMoreFooter) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_loadmore_item, parent, false));
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ((ViewHolder) holder).progress.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.img_load_more);
        }
    }
}
