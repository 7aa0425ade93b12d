/*
 * Caps an input field at max characters and rejects any inserted chunk that contains a space; the
 * layout argument is not stored.
 */
package app.login.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.app.user.login.view.ui.EmailAccPwdLayout;

/**
 * {@link android.text.InputFilter.LengthFilter}, prevent user input spaces ' '.
 */
public class NoSpaceLengthFilter extends InputFilter.LengthFilter {

    public NoSpaceLengthFilter(EmailAccPwdLayout layout, int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (!TextUtils.isEmpty(source)) {
            for (int index = start; index < end; index++) {
                // One space anywhere in the inserted range drops the whole insertion, so pasting
                // "ab c" inserts nothing; other input goes to LengthFilter, which trims it to max.
                if (" ".charAt(0) == source.charAt(index)) {
                    return "";
                }
            }
        }

        return super.filter(source, start, end, dest, dstart, dend);
    }
}
