/*
 * Only on gaining focus, it switches the contact search bar to its active look: hides the index
 * bar, shows the cancel button, and sets a white backing, a gray field background and a white hint
 * color. Losing focus changes nothing here.
 */
package app.letter.view.contact.listener;

import android.graphics.Color;
import android.view.View;

import com.app.letter.view.fragment.MsgContactFragment;
import com.nujoom.live.R;

/**
 * 搜索框焦点监听器
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    private final MsgContactFragment fragment;

    public SearchFocusListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.indexBar.setVisibility(View.GONE);
            fragment.cancelButton.setVisibility(View.VISIBLE);
            fragment.searchBackView.setBackgroundColor(Color.WHITE);
            fragment.searchEdit.setBackgroundResource(R.drawable.bg_search_gray);
            // "#ffffff" parses to the same color as Color.WHITE.
            fragment.searchEdit.setHintTextColor(Color.parseColor("#ffffff"));
        }
    }
}
