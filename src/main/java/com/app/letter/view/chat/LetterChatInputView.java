/*
 * A FrameLayout that inflates the chat input bar, sets up its edit text to send through the
 * keyboard's send action, and sends taps on the photo and gift buttons to the chat activity
 * reached through the InputCallback cast to InputViewBinder. A photo tap shows a photo chooser
 * dialog that is created once on the activity and reused. A gift tap unhides the gift panel. Both
 * then hide the keyboard. The audio record child view reports back through this view as its
 * SendViewCallBack and through an InputRecordCallback built in initViews, and setCallBack must run
 * before either button tap does anything.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.view.ui.LetterSelectPhotoDialog;

import app.letter.chat.listener.InputRecordCallback;
import app.letter.chat.listener.InputTextWatcher;
import app.letter.chat.listener.SendActionListener;
import app.letter.chat.listener.InputViewBinder;
import app.letter.chat.listener.ChatPhotoActions;
import app.feedback.ping.DeviceUtils;

public class LetterChatInputView extends FrameLayout implements View.OnClickListener, LetterChatAudioRecordView.SendViewCallBack {
    public static final int DEFAULT_MODE = 0;
    /**
     * Written only by setRecordAudioCallBack; the record view itself is given the
     * InputRecordCallback built in initViews, not this field.
     */
    public LetterChatAudioRecordView.AudioRecordCallBack recordAudioCallBack;

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.ridSendToSid == 0) {
            if (callBack != null) {
                LetterChatAdapter adapter = ((InputViewBinder) callBack).act.adapter;
            }
        }
    }

    public interface InputCallback {

    }

    /**
     * Must be an InputViewBinder when set, because setUserInfo and the click handlers cast it to
     * reach the chat activity.
     */
    public InputCallback callBack;
    public EditText inputEdit;
    public LetterChatAudioRecordView view_audio_record;
    public View layout_left;
    /**
     * Cached once in initViews, then changed in place by updateInputState and reapplied to
     * layout_left.
     */
    public ConstraintLayout.LayoutParams leftLayoutParams;
    public View iv_chat_gift;
    public View iv_photo_btn;
    public ViewGroup container_gift_pager;

    public LetterChatInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }



    public LetterChatInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates straight into this view, so the findViewById lookups below resolve against the
     * inflated children; both constructors call it once per instance.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_letterchat_input, this);

        inputEdit = findViewById(R.id.edit_input);
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // setRawInputType sets the keyboard type without replacing the view's text transformation,
        // so the IME send action set above is still offered.
        inputEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);


        inputEdit.addTextChangedListener(new InputTextWatcher(this));

        inputEdit.setOnEditorActionListener(new SendActionListener(this));
        iv_photo_btn = findViewById(R.id.iv_photo_btn);
        iv_photo_btn.setOnClickListener(this);

        iv_chat_gift = findViewById(R.id.iv_chat_gift);
        iv_chat_gift.setOnClickListener(this);
        layout_left = findViewById(R.id.layout_left);
        view_audio_record = findViewById(R.id.view_audio_record);
        view_audio_record.setSendViewCallBack(this);
        // The cast assumes layout_left sits in a ConstraintLayout in the inflated layout.
        leftLayoutParams = (ConstraintLayout.LayoutParams) layout_left.getLayoutParams();

        InputRecordCallback callBack = new InputRecordCallback(this);
        view_audio_record.setRecordAudioCallBack(callBack);

        container_gift_pager = findViewById(R.id.container_gift_pager);

    }

    @Override
    public void onClick(View v) {
        // Repeated rapid taps are dropped before any branch runs, so one quick double tap cannot
        // open the dialog or the panel twice.
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        boolean checkFirstType;
        if (v == iv_photo_btn) {
            if (this.callBack != null) {
                // When checkFirstTypeTip returns true the chooser is not shown, but the keyboard
                // is still hidden below.
                checkFirstType = ((InputViewBinder) callBack).act.checkFirstTypeTip();
                if (!checkFirstType) {
                    LetterChatAct letterChatAct = ((InputViewBinder) this.callBack).act;
                    // A finishing or destroyed activity gets no dialog, since a dialog cannot be
                    // shown on an activity that is being torn down.
                    if (!letterChatAct.isFinishing() && !letterChatAct.isDestroyed()) {
                        // The dialog and its ChatPhotoActions listener are built once and kept on
                        // the activity's dialogProxy, so later taps reuse the same instance.
                        if (letterChatAct.dialogProxy == null) {
                            letterChatAct.dialogProxy = new LetterSelectPhotoDialog(letterChatAct);
                            letterChatAct.dialogProxy.dialogListener = new ChatPhotoActions(letterChatAct);
                        }
                        letterChatAct.dialogProxy.show();
                    }

                }


                ((InputViewBinder) this.callBack).act.hideKeyboard();
            }
        }else if (v == iv_chat_gift) {
            if (this.callBack != null) {
                ChatGiftPanelFragment giftPanel = ((InputViewBinder) this.callBack).act.giftPanel;
                // When the gift panel is null, only the keyboard is hidden.
                if (giftPanel != null) {
                    giftPanel.setPanelHidden(false);
                }
                ((InputViewBinder) this.callBack).act.hideKeyboard();
            }
        }
    }

    // Stops pending record messages and puts the record view back to its idle state
    public void resetAudioRecord() {
        // View state is reset before cancel fires, so the listener already sees an idle
        // record view. Pending handler messages with what 1 are removed first.
        LetterChatAudioRecordView recordView = this.view_audio_record;
        if(recordView != null){
            recordView.handler.removeMessages(1);
            recordView.recordImage.setTranslationX(0.0F);
            recordView.hintText.setAlpha(1.0F);
            recordView.arrowImage.setAlpha(1.0F);
            // Translation, elapsed seconds and state are zeroed before updateRecordState so it
            // redraws from idle values.
            recordView.translation = 0;
            recordView.elapsedSeconds = 0;
            recordView.recordState = 0;
            recordView.updateRecordState();
            LetterChatAudioRecordView.AudioRecordCallBack recordCallBack = recordView.recordCallBack;
            if (recordCallBack != null) {
                recordCallBack.cancel();
            }
        }
    }

    public void setAudioEnable(boolean enable) {
        if (view_audio_record != null) {
            // INVISIBLE rather than GONE keeps the record view's space in the layout, so the views
            // next to it do not move.
            view_audio_record.setVisibility(enable ? VISIBLE: INVISIBLE);
        }
    }

    public void setTargetUid(String uid){

    }

    public void setRecordAudioCallBack(LetterChatAudioRecordView.AudioRecordCallBack callBack) {
        this.recordAudioCallBack = callBack;
    }

    public void updateInputState(boolean isRecordMode) {
        if (isRecordMode) {
            // Params are reapplied only when the end margin actually changes, which avoids a
            // layout pass on every call in record mode.
            if (leftLayoutParams.getMarginEnd() != 0) {
                leftLayoutParams.setMarginEnd(0);
                layout_left.setLayoutParams(leftLayoutParams);
            }
        }else {

            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
            String content = inputEdit.getText().toString();
            // Setting the same text again and then moving the selection to its length leaves the
            // cursor at the end; for "hi" the selection becomes 2.
            inputEdit.setText(content);

            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    public void setCallBack(InputCallback inputCallback) {
        this.callBack = inputCallback;
    }
}
