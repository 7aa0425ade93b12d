/*
 * Runs the chat message input: a text box with send and picture buttons, switching between default
 * mode 0 and keyboard mode 1. onViewCreated wires the views: touching the text box calls
 * setInputMode(1), while the send button and action id 4 pass the click to sendListener and then
 * clear the text and mentionTarget. The picture button passes its click to picSelectListener. Both
 * listeners are public fields set from outside, and editText and the buttons exist only once
 * onViewCreated has run. A TextWatcher keeps lastText as the previous contents, so that deleting
 * the separator after an @mention removes the whole mention.
 */
package com.app.audio.room.max.presenter.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.LMCommonImageView;

import app.chat.keypair.KeyPair;
import app.common.helper.CommonHelper;

public class MsgInputFragment extends BaseFra implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public EditText editText;
    public LMCommonImageView picSelectView;
    public View.OnClickListener picSelectListener;
    public TextView.OnEditorActionListener editorActionListener;
    /**
     * Cleared after every send through onClick; when it reports isComplete, "@" plus its value is
     * the text removed by the separator deletion.
     */
    public KeyPair mentionTarget;
    /**
     * Text as of the previous afterTextChanged; its length is compared with the new text to spot a
     * single-character deletion.
     */
    public String lastText = "";
    // Separator that follows an inserted @mention
    public char separator = '\u2005';
    public ImageView sendView;
    public View.OnClickListener sendListener;
    /**
     * 0 means default and 1 means keyboard shown; setInputMode ignores any other value.
     */
    public int inputMode = DEFAULT_MODE;

    /**
     * Does nothing when the mode is unchanged, and that guard keeps the toggle below from hiding a
     * keyboard already shown. Mode 1 is recorded even if the try block threw.
     */
    public final void setInputMode(int mode) {
        if (this.inputMode == mode) {
            return;
        }
        if (mode == 0) {
            hideKeyboard();
            this.inputMode = DEFAULT_MODE;
        } else if (mode != 1) {
        } else {
            try {
                this.editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                applyInputStyle();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.inputMode = 1;
        }
    }

    /**
     * Returns "" until the fragment is added and its view exists; both branches give the same
     * trimmed text, e.g. " hi\nthere " becomes "hithere".
     */
    public String getInputText() {
        if (isAdded() && this.editText != null) {
            String obj = this.editText.getText().toString();
            if (TextUtils.isEmpty(obj)) {
                return trimText(obj);
            }
            return trimText(obj);
        }
        return "";
    }

    public static String trimText(String str) {
        // Null passes through as null; all newlines are removed before the ends are trimmed.
        return str != null ? str.replace("\n", "").trim() : str;
    }

    /**
     * Exceptions such as a null activity are swallowed. inputMode is left alone; only
     * setInputMode(0) resets it.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            applyInputStyle();
            inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for any non-zero mode, not just 1.
     */
    public boolean isInputShowing() {
        return this.inputMode != DEFAULT_MODE;
    }

    /**
     * Resets the text color and the hint each time the keyboard is shown or hidden.
     */
    public final void applyInputStyle() {
        this.editText.setTextColor(-15263977);
        this.editText.setHint(R.string.chat_hint);
    }

    @Override
    public void onClick(View view) {
        // The listener receives sendView rather than the clicked view, and the text and mention
        // are cleared even when no listener is set.
        if (view.getId() == R.id.sendButton) {
            View.OnClickListener onClickListener = this.sendListener;
            if (onClickListener != null) {
                onClickListener.onClick(this.sendView);
            }
            // Clearing fires the TextWatcher, which sets lastText to "".
            this.editText.setText("");
            this.mentionTarget = null;
        } else if (view.getId() != R.id.picSelect) {
        } else {
            View.OnClickListener onClickListener2 = this.picSelectListener;
            if (onClickListener2 != null) {
                onClickListener2.onClick(this.picSelectView);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root gets no layout params from the container.
        return View.inflate(getActivity(), R.layout.emoj_input_view_constraint, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The result is discarded.
        view.findViewById(R.id.inputView);
        this.editText = (EditText) view.findViewById(R.id.editText);
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch as usual (focus,
                // cursor).
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MsgInputFragment.this.setInputMode(1);
                    return false;
                }
                return false;
            }
        });
        this.editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only action id 4 is handled; any other id returns false so the default handling
                // runs.
                if (i != 4) {
                    return false;
                }
                // Unlike onClick, the text is cleared here only when a send listener exists.
                if (MsgInputFragment.this.sendListener != null) {
                    MsgInputFragment.this.sendListener.onClick(MsgInputFragment.this.sendView);
                    MsgInputFragment.this.editText.setText("");
                    MsgInputFragment.this.mentionTarget = null;
                }
                // If only whitespace or newlines remain, the box is emptied; hiding the keyboard
                // leaves inputMode at 1.
                if (TextUtils.isEmpty(MsgInputFragment.this.getInputText())) {
                    MsgInputFragment.this.editText.setText("");
                }
                MsgInputFragment.this.hideKeyboard();
                return false;
            }
        };
        this.editText.setOnEditorActionListener(this.editorActionListener);
        this.editText.requestFocus();
        this.sendView = (ImageView) view.findViewById(R.id.sendButton);
        this.sendView.setOnClickListener(this);
        // Newly created views start in default mode regardless of any earlier state.
        this.inputMode = DEFAULT_MODE;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the separator behind an @mention removes the whole mention
                if (MsgInputFragment.this.lastText.length() - 1 == editable.length() && MsgInputFragment.this.lastText.charAt(MsgInputFragment.this.editText.getSelectionStart()) == MsgInputFragment.this.separator) {
                    // Updated before the delete below, because that delete fires this watcher
                    // again and must compare against the shortened text.
                    MsgInputFragment.this.lastText = editable.toString();
                    if (MsgInputFragment.this.editText == null) {
                        return;
                    }
                    if (MsgInputFragment.this.mentionTarget != null && MsgInputFragment.this.mentionTarget.isComplete()) {
                        String obj = MsgInputFragment.this.editText.getText().toString();
                        int lastIndexOf = obj.substring(0, MsgInputFragment.this.editText.getSelectionStart()).lastIndexOf(CommonHelper.builderOfString("@").append(MsgInputFragment.this.mentionTarget.value).toString());
                        // Any negative index is treated as not found.
                        if (lastIndexOf == -1 || lastIndexOf <= -1) {
                            lastIndexOf = -1;
                        }
                        if (lastIndexOf >= 0) {
                            // Continuing the example: "@Ann" is found at 0, substring(1, 4) is
                            // "Ann", and the delete covers 4 - 3 - 1 = 0 up to 4, removing "@Ann".
                            String substring = obj.substring(lastIndexOf + 1, MsgInputFragment.this.editText.getSelectionStart());
                            // A cursor directly after "@" gives an empty name and leaves the text
                            // unchanged.
                            if (substring.length() <= 0) {
                                return;
                            }
                            // Cleared so that later deletions do not remove anything further.
                            MsgInputFragment.this.mentionTarget = null;
                            MsgInputFragment.this.editText.getText().delete(MsgInputFragment.this.editText.getSelectionStart() - substring.length() - 1, MsgInputFragment.this.editText.getSelectionStart());
                            MsgInputFragment.this.editText.requestFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Any other edit only records the text for the next comparison.
                MsgInputFragment.this.lastText = editable.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.picSelectView = (LMCommonImageView) view.findViewById(R.id.picSelect);
        this.picSelectView.setOnClickListener(this);
    }
}
