/*
 * Handles swipe-to-refresh on the contact fragment: it resets paging to the first page, asks the
 * fragment to reload contacts, then clears the search field text.
 */
package app.letter.view.contact.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.letter.view.fragment.MsgContactFragment;

/**
 * 刷新监听器
 */
public class ContactRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MsgContactFragment fragment;

    public ContactRefreshListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page number is reset before the load call, so any page number that call reads is 1.
        fragment.pageNum = 1;
        fragment.loadContacts();
        fragment.searchEdit.getText().clear();
    }
}
