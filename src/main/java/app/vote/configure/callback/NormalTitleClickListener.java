/*
 * Click handler for a normal row of TopicTitleAdapter. It passes the holder's adapter and current
 * position to the adapter's static selectPosition.
 */
package app.vote.configure.callback;

import android.view.View;

import com.app.audio.room.vote.configuration.view.TopicTitleAdapter;

public final class NormalTitleClickListener implements View.OnClickListener {
    public final TopicTitleAdapter.NormalViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        TopicTitleAdapter.NormalViewHolder holder = this.viewHolder;
        // The position is read at click time rather than bind time, so it follows rows that moved
        // since binding.
        TopicTitleAdapter.selectPosition(holder.adapter, holder.getAdapterPosition());
    }

    public NormalTitleClickListener(TopicTitleAdapter.NormalViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
