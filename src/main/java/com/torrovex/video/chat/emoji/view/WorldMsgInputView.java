/*
 * Inflates a one-line message input and hands the typed text, passed through
 * MsgInputFragment.trimText, to a single MsgSendListener. Sending happens when the user taps the
 * send button or triggers the keyboard's send action. The listener is a plain field set through
 * setMsgListener, and if it is null at send time the text is dropped without notice. Nothing here
 * clears the field after sending, so callers reset it through setText.
 */
package com.torrovex.video.chat.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.room.max.presenter.input.MsgInputFragment;
import com.app.livesdk.R;

import app.context.AppContext;

public class WorldMsgInputView extends FrameLayout implements View.OnClickListener {
    public interface MsgSendListener {
        void onSend(String msg);
    }

    public EditText editText;
    public TextView sendButton;
    public MsgSendListener msgListener;

    public WorldMsgInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WorldMsgInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this. Inflating with attachToRoot true places the layout under this
     * FrameLayout, which is why findViewById works right after. The inflater is built from the
     * application context, not the view's own context.
     */
    public final void initViews() {
        LayoutInflater.from(AppContext.application).inflate(R.layout.input_worldmsg_item, this, true);
        editText = findViewById(R.id.input_area);
        sendButton = findViewById(R.id.send_button);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEND triggers a send; Done, Next and the other editor actions
                // are ignored here.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (msgListener != null) {
                        msgListener.onSend(MsgInputFragment.trimText(editText.getText().toString()));
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after onSend.
                return false;
            }
        });
        editText.requestFocus();
        sendButton.setOnClickListener(this);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        // The id is checked even though only sendButton registers this listener.
        if (v.getId() == R.id.send_button) {
            if (null != msgListener) {
                msgListener.onSend(MsgInputFragment.trimText(editText.getText().toString()));
            }
        }
    }

    public void setMsgListener(MsgSendListener l) {
        msgListener = l;
    }

    public void setText(String s) {
        // Guarded because the field is public and could be replaced with null from outside.
        if (editText != null) {
            editText.setText(s);
        }
    }
}
