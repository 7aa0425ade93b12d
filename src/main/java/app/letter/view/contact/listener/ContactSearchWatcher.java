/*
 * Live contact search that filters the contact fragment's friends by nickname as the search text
 * changes, reading and rewriting the fragment's adapter items directly. Only afterTextChanged does
 * any work. Empty text rebuilds the full list grouped under letter headers. Any other text shows a
 * flat list of case-insensitive nickname matches. In both branches the index bar is hidden and the
 * empty view is shown only when there is nothing to list.
 */
package app.letter.view.contact.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.letter.view.fragment.MsgContactFragment;
import com.app.user.account.AnchorFriend;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchWatcher implements TextWatcher {
    private final MsgContactFragment fragment;

    public ContactSearchWatcher(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter(s.toString());
    }

    /**
     * Builds the list from scratch on every call, so results always reflect the full friends list
     * rather than narrowing the previous results.
     */
    private void filter(String text){
        List<AnchorFriend> filteredList = new ArrayList<>();
        // Empty text restores the complete list: letter headers are added, then contacts, then
        // removeEmptyHeaders runs last so it can see which headers received no contacts.
        if(TextUtils.isEmpty(text)){
            fragment.adapter.items.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.addLetterHeaders();
            fragment.adapter.addContacts(fragment.friends);
            fragment.adapter.removeEmptyHeaders();
            fragment.indexBar.setVisibility(View.GONE);
            // Here the empty view depends on the full friends list, so it appears only when the
            // user has no friends at all.
            fragment.emptyView.setVisibility(fragment.friends.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            //here we are looping through the friend list and
            //pulling out the friend that matches the search
            for (AnchorFriend friend : fragment.friends) {
                //if the existing elements contains the search input
                if (friend.account.nickname.toLowerCase().contains(text.toLowerCase())) {
                    //adding the element to filtered list
                    filteredList.add(friend);
                }
            }

            // The adapter keeps the raw, not lowercased, text the user typed.
            fragment.adapter.searchKeyword = text;

            fragment.adapter.items.clear();
            for (int i = 0; i < filteredList.size(); i++) {
                // The contains check uses AnchorFriend equality, so a friend listed twice in
                // friends is added only once.
                if (!fragment.adapter.items.contains(filteredList.get(i))) {
                    fragment.adapter.items.add(filteredList.get(i));
                }
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.indexBar.setVisibility(View.GONE);
            // Here the empty view reflects the match count, so it shows when no nickname contains
            // the typed text.
            fragment.emptyView.setVisibility(filteredList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
