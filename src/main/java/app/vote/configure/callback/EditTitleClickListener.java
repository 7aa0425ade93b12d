/*
 * Click handler for an edit row of TopicTitleAdapter. It passes the holder's adapter and current
 * position to the adapter's static selectPosition.
 */
package app.vote.configure.callback;

import android.view.View;

import com.app.audio.room.vote.configuration.view.TopicTitleAdapter;

public final class EditTitleClickListener implements View.OnClickListener {
    public final TopicTitleAdapter.EditViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        TopicTitleAdapter.EditViewHolder holder = this.viewHolder;
        // The position is read at click time rather than bind time, so it follows rows that moved
        // since binding.
        TopicTitleAdapter.selectPosition(holder.adapter, holder.getAdapterPosition());
    }

    public EditTitleClickListener(TopicTitleAdapter.EditViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
