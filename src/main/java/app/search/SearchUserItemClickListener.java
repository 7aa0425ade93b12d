/*
 * Click handler for a user row: it forwards the row position captured at construction to the
 * adapter's listener as an avatar click.
 */
package app.search;

import android.view.View;

import com.app.search.SearchUserAdapter;

public final class SearchUserItemClickListener implements View.OnClickListener {
    public final SearchUserAdapter.UserViewHolder holder;
    public final int position;

    public SearchUserItemClickListener(SearchUserAdapter.UserViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View view) {
        SearchUserAdapter.UserViewHolder holder = this.holder;
        int position = this.position;
        // The listener is read when the row is clicked; if none is set, nothing happens.
        SearchUserAdapter.OnUserActionListener onUserActionListener = holder.adapter.listener;
        if (onUserActionListener != null) {
            onUserActionListener.onAvatarClick(position);
        }
    }
}
