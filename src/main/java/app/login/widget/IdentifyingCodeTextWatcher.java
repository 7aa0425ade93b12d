/*
 * Routes typing in one edit field into the cells of an IdentifyingCodeView. The field is kept
 * holding a single placeholder space: beforeTextChanged saves the old text, and afterTextChanged
 * either hands new input to view.setText or, when the placeholder was deleted, treats the change
 * as a backspace on the last filled cell.
 */
package app.login.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.user.login.view.ui.IdentifyingCodeView;

import app.common.helper.CommonHelper;

/**
 * {@link android.text.TextWatcher}, for IdentifyingCodeView
 */
public class IdentifyingCodeTextWatcher implements TextWatcher {

    public final IdentifyingCodeView view;

    /**
     * These hold the text before and after the latest change and start as "". The backspace check
     * needs lastText to be " " and currentText to be "".
     */
    public String lastText;
    public String currentText;


    public IdentifyingCodeTextWatcher(@NonNull IdentifyingCodeView view) {
        this.view = view;

        lastText = "";
        currentText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = view.editText.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentText = view.editText.getText().toString();
        String editText = CommonHelper.trimmedText(view.editText);

        // 有新输入的内容时交给验证码格子, 输入框重置为占位空格
        if (!TextUtils.isEmpty(editText)) {
            view.setText(editText);
            // Resetting the field to one space with the caret after it restores the placeholder,
            // so the next delete can be detected; the nested change this causes trims to empty and
            // does not loop.
            view.editText.setText(" ");
            view.editText.setSelection(1);
        }

        // 占位空格被删掉即视为退格: 清空最后一个已填的格子
        if (" ".equals(lastText) && "".equals(currentText)) {
            int length = view.codeViews.length;
            // Scans backward from the last cell and clears only the first non-blank one, so for
            // cells "1","2","" the "2" is cleared. That cell gets the focus background and a "|"
            // hint, and the cell after it, if any, goes back to normal.
            while (--length >= 0) {
                TextView te = view.codeViews[length];
                if (!te.getText().toString().trim().equals("")) {
                    te.setText("");
                    if (view.inputCompleteListener != null) {
                        view.inputCompleteListener.onInputCleared();
                    }
                    te.setBackground(view.focusBackground);
                    te.setHint("|");
                    if (length < view.codeCount - 1) {
                        view.codeViews[length + 1].setBackground(view.normalBackground);
                        view.codeViews[length + 1].setHint("");
                    }
                    break;
                }
            }
            // The placeholder is restored even when every cell was already empty.
            view.editText.setText(" ");
            view.editText.setSelection(1);
        }
    }
}
