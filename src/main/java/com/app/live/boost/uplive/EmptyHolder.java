package com.app.live.boost.uplive;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

/**
 * The load-more row at the end of a list (layout_loadmore_item): a spinner with "Loading" while
 * more can come (NORMAL), only the no-more text at the end (END), nothing for no status.
 */
public class EmptyHolder extends RecyclerView.ViewHolder {

    public enum Status {
        NORMAL,
        END
    }

    public final ProgressBar loadingView;
    public final TextView stateText;
    public Status status;

    public EmptyHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(R.id.img_load_more);
        stateText = itemView.findViewById(R.id.txt_loading_state);
    }

    public void bind(Status status) {
        setStatus(status);
    }

    public void bindStatus(Status status) {
        setStatus(status);
    }

    public void setStatus(Status status) {
        this.status = status;
        if (status == null) {
            setVisible(loadingView, false);
            setVisible(stateText, false);
            return;
        }
        setVisible(loadingView, status == Status.NORMAL);
        if (stateText != null) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(status == Status.NORMAL ? R.string.loading : R.string.video_list_end_no_more);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
