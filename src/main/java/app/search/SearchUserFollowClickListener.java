/*
 * Click handler for a user row's follow control: it forwards the row position to the adapter's
 * user-action listener as a follow click.
 */
package app.search;

import android.view.View;

import com.app.search.SearchUserAdapter;

public final class SearchUserFollowClickListener implements View.OnClickListener {
    public final SearchUserAdapter.UserViewHolder holder;
    public final int position;

    public SearchUserFollowClickListener(SearchUserAdapter.UserViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View view) {
        SearchUserAdapter.UserViewHolder holder = this.holder;
        // The position is the one captured when this listener was built; if no listener is set on
        // the adapter, the click does nothing.
        int position = this.position;
        SearchUserAdapter.OnUserActionListener onUserActionListener = holder.adapter.listener;
        if (onUserActionListener != null) {
            onUserActionListener.onFollowClick(position);
        }
    }
}
