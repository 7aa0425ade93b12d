/*
 * Puts the text of a clicked dropdown suggestion into the EmailAutoCompleteTextView through its
 * static replaceTextOf helper.
 */
package app.login.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.user.login.view.ui.EmailAutoCompleteTextView;

/**
 * {@link android.widget.AdapterView.OnItemClickListener}, for AutoCompleteTextView dropdown list
 */
public class EmailSuggestionClickListener implements AdapterView.OnItemClickListener {

    public final EmailAutoCompleteTextView view;

    public EmailSuggestionClickListener(@NonNull EmailAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
        // The text comes from the row's item_tv child; a row without that child is ignored and the
        // field stays unchanged.
        TextView item = (TextView) v.findViewById(R.id.item_tv);
        if (item != null) {
            EmailAutoCompleteTextView.replaceTextOf(view, item.getText());
        }
    }
}
