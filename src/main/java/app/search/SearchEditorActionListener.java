/*
 * Turns the keyboard search action in the search header's text field into a keyword selection on
 * the header's listener.
 */
package app.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.search.SearchHeader;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchHeader header;

    public SearchEditorActionListener(SearchHeader header) {
        this.header = header;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Any action but the IME search action is left for default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // With no listener, returning false leaves the action to default handling.
        if (this.header.searchListener == null) {
            return false;
        }
        // The text is not trimmed, so a field holding only spaces passes the empty check and is
        // sent as the keyword.
        String trim = textView.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            return false;
        }
        this.header.searchListener.onSelect(trim);
        // Returning true tells the editor the action was consumed.
        return true;
    }
}
